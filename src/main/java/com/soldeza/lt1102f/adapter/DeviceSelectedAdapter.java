/*
 * Lists the user's saved devices, loaded from MyDeviceDbLogic and wrapped as LT1102F, and marks
 * the one whose MAC matches LT1102FManager's connected device. Each row shows Connected or Not
 * Connected with its radio button. Tapping the status passes the row's device to OnItemClick, and
 * a long press on the name passes its MAC to OnItemNameLongClick. updateDevice and
 * updateDeviceState reload from the database and refresh; addDevice and removeDevice change only
 * the in-memory list.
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

public class DeviceSelectedAdapter extends RecyclerView.Adapter {
    List<LT1102F> mDeviceDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClick onItemClick;

    private OnItemNameLongClick onNameClick;

    public DeviceSelectedAdapter(Context context) {
        this.mContext = context.getApplicationContext();
        // Loads at once, so the adapter already has rows before the first layout pass.
        getDatas();

    }

    private void getDatas() {
        // Cleared first so that each reload replaces the rows instead of appending duplicates.
        mDeviceDatas.clear();
        List<MyDeviceBean> datas = MyDeviceDbLogic.getInstance().getAllDatas();

        for (MyDeviceBean mdd :
                datas) {
            LT1102F f = new LT1102F(mdd);
            // Sets the connected flag on the stored device whose MAC equals the manager's
            // connected MAC.
            if (f.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
                f.setConntectd(true);
            }
            mDeviceDatas.add(f);
        }
        Log.i("walterTest", "getDatas:" + mDeviceDatas.size());
    }

    public DeviceSelectedAdapter setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    public DeviceSelectedAdapter setOnNameClick(OnItemNameLongClick onNameClick) {
        this.onNameClick = onNameClick;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        deviceViewHolder.deviceName.setText(mDeviceDatas.get(position).getName());
        // Captured as final so that both listeners below hand over this row's device as it was
        // when the row was bound.
        final LT1102F lt110f = mDeviceDatas.get(position);
        deviceViewHolder.connectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClick) {
                    onItemClick.onClick(lt110f);
                }
            }
        });

        deviceViewHolder.deviceName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != onNameClick) {
                    onNameClick.onNameClick(lt110f.getMac());
                }
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            }
        });

        Log.i("walterTest", "lt110f.getMac():" + lt110f.getMac() + " isConnected" + LT1102FManager.getInstantce(mContext).isConnected() + " connectedMac" + LT1102FManager.getInstantce(mContext).getConnectedDeviceMac());
        // The label and radio follow the manager's live state, not the row's connected flag. A row
        // reads "Connected >" only while the manager is connected and the row's MAC equals the
        // connected MAC.
        if (LT1102FManager.getInstantce(mContext).isConnected() && lt110f.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
            deviceViewHolder.connectStatus.setText("Connected >");
            deviceViewHolder.radio.setChecked(true);

        } else {
            deviceViewHolder.connectStatus.setText("Not Connected >");
            deviceViewHolder.radio.setChecked(false);
        }
    }


    public boolean addDevice(LT1102F lt1102F) {

        // At most one device is kept. An empty list takes the new device. A list whose first
        // device is connected rejects it and returns false. Otherwise the existing device is
        // replaced; for example, adding B to [A, not connected] gives [B] and returns true.
        if (mDeviceDatas.size() == 0) {
            mDeviceDatas.add(lt1102F);
            notifyDataSetChanged();
            return true;

        } else if (mDeviceDatas.get(0).isConntectd()) {
            return false;
        } else {
            mDeviceDatas.clear();
            mDeviceDatas.add(lt1102F);
            notifyDataSetChanged();
            return true;
        }
    }

    public LT1102F getDeviceSlected(int position) {
        if (position < mDeviceDatas.size()) {
            return mDeviceDatas.get(position);
        }
        return null;
    }

    public void removeDevice() {
        // Skips the refresh when there is nothing to remove.
        if (mDeviceDatas.size() != 0) {
            mDeviceDatas.clear();
            notifyDataSetChanged();
        }
    }

    public void updateDevice() {
        getDatas();
        notifyDataSetChanged();
    }

    public void updateDeviceState(boolean isConnected) {
        // Reloads from the database first, which already sets the connected flags by MAC. When
        // isConnected is false, every flag is then cleared whatever the stored MAC.
        getDatas();
        if (!isConnected) {
            for (LT1102F l :
                    mDeviceDatas) {
                l.setConntectd(false);
            }
        } else {
            for (LT1102F l :
                    mDeviceDatas) {
                if (l.getMac().equals(LT1102FManager.getInstantce(mContext).getConnectedDeviceMac())) {
                    l.setConntectd(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDeviceDatas.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        TextView deviceName;
        TextView connectStatus;
        RadioButton radio;

        public DeviceViewHolder(View view) {
            super(view);
            deviceName = (TextView) view.findViewById(R.id.deviceName);
            connectStatus = (TextView) view.findViewById(R.id.connectStatus);
            radio = (RadioButton) view.findViewById(R.id.radio);
        }
    }

    public interface OnItemClick {
        void onClick(LT1102F lt1102F);
    }

    public interface OnItemNameLongClick {
        void onNameClick(String mac);
    }
}
