/*
 * Wires HistoryFragment to its inflated layout. The constructor looks up the required
 * recyclerview, tv_all, tv_delete and back views in source, casts them and stores them in the
 * fragment's fields. Clicks on tv_all and tv_delete go through a DebouncingOnClickListener to the
 * fragment's onClick. The two clickable views are kept so unbind can detach their listeners;
 * unbind also clears the fragment fields and works once per binding.
 */
package com.soldeza.lt1102f.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldeza.lt1102f.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View tvAllView;
  private View tvDeleteView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout, and its message names the
    // quoted field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBack = Utils.findRequiredView(source, R.id.back, "field 'mBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mTvAll = null;
    target.mTvDelete = null;
    target.mBack = null;

    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
