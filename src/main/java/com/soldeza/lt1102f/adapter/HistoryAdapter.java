/*
 * Binds treatment history records to item_history rows: date, device, duration, start and finish
 * times, shortened mode, average intensity and pain level, plus a selectable checkbox, a feel icon
 * and a body image. abbreviateMode shortens the mode text before it is formatted into the row's
 * string resources.
 */
package com.soldeza.lt1102f.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.model.HistroyData;
import com.soldeza.lt1102f.utils.Constans;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistroyData, BaseViewHolder> {

    public HistoryAdapter(@Nullable List<HistroyData> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistroyData item) {
        // Dashes, and so the former newlines, become spaces, then the first space in the whole
        // string becomes a dash. For example, "TENS\nMASSAGE" becomes "TENS-MASS", then "TENS
        // MASS", then "TENS-MASS".
        String mode = abbreviateMode(item.getCureMode()).replaceAll("-", " ").replaceFirst(" ", "-");
        final String painLevel;
        // Same rule as TreatResultActivity: a level appears only for modes containing "TENS" whose
        // level has no dash; otherwise the fixed "- -" text is shown.
        if (item.getCureMode().contains("TENS") && !item.getPainLevel().contains("-")) {
            painLevel = mContext.getString(R.string.pain_level_d, item.getPainLevel());
        } else {
            painLevel = "Pain Level: - -";
        }
        final String avIndensity = "" + item.getAvgIntentsity();

        helper.setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_devices, item.getDeviceName())
                .setText(R.id.tv_duration, mContext.getString(R.string.duration_s, item.getDuring()))
                .setText(R.id.tv_start_time, mContext.getString(R.string.start_time_s, item.getStartTime()))
                .setText(R.id.tv_finish_time, mContext.getString(R.string.finish_time_s, item.getFinishTime()))
                .setText(R.id.tv_mode, mContext.getString(R.string.treatment_mode_s, mode))
                .setText(R.id.tv_avg_indensity, mContext.getString(R.string.avg_indensity_s, avIndensity))
                .setText(R.id.tv_pain_level, painLevel);
        ImageView iv_checkded = (ImageView) helper.getView(R.id.iv_checkbox);
        // Reset to hidden and unchecked before the item's flags are applied, because recycled rows
        // keep the last item's state.
        iv_checkded.setVisibility(View.GONE);
        Log.i("walterTestaa", "item-------------->" + item.isOpened);
        if (item.isOpened) {
            iv_checkded.setVisibility(View.VISIBLE);
        }
        iv_checkded.setImageResource(R.mipmap.unchecked);
        if (item.isChecked) {
            iv_checkded.setImageResource(R.mipmap.checked);
        }

        ImageView iv_feel = (ImageView) helper.getView(R.id.iv_feel);
        View tvNoFeel = helper.getView(R.id.tv_no_feel);
        tvNoFeel.setVisibility(View.GONE);
        Log.i("walterTest31", "feel----------->" + item.getFeel());
        // A feel of -1 means none was recorded and shows the placeholder text; other values index
        // Constans.FEEL.
        if (item.getFeel() != -1) {
            tvNoFeel.setVisibility(View.GONE);
            iv_feel.setVisibility(View.VISIBLE);
            iv_feel.setImageResource(Constans.FEEL[item.getFeel()]);
        } else {
            tvNoFeel.setVisibility(View.VISIBLE);
            iv_feel.setVisibility(View.GONE);
        }
        Log.i("walterTest", "--------setImgPosition4------------>" + item.getImgPosition());
        ImageView iv_body = (ImageView) helper.getView(R.id.iv_body);
        // The position is checked against the front array's length for both sides; an out-of-range
        // position, including -1, leaves the body image as it is.
        if (item.getImgPosition() >= 0 && item.getImgPosition() < Constans.FRONT_BODY_IMAGES.length) {
            if (item.isFront()) {
                iv_body.setImageResource(Constans.FRONT_BODY_IMAGES[item.getImgPosition()]);
            } else {
                iv_body.setImageResource(Constans.BACK_BODY_IMAGES[item.getImgPosition()]);
            }
        }
    }

    /**
     * Turns newlines into dashes, then shortens at most one known word, tried in the listed order.
     * For example, "Continuous Modulation" becomes "Cont Modulation".
     */
    private String abbreviateMode(String cureMode) {
        String newMode = cureMode.replace("\n", "-");
        Log.i("walterTest", "mode--------------------:" + cureMode);
        Log.i("walterTest", "result--------------------:" + newMode);
        if (newMode.contains("MASSAGE")) {
            newMode = newMode.replace("MASSAGE", "MASS");
        } else if (newMode.contains("Continuous")) {
            newMode = newMode.replace("Continuous", "Cont");
        } else if (newMode.contains("Acupuncture")) {
            newMode = newMode.replace("Acupuncture", "Acupt");
        } else if (newMode.contains("Modulation")) {
            newMode = newMode.replace("Modulation", "Mod");
        } else if (newMode.contains("Strengthening")) {
            newMode = newMode.replace("Strengthening", "Str");
        } else if (newMode.contains("Building")) {
            newMode = newMode.replace("Building", "Bldg");
        }
        return newMode;
    }
}
