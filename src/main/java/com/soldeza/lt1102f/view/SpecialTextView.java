/*
 * Composite row of four text views inflated from one layout: a left text, a half-size middle text,
 * and a right text that alternates with a bottom text. The attribute constructor reads the texts,
 * a pixel text size and a colour (grey by default) and applies them after inflation. Each text
 * setter also changes visibility: setText2 and setText3 show their own view and hide the other of
 * the pair, while setText1 and SetTextAndInVisible hide both.
 */
package com.soldeza.lt1102f.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeza.lt1102f.R;

public class SpecialTextView extends LinearLayout {
    /**
     * Assigned only by initView, so each constructor calls it before anything else touches these
     * views.
     */
    private TextView tv_left,tv_right,tv_middle,tv_buttom;


    public SpecialTextView(Context context) {
        super(context);
        initView(context);
        // With no attributes the size is 0, so initSize only halves the middle view against the
        // left view's inflated size.
        initSize(0);
    }

    public SpecialTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.specialtext);
        String left = array.getString(R.styleable.specialtext_leftText);
        String right = array.getString(R.styleable.specialtext_rightText);
        String bottom = array.getString(R.styleable.specialtext_bottomText);
        float textSize = array.getDimension(R.styleable.specialtext_textSize, 0);
        int color = array.getColor(R.styleable.specialtext_textColor, Color.GRAY);
        array.recycle();
        initView(context);
        initText(left, right, bottom);
        initSize(textSize);
        initColor(color);
    }
    private void initColor(int color){
        tv_left.setTextColor(color);
        tv_right.setTextColor(color);
        tv_buttom.setTextColor(color);
        tv_middle.setTextColor(color);
    }
    /**
     * A size of 0 means the attribute was absent: the other views keep their layout sizes and only
     * the middle view becomes half the left size. Example: 36 px gives 36 px on left, right and
     * bottom, and 18 px in the middle.
     */
    private void initSize(float textSize){
        if(textSize != 0){
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            tv_buttom.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize/2);
        }else{
            float size = tv_left.getTextSize();
            tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_PX,size / 2 );
        }
    }

    public SpecialTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor only inflates: no attributes are read, and the middle view keeps its
        // layout size instead of half the left size.
        initView(context);
    }

    public void setColor(int color){
        tv_left.setTextColor(color);
        tv_middle.setTextColor(color);
        tv_right.setTextColor(color);
        tv_buttom.setTextColor(color);
    }
    public void setText1(String s){
        tv_left.setText(s);
        tv_middle.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
        tv_buttom.setVisibility(GONE);
    }

    public void setText2(String s){
        tv_right.setText(s);
        tv_right.setVisibility(VISIBLE);
        tv_buttom.setVisibility(GONE);
    }



    /**
     * Only left, right and the middle are resized, so the bottom view keeps its size. Integer
     * division drops odd halves: a size of 15 gives a middle of 7.
     */
    public void setSize(int unit,int size){
        tv_left.setTextSize(unit,size);
        tv_right.setTextSize(unit,size);
        tv_middle.setTextSize(unit,size/2);
    }

    public void SetTextAndInVisible(String s){
        tv_left.setText(s);
        tv_middle.setVisibility(GONE);
        tv_right.setVisibility(GONE);
        tv_buttom.setVisibility(GONE);
    }

    public void setText3(String s){
        tv_buttom.setVisibility(VISIBLE);
        tv_buttom.setText(s);
        tv_right.setVisibility(GONE);
    }
    public void setText2Visible(){
        tv_right.setVisibility(VISIBLE);
    }

    public void setText3Visible(){
        tv_buttom.setVisibility(VISIBLE);
    }



    public void setTextVisible(int visible){
        tv_middle.setVisibility(visible);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_apecialtextview, this);
        tv_left = view.findViewById(R.id.tv_left);
        tv_middle = view.findViewById(R.id.tv_middle);
        tv_right = view.findViewById(R.id.tv_right);
        tv_buttom = view.findViewById(R.id.tv_buttom);
    }

    private void initText(String left, String right, String bottom){
        // Null or whitespace-only attribute values are skipped, so the layout's own text stays.
        if (left != null && !TextUtils.isEmpty( left.trim())) {
            tv_left.setText(left);
        }
        if (right != null && !TextUtils.isEmpty(right.trim())) {
            tv_right.setText(right);
        }
        // A bottom text takes the place of the right text, and the right view is hidden.
        if (bottom != null && !TextUtils.isEmpty(bottom.trim())) {
            tv_buttom.setText(bottom);
            tv_buttom.setVisibility(VISIBLE);
            tv_right.setVisibility(GONE);
        }
    }



}
