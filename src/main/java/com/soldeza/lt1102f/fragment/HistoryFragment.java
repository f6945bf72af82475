/*
 * Shows stored history records in a RecyclerView, newest first by finishTimeInMill, and lets the
 * user select and delete them. onStart loads rows through LitePal's DataSupport into mDatas, the
 * list handed to HistoryAdapter. onClick runs a two-step delete mode using the Delete/OK and
 * All/Cancel labels, and onItemClick toggles checks while that mode is on. The three boolean
 * fields are the state these handlers share. Each handler notifies the adapter after changing item
 * flags, so rows redraw.
 */
package com.soldeza.lt1102f.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.adapter.HistoryAdapter;
import com.soldeza.lt1102f.model.HistroyData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.back)
    View mBack;

    Unbinder unbinder;

    private List<HistroyData> mDatas = new ArrayList<>();
    private HistoryAdapter mAdapter;

    /**
     * True while delete mode is on: every item is opened for selection and the Delete label reads
     * OK.
     */
    private boolean mIsDeleting;
    /**
     * True when at least one item is checked; it decides whether tapping OK deletes records or
     * only leaves delete mode.
     */
    private boolean mIsChecked;
    /**
     * Chooses what the next All tap does: true clears every check, false checks every item.
     */
    private boolean mIsCheckedAll;

    @OnClick({R.id.tv_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all: {
                if (null != mDatas && !mDatas.isEmpty()) {
                    if (mIsCheckedAll) {
                        for (HistroyData data : mDatas) {
                            data.isChecked = false;
                        }
                        mIsCheckedAll = false;
                        mIsChecked = false;
                        mTvAll.setText("All");
                    } else {
                        for (HistroyData data : mDatas) {
                            data.isChecked = true;
                        }
                        mIsCheckedAll = true;
                        mIsChecked = true;
                        mTvAll.setText("Cancel");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // With no records there is nothing to check, so only the label flips between
                    // All and Cancel.
                    if (mTvAll.getText().toString().equals("All")) {
                        mTvAll.setText("Cancel");
                    } else {
                        mTvAll.setText("All");
                    }
                }
            }
            break;
            case R.id.tv_delete: {
                // With an empty list only the labels and the All visibility change; the branches
                // below also change nothing, because each of them tests for a non-empty list.
                if (null == mDatas || mDatas.isEmpty()) {
                    if (mTvDelete.getText().toString().equals("Delete")) {
                        mTvDelete.setText("OK");
                        mTvAll.setVisibility(View.VISIBLE);
                    } else {
                        mTvDelete.setText("Delete");
                        mTvAll.setVisibility(View.GONE);
                    }
                }
                if (mIsDeleting) {
                    if (mIsChecked) {
                        if (null != mDatas && !mDatas.isEmpty()) {
                            // Partition the list: unchecked items are kept and closed, and checked
                            // ones are removed from the database with LitePal's delete. Example:
                            // five items with two checked leaves three, all with isOpened false.
                            List<HistroyData> datas = new ArrayList<>();
                            List<HistroyData> deleteList = new ArrayList<>();
                            for (int index = 0; index < mDatas.size(); index++) {
                                HistroyData data = mDatas.get(index);
                                if (!data.isChecked) {
                                    data.isOpened = false;
                                    datas.add(data);
                                } else {
                                    deleteList.add(data);
                                }
                            }

                            if (!deleteList.isEmpty()) {
                                for (HistroyData data : deleteList) {
                                    data.delete();
                                }
                            }
                            // Refilling in place keeps mDatas the same list object that was passed
                            // to HistoryAdapter.
                            mDatas.clear();
                            mDatas.addAll(datas);
                            mAdapter.notifyDataSetChanged();

                            // Reset all selection state so the next Delete tap starts a fresh
                            // selection.
                            mIsDeleting = false;
                            mIsChecked = false;
                            mIsCheckedAll = false;
                            mTvAll.setText("All");
                            mTvDelete.setText("Delete");
                            mTvAll.setVisibility(View.GONE);
                        }
                    } else {
                        // OK with nothing checked only closes every item and leaves delete mode;
                        // the database is untouched.
                        if (null != mDatas && !mDatas.isEmpty()) {
                            for (HistroyData data : mDatas) {
                                data.isOpened = false;
                            }
                            mAdapter.notifyDataSetChanged();

                            mIsDeleting = false;
                            mIsChecked = false;
                            mTvDelete.setText("Delete");
                            mTvAll.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Enter delete mode: opening every item lets onItemClick toggle its check, and
                    // mIsChecked starts false, so an immediate OK deletes nothing.
                    if (null != mDatas && !mDatas.isEmpty()) {
                        for (HistroyData data : mDatas) {
                            data.isOpened = true;
                        }
                        mTvDelete.setText("OK");
                        mAdapter.notifyDataSetChanged();
                        mTvAll.setVisibility(View.VISIBLE);
                        mIsDeleting = true;
                        mIsChecked = false;
                    }
                }
            }
            break;
        }
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("debugTest54", "history onCreateView");
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        mBack.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        // A fresh empty list with each new view means the following onStart sees size 0 and
        // reloads.
        mDatas = new ArrayList<>();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("debugTest54", "history onStart");
        // Query all rows newest first. The list is replaced only when the store holds more rows
        // than mDatas: 0 shown with 4 stored reloads, while 4 shown with 4 stored keeps the
        // current list and its check flags.
        List<HistroyData> datas = DataSupport.order("finishTimeInMill desc").find(HistroyData.class);
        if (null != datas && !datas.isEmpty()) {
            if (mDatas.size() < datas.size()) {
                mDatas.clear();
                mDatas.addAll(datas);
                // Each reload creates a new adapter, so the item click listener is attached again.
                mAdapter = new HistoryAdapter(mDatas);
                mRecyclerview.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(this);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("debugTest54", "history onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps outside delete mode do nothing.
        if (!mIsDeleting){
            return;
        }
        HistroyData data = mDatas.get(position);
        if (null != data){
            mIsChecked = false;
            // Only opened items toggle, and only that row is redrawn.
            if (data.isOpened){
                data.isChecked = !data.isChecked;
                mAdapter.notifyItemChanged(position);
            }
        }
        // mIsChecked is recomputed over the whole list, so unchecking the last checked item turns
        // it false.
        for (HistroyData dat : mDatas){
            if (dat.isChecked){
                mIsChecked = true;
                break;
            }
        }
        // mIsCheckedAll follows mIsChecked here: with any item checked the label reads Cancel, and
        // the next All tap clears every check.
        if (mIsChecked){
            mTvAll.setText("Cancel");
            mIsCheckedAll = true;
        } else {
            mTvAll.setText("All");
            mIsCheckedAll = false;
        }
    }

    /**
     * History rows do not react to cure-state reads.
     */
    protected void dealOnReadState() {

    }
}
