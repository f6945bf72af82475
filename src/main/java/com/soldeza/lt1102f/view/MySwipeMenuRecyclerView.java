/*
 * Watches raw touch events on a swipe-menu list and reports a leftward drag once per gesture,
 * while every interception decision is still left to the parent class. Touch-down records the
 * start point and arms a flag. The first move more than 100 px left of that point, if swiping is
 * enabled, disarms the flag and calls the registered OnSwipeMoveEvent. Lift or cancel disarms it.
 */
package com.soldeza.lt1102f.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MySwipeMenuRecyclerView extends SwipeMenuRecyclerView{

    private boolean mCanSwipe = true;// 是否可以侧滑删除标志
    /** 手指按下X的坐标 */
    private float mDownX;
    /** 手指按下Y的坐标 */
    private float mDownY;
    /**
     * Armed on each touch-down and cleared once the callback fires, so a single gesture reports at
     * most one swipe.
     */
    private boolean isSwipEvent = false;
    private Context mContext;



    public MySwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context.getApplicationContext();
    }

    public MySwipeMenuRecyclerView(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
    }


    /**
     * 设置侧滑删除监听
     */
    public MySwipeMenuRecyclerView setOnSwipeMoveEvent(OnSwipeMoveEvent onSwipeMoveEvent) {
        this.onSwipeMoveEvent = onSwipeMoveEvent;
        return this;
    }


    private OnSwipeMoveEvent onSwipeMoveEvent;

    public MySwipeMenuRecyclerView setmCanSwipe(boolean mCanSwipe) {
        this.mCanSwipe = mCanSwipe;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isSwipEvent = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a touch-down at x=400 and a move to x=290 gives 110 > 100, so the
                // callback fires; a move to x=320 gives only 80. Rightward drags never fire.
                if(mDownX-ev.getX()>100 && isSwipEvent && mCanSwipe){    //左滑
                    isSwipEvent = false;
                    if(onSwipeMoveEvent != null){
                        onSwipeMoveEvent.onSwipe();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSwipEvent = false;
                //抬起或取消时清空滑动的状态
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public interface OnSwipeMoveEvent{
        void onSwipe();

    }
}
