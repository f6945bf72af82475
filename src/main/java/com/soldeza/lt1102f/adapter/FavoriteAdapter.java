/*
 * Binds saved favorites to item_favorite rows: number, name, body position, mode with duration,
 * average intensity and device name, plus a checkbox and a body image. The checkbox is visible
 * only when the item's isOpened flag is set, and its checked image follows isChecked.
 */
package com.soldeza.lt1102f.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.utils.Constans;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteSave, BaseViewHolder> {
    private List<FavoriteSave> list;

    public FavoriteAdapter(@Nullable List<FavoriteSave> data) {
        super(R.layout.item_favorite, data);
        if (data != null) {
            this.list = data;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteSave item) {
        // Row numbers start at one; the item at layout position 0 shows "1".
        int position = helper.getLayoutPosition();
        String avText = "" + item.getAvgIntensity();

        helper.setText(R.id.tv_number, "" + (position + 1))
                .setText(R.id.tv_program, item.getName())
                .setText(R.id.tv_body, item.getCurePosition())
                .setText(R.id.tv_mode_time, item.getCureMode() + " - " + item.getCureTime() + " min")
                .setText(R.id.tv_indensity, mContext.getString(R.string.avg_indensity_s, avText))
                .setText(R.id.tv_devicename, item.getDeviceName());

        ImageView iv = (ImageView) helper.getView(R.id.iv_checkbox);
        iv.setVisibility(View.GONE);
        // Hidden and unchecked are set first because a recycled row view keeps the previous item's
        // state.
        if (item.isOpened) {
            iv.setVisibility(View.VISIBLE);
        }
        iv.setImageResource(R.mipmap.unchecked);
        if (item.isChecked) {
            iv.setImageResource(R.mipmap.checked);
        }


        ImageView iv_body = (ImageView) helper.getView(R.id.iv_body);
        // An image position of -1 falls back to the front image at index 1; any other value
        // indexes the front or back array as stored.
        if (item.getImgPosition() == -1) {
            iv_body.setImageResource(Constans.FRONT_BODY_IMAGES[1]);
        } else if (item.isFront()) {
            iv_body.setImageResource(Constans.FRONT_BODY_IMAGES[item.getImgPosition()]);
        } else {
            iv_body.setImageResource(Constans.BACK_BODY_IMAGES[item.getImgPosition()]);
        }



    }

}
