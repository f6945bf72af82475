/*
 * Lists the favorites stored with LitePal and lets the user either start one on the connected unit
 * or delete several. The screen switches between a normal mode and a delete mode through
 * mIsDeleting. Delete/OK opens check boxes on every row, All/Cancel checks or clears them all, and
 * a row tap toggles a check in delete mode or starts the saved programme otherwise. The list, the
 * adapter and the three flags change together, and the adapter is notified afterwards.
 */
package com.soldeza.lt1102f.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.adapter.FavoriteAdapter;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.widget.CustomDialog;
import com.soldeza.lt1102f.widget.SeekbarDlg;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoriteActivity extends PageActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "FavoriteActivity";
    private TextView mTvAll, mTvDelete;
    /**
     * Backing list shared with the adapter; deletions remove rows from it in place so the adapter
     * sees them.
     */
    private List<FavoriteSave> mDatas = new ArrayList<>();
    private FavoriteAdapter mAdapter;

    /**
     * mIsDeleting is true while check boxes are shown, mIsChecked records that at least one row is
     * checked, and mIsCheckedAll drives the All/Cancel label.
     */
    private boolean mIsDeleting;
    private boolean mIsChecked;
    private boolean mIsCheckedAll;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FavoriteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        initHeader("Favorites");
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mTvAll.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas.addAll(DataSupport.findAll(FavoriteSave.class));
        mAdapter = new FavoriteAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // With no rows the buttons only flip their labels, so the screen still responds.
                if (mDatas.isEmpty()) {
                    mTvAll.setText(mTvAll.getText().toString().equals("All") ? "Cancel" : "All");
                    break;
                }
                // Select-all also sets mIsChecked, so a following OK deletes every row; a second
                // tap unchecks them all.
                mIsCheckedAll = !mIsCheckedAll;
                mIsChecked = mIsCheckedAll;
                for (FavoriteSave fav : mDatas) {
                    fav.isChecked = mIsCheckedAll;
                }
                mTvAll.setText(mIsCheckedAll ? "Cancel" : "All");
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                if (mDatas.isEmpty()) {
                    boolean open = mTvDelete.getText().toString().equals("Delete");
                    mTvDelete.setText(open ? "OK" : "Delete");
                    mTvAll.setVisibility(open ? View.VISIBLE : View.GONE);
                    break;
                }
                // The first tap opens every row and shows All. The second tap (OK) deletes each
                // checked row from the database and the list, but only while mIsChecked is set,
                // and closes the remaining rows.
                if (!mIsDeleting) {
                    for (FavoriteSave fav : mDatas) {
                        fav.isOpened = true;
                    }
                    mTvDelete.setText("OK");
                    mTvAll.setVisibility(View.VISIBLE);
                } else {
                    // The iterator's remove lets rows be dropped while walking the list without a
                    // ConcurrentModificationException.
                    Iterator<FavoriteSave> it = mDatas.iterator();
                    while (it.hasNext()) {
                        FavoriteSave fav = it.next();
                        if (mIsChecked && fav.isChecked) {
                            fav.delete();
                            it.remove();
                        } else {
                            fav.isOpened = false;
                        }
                    }
                    mIsCheckedAll = false;
                    mTvAll.setText("All");
                    mTvDelete.setText("Delete");
                    mTvAll.setVisibility(View.GONE);
                }
                mIsDeleting = !mIsDeleting;
                // Cleared on both taps, so each delete round starts with nothing counted as
                // checked.
                mIsChecked = false;
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FavoriteSave fav = mDatas.get(position);
        if (!mIsDeleting) {
            startFavorite(fav);
            return;
        }
        // Only rows opened by delete mode can be checked. The flags are then recomputed from all
        // rows, so a single checked row makes the label read Cancel.
        if (fav.isOpened) {
            fav.isChecked = !fav.isChecked;
            mAdapter.notifyItemChanged(position);
        }
        mIsChecked = false;
        for (FavoriteSave data : mDatas) {
            if (data.isChecked) {
                mIsChecked = true;
                break;
            }
        }
        if (mIsChecked) {
            mTvAll.setText("Cancel");
            mIsCheckedAll = true;
        } else {
            mTvAll.setText("All");
            mIsCheckedAll = false;
        }
    }

    private void startFavorite(FavoriteSave fav) {
        Log.i(TAG, "startFavorite:" + fav);
        // Without a successful connection the user only sees a warning, and nothing is written to
        // the unit.
        if (deviceMangager.getmCurrentState() != LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS) {
            new CustomDialog(this, 0, new CustomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            }).setContent("Please make sure that iSoothe® is turned on and connected.")
                    .setTitle(getString(R.string.warning)).show();
            return;
        }
        // Resets the shared save data, then fills it with the favorite's side, image position and
        // body position for the session that follows.
        DataSaveLogic.getInstance().initData();
        DataSaveLogic.getInstance().getmSaveData().setFront(fav.isFront());
        DataSaveLogic.getInstance().getmSaveData().setImgPosition(fav.getImgPosition());
        DataSaveLogic.getInstance().setCurePosition(fav.getCurePosition());
        int programme = fav.getProgramme();
        // Programmes 1-5 run in mode 1, 6-7 in mode 6, and 8 and above in mode 8; for example
        // programme 7 gives mode 6 and programme 3 gives mode 1.
        int mode = programme <= 5 ? 1 : (programme <= 7 ? 6 : 8);
        deviceMangager.WriteModeAndProgramme(mode, programme);
        // The stored cure time is a string and must parse as a decimal int, otherwise parseInt
        // throws NumberFormatException.
        deviceMangager.setCureTime(Integer.parseInt(fav.getCureTime()));
        deviceMangager.readDeviceState(this);
        // Mode 1 asks for a pain level in a seek-bar dialog that stores it in DataSaveLogic; the
        // other modes open CureActivity on its middle page directly.
        if (mode == 1) {
            new SeekbarDlg(this).setmOnChangeListener(new SeekbarDlg.OnPainLevelChange() {
                @Override
                public void onChange(int progress) {
                    DataSaveLogic.getInstance().setPainLevel(progress);
                }
            }).show();
        } else {
            CureActivity.launch(this, 1);
        }
    }
}
