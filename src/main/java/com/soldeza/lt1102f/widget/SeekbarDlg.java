/*
 * Dialog for picking a pain level on a seek bar and then starting the cure screen. The level shown
 * on open comes from seekBarDefaultValue, which onStart applies each time the dialog appears.
 * Every change of the bar updates the level label and is passed to the optional OnPainLevelChange
 * listener. The start button opens CureActivity and closes both this dialog and the activity that
 * created it.
 */
package com.soldeza.lt1102f.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.utils.IntentConstants;

public class SeekbarDlg extends Dialog {
    private TextView tv_painlv,tv_start;
    private SeekBar seekbar;
    private int seekBarDefaultValue = 0;
    private OnPainLevelChange mOnChangeListener;
    /**
     * Kept as an Activity rather than a Context because the start button both launches an activity
     * and finishes the host.
     */
    private Activity mContext;


    public SeekbarDlg(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    public interface OnPainLevelChange{
        void onChange(int progress);
    }

    public SeekbarDlg setmOnChangeListener(OnPainLevelChange onChangeListener){
        this.mOnChangeListener = onChangeListener;
        return this;
    }

    /**
     * Call this before show: the value is read in onStart, so a later change has no effect until
     * the dialog is shown again.
     */
    public SeekbarDlg setSeekBarDefaultValue(int defaultValue) {
        seekBarDefaultValue = defaultValue;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(seekbar != null){
            // onCreate runs before the first onStart, so the views exist here; setProgress calls
            // the change listener only when the value actually differs.
            seekbar.setProgress(seekBarDefaultValue);
        }
        if(tv_painlv != null){
            tv_painlv.setText(seekBarDefaultValue+"");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_painlevel);
        setCanceledOnTouchOutside(false);
        tv_painlv = findViewById(R.id.tv_painlv);
        seekbar = findViewById(R.id.seekbar);
        tv_start = findViewById(R.id.tv_start);
        Log.i("walterTest9999","SeekbarDlg1:");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if(progress > 0){
                    tv_painlv.setVisibility(View.VISIBLE);
                }else{
                    tv_painlv.setVisibility(View.GONE);
                }
                tv_painlv.setText(progress + "");
                if(mOnChangeListener != null){
                    mOnChangeListener.onChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("walterTest9999","SeekbarDlg3:");

                Intent intent = new Intent(mContext, CureActivity.class);
                intent.putExtra(IntentConstants.HOME_POSITION, 1);
                mContext.startActivity(intent);
                // The dialog is dismissed before the host activity finishes, so its window is not
                // left attached to a finishing activity.
                dismiss();
                mContext.finish();
            }
        });

    }
}
