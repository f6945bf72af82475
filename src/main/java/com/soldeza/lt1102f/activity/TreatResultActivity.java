/*
 * Shows the result of a treatment session, read from DataSaveLogic's current SaveData: body image,
 * feel icon, date, duration, start and end times, mode, average intensity and pain level. The
 * "favorited" extra, set by launch, decides whether the add-favorite button starts disabled. The
 * buttons retry, start a new session, or open a ComplateDialog to save the session as a favorite.
 * The dialog reports back through onSaved, which disables the button so the same session isn't
 * saved twice.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.model.SaveData;
import com.soldeza.lt1102f.utils.Constans;
import com.soldeza.lt1102f.view.ComplateDialog;

import java.util.List;

import org.litepal.crud.DataSupport;

public class TreatResultActivity extends NewBaseActivity implements View.OnClickListener, ComplateDialog.FavoriteSaveResult {

    /**
     * True when the screen was launched for a session that is already a favorite; it is read from
     * the intent before the views are set up.
     */
    private boolean mFavorited;
    private TextView mTvAddFavorite;
    private String mFavoriteName;

    @Override
    protected void dealDeviceFound() {

    }

    @Override
    protected void dealStartConnect() {

    }

    @Override
    protected void dealReadDeviceState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_treatment);
        // Must run before the favorite button is configured below, because mFavorited stays false
        // until the extra is read.
        getIntentData();
        ImageView ivBody = (ImageView) findViewById(R.id.iv_body);
        ImageView ivFeel = (ImageView) findViewById(R.id.iv_feel);

        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        TextView tvDuration = (TextView) findViewById(R.id.tv_duration);
        TextView tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        TextView tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        TextView tvMode = (TextView) findViewById(R.id.tv_mode);
        TextView tvIndensity = (TextView) findViewById(R.id.tv_indensity);
        TextView tvPainLevel = (TextView) findViewById(R.id.tv_pain_level);
        TextView tvNoFeel = (TextView) findViewById(R.id.tv_no_feel);

        Log.i("walterTest", "DataSave:--************--222------&&&-------->" + DataSaveLogic.getInstance().getmSaveData());

        TextView tvRetry = (TextView) findViewById(R.id.tv_retry);
        TextView tvNewSession = (TextView) findViewById(R.id.tv_new_session);
        mTvAddFavorite = (TextView) findViewById(R.id.tv_add_favorite);
        tvRetry.setOnClickListener(this);
        tvNewSession.setOnClickListener(this);
        mTvAddFavorite.setOnClickListener(this);

        // already saved as favorite: disable the button
        if (mFavorited) {
            mTvAddFavorite.setEnabled(false);
            mTvAddFavorite.setAlpha(0.7f);
        }

        SaveData data = DataSaveLogic.getInstance().getmSaveData();
        // Without saved session data the screen keeps the layout's defaults. The click listeners
        // are already attached, so the buttons still work.
        if (data == null) {
            return;
        }

        // The same image index serves both arrays, so it must be in range for whichever array,
        // front or back, is chosen.
        if (data.isFront()) {
            ivBody.setImageResource(Constans.FRONT_BODY_IMAGES[DataSaveLogic.getInstance().getmSaveData().getImgPosition()]);
        } else {
            ivBody.setImageResource(Constans.BACK_BODY_IMAGES[DataSaveLogic.getInstance().getmSaveData().getImgPosition()]);
        }
        // A feel of -1 means none was recorded, so the "no feel" text is shown instead of an icon;
        // any other value indexes Constans.FEEL.
        if (data.getFeel() != -1) {
            tvNoFeel.setVisibility(View.GONE);
            ivFeel.setVisibility(View.VISIBLE);
            ivFeel.setImageResource(Constans.FEEL[data.getFeel()]);
        } else {
            tvNoFeel.setVisibility(View.VISIBLE);
            ivFeel.setVisibility(View.GONE);
        }
        tvDate.setText(data.getDate());
        tvDuration.setText(data.getDuring() + " min");
        tvStartTime.setText(data.getStartTime());
        tvEndTime.setText(data.getFinishTIme());
        tvMode.setText(data.getCureMode());
        tvIndensity.setText(String.format("%s", data.getAvgIntensity()));

        Log.i("walterTest8", "cureMode---------->" + data.getCureMode());
        Log.i("walterTest9999", "painLevel:" + data.getPainLevel());
        // A pain level is shown only for modes containing "TENS" whose level has no dash. For
        // example, mode "TENS" with level "6" shows "6/10", while level "-" or a mode without TENS
        // shows "- -".
        if (data.getCureMode() == null || !data.getCureMode().contains("TENS") || data.getPainLevel() == null || data.getPainLevel().contains("-")) {
            tvPainLevel.setText("- -");
        } else {
            tvPainLevel.setText(data.getPainLevel() + "/10");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mFavorited = intent.getBooleanExtra("favorited", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retry:
                // Retry opens the treatment screen directly only while the manager reports a
                // successful connection; otherwise the user picks a position first. Either way
                // this screen then finishes.
                if (LT1102FManager.getInstantce(mContext).getmCurrentState() == LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS) {
                    CureActivity.launch(this, 1);
                } else {
                    CurePositionActivity.launch(this, 1);
                }
                finish();
                break;
            case R.id.tv_new_session:
                CurePositionActivity.launch(this, 1);
                finish();
                break;
            case R.id.tv_add_favorite:
                // With ten or more saved favorites, the check-delete dialog is shown instead of
                // the naming dialog. The result listener is set on ComplateDialog first so that
                // onSaved reaches this activity.
                List<FavoriteSave> favoriteSaves = DataSupport.findAll(FavoriteSave.class);
                ComplateDialog.setmSaveResult(this);
                if (favoriteSaves != null && favoriteSaves.size() >= 10) {
                    ComplateDialog.createCheckDeleteDialog(this).show();
                } else {
                    ComplateDialog.showModifyNameDialog(this, false).show();
                }
                break;
        }
    }


    /**
     * isFavorite becomes the "favorited" extra that getIntentData reads back.
     */
    public static void launch(Context context, boolean isFavorite) {
        Intent intent = new Intent(context, TreatResultActivity.class);
        intent.putExtra("favorited", isFavorite);
        context.startActivity(intent);
    }

    @Override
    public void onSaved() {
        // Disables and dims the button the same way onCreate does for a session that is already a
        // favorite.
        if (null != mTvAddFavorite) {
            mTvAddFavorite.setEnabled(false);
            mTvAddFavorite.setAlpha(0.7f);
        }

    }
}
