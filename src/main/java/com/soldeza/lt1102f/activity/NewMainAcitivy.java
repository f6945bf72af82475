/*
 * Device screen that shows the paired units and the units the scan finds, connects on a tap, and
 * opens the tabbed home when the tapped unit is already the connected one. onCreate builds both
 * lists and then starts scanning. After that the base class's callbacks drive the screen: the
 * scanned list refreshes on each find, a progress dialog shows while connecting, and both lists
 * refresh when a link is made, fails or drops. Renaming a paired unit writes the new name to three
 * stores before the list is redrawn.
 */
package com.soldeza.lt1102f.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.adapter.DeviceScanedAdapter;
import com.soldeza.lt1102f.adapter.SwipeDeviceSelectedAdapter;
import com.soldeza.lt1102f.logic.DeviceDb;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyDeviceDbLogic;
import com.soldeza.lt1102f.model.LT1102F;
import com.soldeza.lt1102f.utils.IntentConstants;
import com.soldeza.lt1102f.view.MySwipeMenuRecyclerView;
import com.soldeza.lt1102f.view.SpecialTextView;
import com.soldeza.lt1102f.widget.ProgressDialog;

public class NewMainAcitivy extends NewBaseActivity {
    private static final String TAG = "NewMainAcitivy";
    private MySwipeMenuRecyclerView mSelectedRecyclerView;
    private RecyclerView mScanedRecyclerView;
    private SwipeDeviceSelectedAdapter mSelectedAdapter;
    private DeviceScanedAdapter mScanedAdapter;
    /**
     * Created once in onCreate and reused for every connection attempt.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The header's heart and back buttons are hidden here; only the title is set, in blue.
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setVisibility(View.GONE);
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.setText1("iSoothe");
        tv.setColor(getResources().getColor(R.color.blue));
        mProgressDialog = new ProgressDialog(this, "Connecting", R.style.myCorDialog);
        initSelectedList();
        initScanedList();
        // Scanning starts after both adapters exist, because found devices reach mScanedAdapter
        // through dealDeviceFound.
        deviceMangager.startScanDevice();
    }

    private void initSelectedList() {
        mSelectedRecyclerView = (MySwipeMenuRecyclerView) findViewById(R.id.rv_selected);
        mSelectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectedAdapter = new SwipeDeviceSelectedAdapter(this);
        mSelectedAdapter.setOnItemClick(new SwipeDeviceSelectedAdapter.OnItemClick() {
            @Override
            public void onClick(LT1102F device) {
                // Tapping the unit that is already connected opens the home on page 1 and closes
                // this screen. Any other unit is connected instead, with connect permission
                // switched on first.
                if (deviceMangager.isConnected() && device.getMac().equals(deviceMangager.getConnectedDeviceMac())) {
                    Intent intent = new Intent(mContext, CurePositionActivity.class);
                    intent.putExtra(IntentConstants.HOME_POSITION, 1);
                    intent.putExtra("connect_mac", true);
                    intent.putExtra("showDlg", needShowWarningDlg);
                    startActivity(intent);
                    finish();
                } else {
                    Log.i(TAG, "connect:" + device.getMac());
                    deviceMangager.setConnectPermission(true).addDeviceAndConnect(device);
                }
            }
        }).setOnNameClick(new SwipeDeviceSelectedAdapter.OnItemNameLongClick() {
            @Override
            public void onNameClick(String mac) {
                showModifyNameDialog(mac);
            }
        }).setOnSwipeItemClick(new SwipeDeviceSelectedAdapter.OnSwipeItemClick() {
            @Override
            public void onItemDisconnect(LT1102F lt110f) {
                // Permission is switched off before disconnecting, and both lists are refreshed at
                // once rather than waiting for a callback.
                deviceMangager.setConnectPermission(false).disConnectDevice();
                refreshLists();
            }

            @Override
            public void onItemUnpair(LT1102F lt1102f) {
                deviceMangager.removeDeivce(lt1102f);
                refreshLists();
            }
        });
        mSelectedRecyclerView.setAdapter(mSelectedAdapter);
    }

    private void initScanedList() {
        mScanedRecyclerView = (RecyclerView) findViewById(R.id.rv_scaned);
        mScanedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mScanedAdapter = new DeviceScanedAdapter(this).setOnItemClick(new DeviceScanedAdapter.OnItemClick() {
            @Override
            public void onClick(LT1102F lt1102F) {
                deviceMangager.setConnectPermission(true).addDeviceAndConnect(lt1102F);
            }
        });
        mScanedRecyclerView.setAdapter(mScanedAdapter);
    }

    private void refreshLists() {
        // Redraws the connection states of the paired list and reloads the scanned list from the
        // manager.
        mSelectedAdapter.updateDeviceState(true);
        mScanedAdapter.updateData();
    }

    private void showModifyNameDialog(final String mac) {
        View view = getLayoutInflater().inflate(R.layout.dialog_modify_favorite_name, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final TextView tv_repeated = view.findViewById(R.id.tv_repeated);
        final EditText et_name = view.findViewById(R.id.et_name);
        final TextView okButton = view.findViewById(R.id.tv_confirm);
        // OK starts disabled and half transparent; the text watcher enables it only while the
        // trimmed name is not blank.
        okButton.setEnabled(false);
        okButton.setAlpha(0.5f);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // A name already in use shows the repeated-name notice and keeps the dialog open
                // for editing.
                if (MyDeviceDbLogic.getInstance().isNameExist(name)) {
                    tv_repeated.setVisibility(View.VISIBLE);
                    return;
                }
                // The new name is stored by MyDeviceDbLogic, DeviceDb and LT1102FManager, each
                // keyed by MAC, before the paired list is redrawn.
                MyDeviceDbLogic.getInstance().updateName(mac, name);
                DeviceDb.getInstance().saveName(mac, name);
                LT1102FManager.getInstantce(mContext).updateNameByMac(mac, name);
                mSelectedAdapter.updateDevice();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    okButton.setAlpha(0.5f);
                    okButton.setEnabled(false);
                } else {
                    okButton.setAlpha(1);
                    okButton.setEnabled(true);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void dealDeviceFound() {
        mScanedAdapter.updateData();
    }

    @Override
    protected void dealStartConnect() {
        // Guarded so that repeated start-connect callbacks do not show the dialog twice.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    protected void dealReadDeviceState() {

    }

    @Override
    protected void dealDeviceConnectSuccess() {
        // Base handling runs first; then the progress dialog closes and both lists show the new
        // state.
        super.dealDeviceConnectSuccess();
        mProgressDialog.dismiss();
        refreshLists();
    }

    @Override
    protected void dealDeviceConnectFail() {
        // Same as success, but the connection-failed dialog is also shown after the lists refresh.
        super.dealDeviceConnectFail();
        mProgressDialog.dismiss();
        refreshLists();
        showConnectedFailDialog();
    }

    @Override
    protected void dealDeviceDisConnectedActived() {
        super.dealDeviceDisConnectedActived();
        refreshLists();
    }

    @Override
    protected void dealDeviceDisConnectedNotActived() {
        super.dealDeviceDisConnectedNotActived();
        refreshLists();
    }
}
