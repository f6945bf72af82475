/*
 * Confirmation dialog whose title, message and button labels can be set fluently before or after
 * it is shown. Each setter stores its text and calls initText, which does nothing until onCreate
 * has inflated the layout and found the views. onCreate then calls initText again, so text set
 * earlier is applied. Clicks report to the OnCloseListener with true for submit and false for
 * cancel. The dialog does not dismiss itself, so the listener must close it.
 */
package com.soldeza.lt1102f.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.soldeza.lt1102f.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView mTitleView, mContentView, mSubmitView, mCancelView;
    private String mTitle, mContent, mPositiveName, mNegativeName;
    private OnCloseListener mListener;

    public CustomDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mListener = listener;
    }

    public CustomDialog setTitle(String title) {
        this.mTitle = title;
        initText();
        return this;
    }

    public CustomDialog setContent(String content) {
        this.mContent = content;
        initText();
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        this.mPositiveName = name;
        initText();
        return this;
    }

    public CustomDialog setNegativeButton(String name) {
        this.mNegativeName = name;
        initText();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // Touches outside the dialog are ignored, so the user has to pick a button. The back key
        // is not blocked here.
        setCanceledOnTouchOutside(false);
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        mSubmitView = findViewById(R.id.submit);
        mCancelView = findViewById(R.id.cancel);
        mSubmitView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
        initText();
    }

    /**
     * Returns early while mTitleView is null, which means before onCreate, since all four views
     * are looked up together there.
     */
    private void initText() {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle);
        mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mContentView.setText(mContent);
        // With a positive label, submit shows that text. With neither label set, submit shows "OK"
        // on its own. With only a negative label, submit is hidden. For example,
        // setNegativeButton("No") alone leaves just a "No" button.
        if (!TextUtils.isEmpty(mPositiveName)) {
            mSubmitView.setText(mPositiveName);
            mSubmitView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(mNegativeName)) {
            mSubmitView.setText("OK");
            mSubmitView.setVisibility(View.VISIBLE);
        } else {
            mSubmitView.setVisibility(View.GONE);
        }
        mCancelView.setText(mNegativeName);
        mCancelView.setVisibility(TextUtils.isEmpty(mNegativeName) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (mListener != null) {
                    mListener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (mListener != null) {
                    mListener.onClick(this, false);
                }
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
