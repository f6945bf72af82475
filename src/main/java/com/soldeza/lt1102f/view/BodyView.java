/*
 * Draws a body image as the view's background, puts white circles at named "pain dot" positions,
 * and reports which dot the user taps. Dot templates sit in a static list in a DEFAULT_WIDTH ×
 * DEFAULT_HEIGHT reference space. onLayout scales them into mCurrentDotList from the measured size
 * and derives the hit radius mNeedRadio from the same size. On a short tap, onTouchEvent finds the
 * first scaled dot within range, passes its name to the PainTouchEvent listener and stores it as
 * the highlight, which onDraw paints over the white circles. The setBody* methods swap the
 * background and template list and rescale right away.
 */
package com.soldeza.lt1102f.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.soldeza.lt1102f.PainTouchEvent;
import com.soldeza.lt1102f.entity.PainDot;
import com.soldeza.lt1102f.utils.DensityUtil;
import com.soldeza.lt1102f.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class BodyView extends ImageView {


    private static final int DEFAULT_SCREEM_WITH = 1440;
    private static final int DEFAULT_SCREEM_HEIGHT = 2408;
    /**
     * Template dots in the reference space. The field is static, so a list assigned by any
     * setBody* call replaces it for every BodyView. This class only reads its points and never
     * scales them in place.
     */
    private static List<PainDot> mDotList;

    private static final int DEFAULT_WIDTH = 1040;
    private static final int DEFAULT_HEIGHT = 1912;
    private static final int MAX_TOUCH_AREA = 40;


    private Context mContext;

    /**
     * Hit radius in view pixels. It starts at MAX_TOUCH_AREA and is rescaled by calRate. Taps
     * count within twice this value, and dots are drawn at half of it.
     */
    private float mNeedRadio = MAX_TOUCH_AREA;

    /**
     * Centre of the highlighted dot. A value of -1 in both fields means no highlight, which onDraw
     * checks for.
     */
    private float mDrawX = -1;
    private float mDrawY = -1;

    private PainTouchEvent mOnPainTouchEvent;
    private int mViewWidth;
    private int mViewHeight;
    private int mScreemWith;
    private int mScreemHeight;
    /**
     * The larger of the width and height scale factors against the reference size, set by calRate.
     */
    private float mRate;
    private float mDownX;
    private float mDownY;

    /**
     * Template dots scaled to the current view size; this is the list that is hit-tested and
     * drawn.
     */
    private List<PainDot> mCurrentDotList = new ArrayList<>();


    static {

        // Default template of six named points, used until a setBody* call supplies another list.
        mDotList = new ArrayList<>();

        mDotList.add(new PainDot(205, 682, "front1"));

        mDotList.add(new PainDot(379, 346, "front2"));

        mDotList.add(new PainDot(799, 591, "front3"));

        mDotList.add(new PainDot(936, 896, "front4"));

        mDotList.add(new PainDot(639, 1075, "front5"));

        mDotList.add(new PainDot(413, 1295, "front6"));


    }

    public BodyView(Context context) {
        super(context);
        init(context);
    }

    public BodyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BodyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setOnPainTouchEvent(PainTouchEvent painTouchEvent) {
        this.mOnPainTouchEvent = painTouchEvent;
    }

    /**
     * Keeps the context so setBodyImage* can load images, and records the display's pixel size.
     */
    private void init(Context context) {

        mContext = context;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        mScreemWith = displayMetrics.widthPixels;
        mScreemHeight = displayMetrics.heightPixels;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Height is measured first because measureWidth derives the width from mViewHeight.
        mViewHeight = measureHeight(heightMeasureSpec);
        mViewWidth = measureWidth(widthMeasureSpec);

        Log.i("walterTest", "mViewHeight:" + mViewHeight);
        Log.i("walterTest", "mViewWidth:" + mViewWidth);


        // Passes the computed sizes on with the parent's original modes, so ImageView still does
        // the final measurement.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.getMode(heightMeasureSpec))
        );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Re-reads the sizes ImageView settled on, which can differ from those computed in
        // onMeasure. Dots and radius are then rescaled to these sizes on every layout pass.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();

        Log.i("retlawTest", "mViewHeight1:" + mViewHeight);
        Log.i("retlawTest", "mViewWidth2:" + mViewWidth);
        Log.i("retlawTest", "mViewHeight2:" + getMeasuredHeight());

        setNeedDotList();
        calRate();

    }

    private void setNeedDotList() {
        // Each axis is scaled separately, so the dots stretch with the view's aspect ratio. A
        // 520×956 view gives 0.5 and 0.5, which moves template (205, 682) to (102.5, 341). Before
        // the first layout both sizes are 0, so every dot lands at the origin until onLayout runs.
        float rateW = mViewWidth * 1.0f / DEFAULT_WIDTH;
        float rateH = mViewHeight * 1.0f / DEFAULT_HEIGHT;

        final int size = mDotList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                PainDot dot = new PainDot();
                dot.setmPainDot(mDotList.get(i).getmPainDot());
                dot.setmPainName(mDotList.get(i).getmPainName());

                dot.setmPainDot(new Pair<>(
                        mDotList.get(i).getmPainDot().first * rateW,
                        mDotList.get(i).getmPainDot().second * rateH
                ));


                // The old list is cleared only when there is a first dot to add, so an empty
                // template list leaves the previous scaled dots in place.
                if (i == 0) {
                    mCurrentDotList.clear();
                }

                mCurrentDotList.add(dot);
            }

        }
    }

    /**
     * Debug logging of the scaled dots and the view height.
     */
    public void logAllDots() {
        Log.i("walterTest999", "mCurrentDotList:" + mCurrentDotList.size());
        Log.i("walterTest999", "mViewHeight:" + mViewHeight);

        for (int i = 0; i < mCurrentDotList.size(); i++) {
            Log.i("walterTest999", "mCurrentDotList: dot" + mCurrentDotList.get(i).toString());
        }

    }

    private void calRate() {
        float rateW = mViewWidth * 1.0f / DEFAULT_WIDTH;
        float rateH = mViewHeight * 1.0f / DEFAULT_HEIGHT;
        // The larger factor is used, so the touch area follows the bigger stretch. A 520×1912 view
        // gives 0.5 and 1, so mRate is 1 and mNeedRadio stays 40.
        mRate = Math.max(rateW, rateH);
        mNeedRadio = MAX_TOUCH_AREA * mRate;

    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int result = 800;

        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            // The width follows the height at a fixed 527:1010 ratio and ignores the width spec's
            // size. For example, a height of 2020 gives a width of 1054. An UNSPECIFIED spec gives
            // 800 instead.
            result = (int) (mViewHeight * 527 * 1.0f / 1010);
        }
        return result;
    }

    /**
     * Replaces the background, then recycles the previous bitmap. Recycling happens only after the
     * old bitmap has been detached and the new drawable set. A previous background that is not a
     * BitmapDrawable is swapped out without recycling.
     */
    @Override
    public void setBackground(Drawable background) {
        Log.i("BodyView","my setBackground");
        Drawable backgroundOld = this.getBackground();
        Bitmap oldBitmap = null;

        if (backgroundOld != null) {
            oldBitmap = backgroundOld instanceof BitmapDrawable ? ((BitmapDrawable) backgroundOld).getBitmap() : null;
            super.setBackground(null);
        }

        if (background != null) {
            super.setBackground(background);
        }

        if (oldBitmap != null) {
            Log.i("walterTest", "setBackground recycle1:" + oldBitmap);
            Log.i("walterTest", "setBackground recycle2:" + this.getBackground());
            oldBitmap.recycle();
        }


    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int result = 800;

        // An AT_MOST or EXACTLY spec gives the parent's size; UNSPECIFIED falls back to 800.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            result = size;
        }

        return result;
    }

    /**
     * 用于刷新Activity 初始化时刷新
     */
    public void refreshImage() {
        // Clearing the highlight before invalidating means the next draw shows only the white
        // dots.
        mDrawY = -1;
        mDrawX = -1;
        invalidate();
    }

    /**
     * 设置UI
     *
     * @param bg      Drawable
     * @param painDot List<PainDot>
     */
    public void setBodyImageAndPainDot(@NonNull Drawable bg, @NonNull List<PainDot> painDot) {
        setBackground(bg);
        // Assigns the shared static template list, then rescales at the current size. onLayout
        // rescales again once the view has been laid out.
        this.mDotList = painDot;
        setNeedDotList();
        refreshImage();

    }

    /**
     * 设置UI
     *
     * @param imageId int
     * @param bodyId  int
     */
    public void setBodyImageAndType(int imageId, int bodyId) {
        // If the image cannot be loaded, the background and dots stay as they were, but
        // refreshImage still clears the highlight.
        BitmapDrawable d = Utils.setBackgroundImage(mContext, imageId);
        if (d != null) {
            setBackground(d);
            mDotList = DensityUtil.getPainDotByImage(bodyId);
            setNeedDotList();
        }
        refreshImage();
    }

    /**
     * 设置UI
     *
     * @param id int
     */
    public void setBodyImage(int id) {

        BitmapDrawable d = Utils.setBackgroundImage(mContext, id);
        if (d != null) {
            setBackground(d);
            // The same id selects both the image and its dot template.
            mDotList = DensityUtil.getPainDotByImage(id);
            setNeedDotList();
        }

        refreshImage();
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // Returning true on DOWN claims the gesture, so the matching UP is delivered here.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                Log.i("walterTest999", "mDownX:" + mDownX);
                Log.i("walterTest999", "mDownY:" + mDownY);
                return true;
            case MotionEvent.ACTION_UP:
                // Every UP clears the old highlight first, so a tap away from all dots, or a drag,
                // removes it.
                mDrawX = mDrawY = -1;
                // A press counts as a tap when DOWN and UP lie less than 2 × mNeedRadio apart. At
                // radius 40, a move of 79 pixels still counts and a move of 80 does not.
                if (isClickEvent(mDownX, event.getX(), mDownY, event.getY())) {
                    if (mOnPainTouchEvent != null) {
                        // The lookup runs only when a listener is set; without one, taps neither
                        // notify nor highlight.
                        PainDot d = getTouchPosition(event.getX(), event.getY());
                        if (d != null) {
                            mOnPainTouchEvent.onPainClick(d.getmPainName());
                            mDrawX = d.getmPainDot().first;
                            mDrawY = d.getmPainDot().second;
                        }
                    }
                }
                invalidate();
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns a copy of the first dot in list order that is within range, so overlapping areas go
     * to the earlier dot. Returns null when nothing matches or the list is empty.
     */
    private PainDot getTouchPosition(float x, float y) {

        final int size = mCurrentDotList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                PainDot d = copyDot(mCurrentDotList.get(i));
                if (isOnNeedPosition(x, y, d.getmPainDot()))
                    return d;
            }

        }
        return null;
    }


    /**
     * 复制一个点
     *
     * @param dot PainDot
     * @return PainDot
     */
    private PainDot copyDot(PainDot dot) {

        PainDot d = new PainDot();

        float f = dot.getmPainDot().first;
        float s = dot.getmPainDot().second;

        d.setmPainDot(new Pair<>(f, s));
        d.setmPainName(dot.getmPainName());
        return d;

    }


    private boolean isOnNeedPosition(float event_x, float event_y, Pair<Float, Float> painPoisition) {
        // Compares squared distances to avoid a square root. A point is inside when it is closer
        // than 2 × mNeedRadio to the dot's centre.
        double round = Math.pow((painPoisition.first - event_x), 2.0) + Math.pow((painPoisition.second - event_y), 2.0);
        return round < (mNeedRadio * mNeedRadio * 4);
    }

    private boolean isClickEvent(float x1, float x2, float y1, float y2) {
        double round = (Math.pow((x2 - x1), 2.0) + Math.pow((y2 - y1), 2.0));
        Log.i("walteTest", "x2:" + x2);
        Log.i("walteTest", "x1:" + x1);
        Log.i("walteTest", "y1:" + y1);
        Log.i("walteTest", "y2:" + y2);
        Log.i("walteTest", "round:" + round);
        Log.i("walteTest", "mNeedRadio:" + mNeedRadio);
        return round < mNeedRadio * mNeedRadio * 4;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWhiteCircle(canvas);
        // The highlight is drawn after the white dots so it covers the chosen one. It is a filled
        // circle with an outline at half the radius, plus a wider ring at the full radius.
        if (-1 != mDrawX && -1 != mDrawY) {
            Paint paintFill = new Paint();
            paintFill.setAntiAlias(true);
            paintFill.setColor(Color.parseColor("#FEB258"));
            paintFill.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mDrawX, mDrawY, mNeedRadio / 2, paintFill);
            paintFill.setStrokeWidth(3f);
            paintFill.setStyle(Paint.Style.STROKE);
            paintFill.setColor(Color.parseColor("#D54E1A"));
            canvas.drawCircle(mDrawX, mDrawY, mNeedRadio / 2, paintFill);
            canvas.drawCircle(mDrawX, mDrawY, mNeedRadio, paintFill);
        }
    }

    /**
     * Draws every scaled dot as a white filled circle of radius mNeedRadio / 2.
     */
    private void drawWhiteCircle(Canvas canvas) {
        int s = mCurrentDotList.size();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        for (int i = 0; i < s; i++) {
            PainDot dot = mCurrentDotList.get(i);
            canvas.drawCircle(dot.getmPainDot().first, dot.getmPainDot().second, mNeedRadio / 2, paint);
        }

    }
}
