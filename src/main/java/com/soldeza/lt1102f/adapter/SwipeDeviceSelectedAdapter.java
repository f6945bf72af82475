/*
 * Lists the devices saved in the device database as RecyclerView rows, marking the one whose MAC
 * equals the connection manager's connected MAC. getDatas rebuilds the list from the database and
 * is called by the constructor, updateDevice and updateDeviceState. addDevice and both
 * removeDevice methods edit only the in-memory list, so the next reload replaces those edits. Each
 * bound row forwards taps to listeners set through chained setters, and each list change is
 * followed by notifyDataSetChanged so the rows redraw.
 */
package com.soldeza.lt1102f.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyDeviceDbLogic;
import com.soldeza.lt1102f.model.LT1102F;
import com.soldeza.lt1102f.model.MyDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeDeviceSelectedAdapter extends RecyclerView.Adapter {

    /**
     * Row data in database order, where list index equals adapter position.
     */
    List<LT1102F> mDeviceDatas = new ArrayList<>();
    /**
     * Holds the application context rather than the one passed in, and uses it for both inflation
     * and manager lookups.
     */
    private Context mContext;
    private OnItemClick onItemClick;
    private OnItemNameLongClick onNameClick;
    private OnSwipeItemClick onSwipeItemClick;

    /**
     * Clears before reloading, so rows added or removed in memory are discarded. A device is
     * flagged connected on a MAC match alone, without checking whether the manager currently
     * reports a connection.
     */
    private void getDatas() {
        mDeviceDatas.clear();
        List<MyDeviceBean> deviceList = MyDeviceDbLogic.getInstance().getAllDatas();
        for (MyDeviceBean bean : deviceList) {
            LT1102F device = new LT1102F(bean);
            if (device.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
                device.setConntectd(true);
            }
            mDeviceDatas.add(device);
        }
        Log.i("walterTest","getDatas1:"+MyDeviceDbLogic.getInstance().getAllDatas().size());
        Log.i("walterTest","getDatas2:"+mDeviceDatas.size());
        Log.i("walterTest","resetRecyclerHeight2:"+mDeviceDatas.size());
    }

    public SwipeDeviceSelectedAdapter(Context context)  {
        mContext = context.getApplicationContext();
        getDatas();
    }

    /**
     * The setters return this so they can be chained. A listener left unset makes its tap do
     * nothing.
     */
    public SwipeDeviceSelectedAdapter setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public SwipeDeviceSelectedAdapter setOnNameClick(OnItemNameLongClick onNameClick) {
        this.onNameClick = onNameClick;
        return this;
    }

    public SwipeDeviceSelectedAdapter setOnSwipeItemClick(OnSwipeItemClick onSwipeItemClick) {
        this.onSwipeItemClick = onSwipeItemClick;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.device_item_new, parent, false);

        return new DeviceViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder instances.
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;

        deviceViewHolder.deviceName.setText(mDeviceDatas.get(position).getName());
        // Declared final so the anonymous listeners can capture it. Holders are recycled, so every
        // listener is set again on each bind to point at the current row's device.
        final LT1102F lt110f = mDeviceDatas.get(position);

        deviceViewHolder.connectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onClick(lt110f);
                }
            }
        });

        deviceViewHolder.deviceName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onNameClick != null) {
                    onNameClick.onNameClick(lt110f.getMac());
                }
                // Returning true consumes the long press, so it does not also trigger a normal
                // click.
                return true;
            }
        });

        Log.i("walterTest","lt110f.getMac():" + lt110f.getMac() +" isConnected"+LT1102FManager.getInstantce(mContext).isConnected()+" connectedMac"+LT1102FManager.getInstantce(mContext).getConnectedDeviceMac());
        // Row state is read live from the manager, not from the device's connected flag, and needs
        // both a live connection and a MAC match. For example, a row whose MAC matches while the
        // manager reports no connection shows Not Connected.
        if (LT1102FManager.getInstantce(mContext).isConnected() && lt110f.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
            deviceViewHolder.connectStatus.setText("Connected >");
            deviceViewHolder.radio.setChecked(true);
            // The disconnect action is visible only on the connected row. Unpair gets a listener
            // on every row.
            deviceViewHolder.tv_disconnect.setVisibility(View.VISIBLE);
        } else {
            deviceViewHolder.connectStatus.setText("Not Connected >");
            deviceViewHolder.radio.setChecked(false);
            deviceViewHolder.tv_disconnect.setVisibility(View.GONE);
        }

        deviceViewHolder.tv_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwipeItemClick != null) {
                    onSwipeItemClick.onItemDisconnect(lt110f);
                }
            }
        });

        deviceViewHolder.tv_unpair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwipeItemClick != null) {
                    onSwipeItemClick.onItemUnpair(lt110f);
                }
            }
        });

    }


    /**
     * Looks up the row's views once per inflated item so later binds reuse them.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView deviceName;
        TextView connectStatus;
        RadioButton radio;

        TextView tv_unpair, tv_disconnect;

        public DeviceViewHolder(View itemView) {
            super(itemView);

            deviceName = itemView.findViewById(R.id.deviceName);
            connectStatus = itemView.findViewById(R.id.connectStatus);
            radio = itemView.findViewById(R.id.radio);
            tv_disconnect = itemView.findViewById(R.id.tv_disconnect);
            tv_unpair = itemView.findViewById(R.id.tv_unpair);
        }
    }

    public interface OnItemClick {
        void onClick(LT1102F device);
    }

    /**
     * Long click view on name
     */
    public interface OnItemNameLongClick {
        void onNameClick(String mac);
    }

    public interface OnSwipeItemClick {
        void onItemDisconnect(LT1102F lt110f);
        void onItemUnpair(LT1102F lt1102f);
    }


    /**
     * Returns false without changes only when the first entry is flagged connected, and only index
     * 0 is checked. An empty list simply gains the device. Otherwise the whole list is replaced by
     * this one device; for example, three unconnected rows become one.
     */
    public boolean addDevice(LT1102F device) {
        if (mDeviceDatas.size() == 0) {
            mDeviceDatas.add(device);
            notifyDataSetChanged();
            return true;
        }

        if (mDeviceDatas.get(0).isConntectd()) {
            return false;
        }

        /**
         * 如果之前设备没有连接上，则更换连接设备
         */
        mDeviceDatas.clear();
        mDeviceDatas.add(device);
        notifyDataSetChanged();
        return true;
    }

    /**
     * Returns null for pos at or beyond the size. A negative pos still reaches get and throws
     * IndexOutOfBoundsException.
     */
    public LT1102F getDeviceSlected(int pos) {
        if (pos < mDeviceDatas.size()) {
            return mDeviceDatas.get(pos);
        }
        return null;
    }

    /**
     * The early return skips a redundant refresh when there is nothing to clear.
     */
    public void removeDevice() {
        if (mDeviceDatas.size() == 0) {
            return;
        }
        mDeviceDatas.clear();
        notifyDataSetChanged();
    }

    public void updateDevice() {
        getDatas();
        notifyDataSetChanged();
    }

    /**
     * Removal relies on LT1102F's equals. If nothing matches, the list stays the same but the rows
     * are still refreshed.
     */
    public void removeDevice(LT1102F device) {
        mDeviceDatas.remove(device);
        notifyDataSetChanged();
    }

    /**
     * Reloads from the database first, then overrides the connected flags. False clears every
     * flag, while true re-marks by MAC and explicitly clears non-matching rows. Binding does not
     * read these flags, but addDevice does.
     */
    public void updateDeviceState(boolean isConnected) {
        getDatas();
        if (!isConnected) {
            for (LT1102F device : mDeviceDatas) {
                device.setConntectd(false);
            }
        } else {
            for (LT1102F device : mDeviceDatas) {
                if (device.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
                    device.setConntectd(true);
                } else {
                    device.setConntectd(false);
                }
            }
        }
        Log.i("walterTest","getDatas3:"+mDeviceDatas.size());
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDeviceDatas.size();
    }
}
