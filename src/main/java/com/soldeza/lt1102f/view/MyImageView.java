/*
 * Measures an image view so its height-to-width ratio matches the displayed bitmap, or a ratio
 * given with the background. Whichever side would overflow the available space is shrunk instead.
 */
package com.soldeza.lt1102f.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {

    /**
     * Height divided by width. Whenever the image is a BitmapDrawable, its bitmap's ratio replaces
     * this value.
     */
    private float mRate = 1.34375f;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (getDrawable() instanceof BitmapDrawable) {

            BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            mRate = bitmap.getHeight() * 1.0f / bitmap.getWidth();
        }

        // keep the height/width ratio within the available space
        int heightResult = (int) (width * mRate);

        // When the height derived from the ratio overflows, the height is capped and the width
        // shrinks instead. For example, width 1000, height 1200 and ratio 1.34375 give a height of
        // 1343, so the result is 893 × 1200.
        if (heightResult > height) {
            width = (int) (1.0f / mRate * height);
            heightResult = height;
        }


        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(heightResult, MeasureSpec.getMode(heightMeasureSpec)));

    }


    /**
     * Sets a background together with the ratio to use for it. The ratio takes effect at the next
     * measure, unless the image is a BitmapDrawable, whose own ratio then overrides it.
     */
    public void setBackgroundResource(int resid, float rate) {
        setBackgroundResource(resid);
        mRate = rate;


    }


}
