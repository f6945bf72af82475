/*
 * Wires a PDFViewActivity to its layout. The constructor looks up the PDF view, the back button
 * and the header title under the given root view and stores them in the activity's fields.
 * Back-button clicks go through a debouncing listener to the activity's onClick. unbind reverses
 * this once, clearing the fields and the listener.
 */
package com.soldeza.lt1102f.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewActivity_ViewBinding implements Unbinder {
    private PDFViewActivity target;

    private View mBackView;

    @UiThread
    public PDFViewActivity_ViewBinding(PDFViewActivity target) {
        // With no explicit root, the activity's window decor view is searched, so the activity's
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PDFViewActivity_ViewBinding(final PDFViewActivity target, View source) {
        this.target = target;

        target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        // Kept separately so that unbind can still detach the click listener after the activity's
        // field has been nulled.
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'mTitleView'", SpecialTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDFViewActivity target = this.target;
        // A second unbind call fails here, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPdfView = null;
        target.mBack = null;
        target.mTitleView = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
