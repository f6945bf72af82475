/*
 * Draws its text line by line from the TextView's own layout, so the layout still decides where
 * lines break while this class decides how each line is painted. Lines that do not end in a
 * newline are painted one character at a time with an extra pixel between characters, a separate
 * indent and any "®" drawn as a half-size raised mark. Lines ending in a newline are drawn whole.
 * The running baseline mLineY is shared by onDraw and drawScaledText and is reset on every draw.
 */
package com.soldeza.lt1102f.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldeza.lt1102f.utils.Utils;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    private Paint paint=new Paint();
    private int mViewWidth;
    /**
     * Baseline of the line being drawn; drawScaledText moves it for the ® mark and must put it
     * back before returning.
     */
    private int mLineY;
    public static final String TWO_CHINESE_BLANK = "  ";

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        mViewWidth = getMeasuredWidth();
        String text = getText().toString();
        Utils.setRSize(text);
        mLineY = 0;                             //每次OnDraw 都是重新开始的
        mLineY += getTextSize();                //加上初始的偏移
        Layout layout = getLayout();
        if (layout == null)             //Layout 尚未生成时不绘制
            return;
        Paint.FontMetrics fm = tp.getFontMetrics();
        // The line step is the font height rounded up, scaled by the layout's spacing multiplier,
        // then truncated: a height of 46.8 becomes 47, and times 1.2 gives 56.4, stored as 56.
        int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
        textHeight = (int) (textHeight * layout.getSpacingMultiplier());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            if (needScale(line)) {
                drawScaledText(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, mLineY, tp);
            }
            mLineY += textHeight; //使用layout逐行绘制
        }
    }
    //逐字绘制一行，字符间加1像素间距，"®" 以半号字上标绘制
    private void drawScaledText(Canvas canvas, int lineStart, String line, float lineWidth) {
        float x = 0;
         // A line longer than three characters that starts with two ASCII spaces has
         // TWO_CHINESE_BLANK drawn in their place, and those two spaces are dropped from the rest
         // of the line.
         if(isFirstLineOfParagraph(lineStart, line)){
            String blanks = TWO_CHINESE_BLANK;
            canvas.drawText(blanks,0,mLineY,getPaint());
            x += StaticLayout.getDesiredWidth(blanks,getPaint());
            line = line.substring(2);
        }
         boolean isdrarTwoBlanks = false;
        // Two leading ideographic spaces are drawn as one piece, so the indent does not get the
        // extra per-character pixel.
        if(line.length()>2 && line.charAt(0)=='\u3000' && line.charAt(1)=='\u3000'){
            String temp = line.substring(0,2);
            isdrarTwoBlanks = true;
            canvas.drawText(temp,x,mLineY,getPaint());
            x +=StaticLayout.getDesiredWidth(temp,getPaint());
        }
        int startindex = isdrarTwoBlanks ? 2:0;
        for (int i=startindex;i<line.length();i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            if (c.equals("\u00ae"))
            {
                Paint pt = getPaint();
                float hw = pt.getTextSize()/2;
                // Example with text size 40: hw is 20, so the mark is drawn 20 px above the
                // baseline at size 20, and then both the baseline and the size return to their
                // earlier values.
                mLineY -=  hw;
                pt.setTextSize(hw);
                canvas.drawText(c, x, mLineY, getPaint());
                mLineY += hw;
                pt.setTextSize(hw*2);
            }else {
                canvas.drawText(c, x, mLineY, getPaint());
            }
            x += cw + 1;
        }
    }
    private boolean isFirstLineOfParagraph(int start, String startLine) {
        if (startLine.length() > 3 && startLine.charAt(0) == ' ' && startLine.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }

    }
    private boolean needScale(String line) {
        if (line == null || line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }
}
