/*
 * Lists scanned devices that are not yet selected, taken from LT1102FManager's not-selected list
 * on each updateData call, with a CONNECT label on every row. Tapping a row's label passes that
 * row's device to the OnItemClick callback, if one is set. clearDatas empties the list, and
 * getDeviceSlected returns null for positions past the end.
 */
package com.soldeza.lt1102f.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.soldeza.lt1102f.model.LT1102F;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanedAdapter extends RecyclerView.Adapter {
    /**
     * Never null: updateData puts in an empty list when the manager returns null, so getItemCount
     * and clearDatas can use it directly.
     */
    List<LT1102F> mDeviceDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClick onItemClick;

    public DeviceScanedAdapter(Context context) {
        // The application context is kept, so the adapter holds no reference to the Activity
        // passed in.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DeviceScanedAdapter setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_item, parent, false);
        return new DeviceViewHolder(view);
    }

    public LT1102F getDeviceSlected(int position) {
        // For example, with 3 devices, positions 0 to 2 return a device and position 3 returns
        // null.
        if (position < mDeviceDatas.size()) {
            return mDeviceDatas.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.i("walterTest", "onBindViewHolder:");
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        deviceViewHolder.deviceName.setText(mDeviceDatas.get(position).getName());
        // Every row is styled the same way, whatever the device's state.
        deviceViewHolder.connectStatus.setTextColor(Color.WHITE);
        deviceViewHolder.connectStatus.setBackgroundColor(Color.parseColor("#699cce"));
        deviceViewHolder.connectStatus.setText("CONNECT");
        deviceViewHolder.connectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("walterTest", "mScanedAdapter setOnClickListener");
                Log.i("walterTest", "lt1102f-----onClick---------->" + mDeviceDatas.get(position).getName());
                // The click is ignored when no listener has been set.
                if (onItemClick != null) {
                    onItemClick.onClick(mDeviceDatas.get(position));
                }
            }
        });
    }

    public void updateData() {

        mDeviceDatas = LT1102FManager.getInstantce(mContext).getNotSelectedList();
        if (null == mDeviceDatas) {
            mDeviceDatas = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDeviceDatas.clear();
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
}
