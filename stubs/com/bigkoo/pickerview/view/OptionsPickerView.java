// Stands in for Android-PickerView's OptionsPickerView: a dialog with the custom layout over a NumberPicker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final OnOptionsSelectListener mListener;
    private final Dialog mDialog;
    private final NumberPicker mPicker;
    private int mOption1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
        mListener = listener;
        mDialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        mPicker = new NumberPicker(context);
        root.addView(mPicker);
        mDialog.setContentView(root);
    }

    public void setPicker(List optionsItems) {
        String[] values = new String[optionsItems.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(optionsItems.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, values.length - 1));
        mPicker.setDisplayedValues(values.length == 0 ? null : values);
        setSelectOptions(mOption1);
    }

    public void setSelectOptions(int option1) {
        mOption1 = option1;
        mPicker.setValue(option1);
    }

    public void returnData() {
        if (mListener != null) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, null);
        }
    }

    public NumberPicker getNumberPicker() {
        return mPicker;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * Always opens a Dialog here. Android-PickerView instead adds the picker to the activity's
     * decor view and has a Dialog only when built with isDialog(true).
     */
    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
