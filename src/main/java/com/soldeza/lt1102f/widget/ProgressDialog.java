/*
 * Dialog that shows a fixed layout with an optional message line, which stays hidden when the
 * message is null or empty. The message is kept in showText, so text given to a constructor, or to
 * setText before the dialog is first shown, is applied once onCreate has inflated the view.
 */
package com.soldeza.lt1102f.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldeza.lt1102f.R;

public class ProgressDialog extends Dialog {
    private String showText;
    private TextView tv_showtext;

    public ProgressDialog(@NonNull Context context) {
        super(context);
    }

    public ProgressDialog(@NonNull Context context, String txt) {
        super(context);
        showText = txt;
    }

    public ProgressDialog(@NonNull Context context, String txt, int themeResId) {
        super(context, themeResId);
        showText = txt;
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        // Touching outside does not dismiss it; whether the back key cancels it is left to
        // Dialog's default.
        setCanceledOnTouchOutside(false);
        tv_showtext = findViewById(R.id.tv_showtext);
        if(tv_showtext != null){
            tv_showtext.setText(showText);
            if(TextUtils.isEmpty(showText)){
                tv_showtext.setVisibility(View.GONE);
            }
        }else{
            Log.i("walterTest41","tv_showtext is nulll");
        }

    }


    /**
     * Before onCreate the view is still null, so only showText is updated here and onCreate
     * applies it later.
     */
    public void setText(String txt){
        showText = txt;
        if(tv_showtext != null){
            tv_showtext.setText(txt);
            tv_showtext.setVisibility(TextUtils.isEmpty(txt) ? View.GONE : View.VISIBLE);
        }else{
            Log.i("walterTest41","tv_showtext is nulll");
        }
    }
}
