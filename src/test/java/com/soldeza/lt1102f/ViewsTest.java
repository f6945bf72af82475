/*
 * Builds each custom view or dialog straight on the application context, feeds it one input its
 * screens can pass, and checks a single outcome, with no activity or unit involved.
 */
package com.soldeza.lt1102f;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.soldeza.lt1102f.utils.DensityUtil;
import com.soldeza.lt1102f.view.BodyView;
import com.soldeza.lt1102f.view.MyImageView;
import com.soldeza.lt1102f.view.MyTextView;
import com.soldeza.lt1102f.widget.ProgressDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's own views and its progress dialog, with the inputs their screens can hand them. */
public class ViewsTest extends AppHarness {

    @Test
    public void bodyViewTakesANonBitmapOrNoBackgroundAfterItsBodyImage() {
        BodyView body = new BodyView(app());
        body.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
        body.setBackground(new ColorDrawable(Color.WHITE));
        // A ColorDrawable and then null follow the body image; the test passes only if neither
        // call throws and the background ends up null.
        body.setBackground(null);
        assertNull(body.getBackground());
    }

    @Test
    public void myImageViewKeepsItsDefaultRatioForANonBitmapImage() {
        MyImageView image = new MyImageView(app());
        image.setImageDrawable(new ColorDrawable(Color.WHITE));
        image.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // A ColorDrawable has no intrinsic size, so there is no bitmap ratio to follow; at width
        // 320 the view is expected to measure 430 high, a ratio of 1.34375, instead of the exact
        // 1000 it was offered.
        assertEquals(430, image.getMeasuredHeight());
    }

    @Test
    public void myTextViewDrawsAParagraphsIndentAndEveryLetterOfItsFirstLine() {
        MyTextView text = new MyTextView(app(), null);
        text.setText("  Pads");
        text.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        text.layout(0, 0, 1000, text.getMeasuredHeight());
        final List<String> drawn = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is recorded; the expected list
        // has the two-space indent drawn as one run and each later letter drawn alone.
        text.draw(new Canvas(Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                drawn.add(s);
            }
        });
        assertEquals(Arrays.asList("  ", "P", "a", "d", "s"), drawn);
    }

    @Test
    public void progressDialogShowsTheTextSetBeforeOrWhileItShows() {
        ProgressDialog dialog = new ProgressDialog(app(), "Connecting", R.style.myCorDialog);
        // Text set before show replaces the constructor's "Connecting", and the later setText must
        // reach the view already on screen.
        dialog.setText("Loading");
        dialog.show();
        TextView shown = dialog.findViewById(R.id.tv_showtext);
        assertEquals("Loading", shown.getText().toString());
        dialog.setText("Connecting");
        assertEquals("Connecting", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
    }
}
