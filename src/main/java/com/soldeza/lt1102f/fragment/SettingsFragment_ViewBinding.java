/*
 * Connects SettingsFragment to its layout. The constructor finds the back, header title, header
 * heart and toolbar views and casts each one to its field type. It then attaches a
 * DebouncingOnClickListener to each of the six rows, rl_1 to rl_6, which forwards to the
 * fragment's single onClick that switches on the view id. Each row view is kept in its own field
 * only so unbind can remove its listener. unbind clears the four view fields and all six
 * listeners, then refuses a second call.
 */
package com.soldeza.lt1102f.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the binding as cleared.
   */
  private SettingsFragment target;

  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl4View;
  private View rl5View;
  private View rl6View;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, and the
    // message names the field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'mHeaderTitle'", SpecialTextView.class);
    target.mHeaderHeart = Utils.findRequiredViewAsType(source, R.id.header_heart, "field 'mHeaderHeart'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Rows are bound only for clicks, so their message names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onClick'");
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_4, "method 'onClick'");
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onClick'");
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6, "method 'onClick'");
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.mBack = null;
    target.mHeaderTitle = null;
    target.mHeaderHeart = null;
    target.mToolbar = null;

    // Removing each listener drops its reference to the fragment, which it holds through the
    // captured final target.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
  }
}
