/*
 * Opens the Settings page of the tabbed home and follows each of its rows to the screen it starts,
 * then checks that screen's title and content. settings() opens the home through the activity's
 * own launch method and starts it from the intent that call queued. openRow taps a row and follows
 * to the next started activity. The two PDF rows share assertPdf, the Muscle Map test reads the
 * image source by reflection, and the feedback test makes unresolved intents fail.
 */
package com.soldeza.lt1102f;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.soldeza.lt1102f.activity.AboutActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.FaqActivity;
import com.soldeza.lt1102f.activity.FeedbackActivity;
import com.soldeza.lt1102f.activity.MuscleActivity;
import com.soldeza.lt1102f.activity.PDFViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsPagesTest extends AppHarness {

    /** The tabbed home on its Settings page, as the app's own launch opens it. */
    private static CurePositionActivity settings() {
        // Page 2 is the same pager index that the Settings tab selects in
        // settingsTabOpensUserGuide.
        CurePositionActivity.launch(app(), 2);
        CurePositionActivity home = (CurePositionActivity) start(shadowOf((Application) app()).getNextStartedActivity());
        idle(500);
        return home;
    }

    /** Taps a Settings row and follows to the screen it opens. */
    private static Activity openRow(CurePositionActivity home, int row) {
        home.findViewById(row).performClick();
        idle(500);
        return follow(home);
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The resource the Muscle Map's image view was last given (its source uri ends with the resource id). */
    private static int image(Activity muscle) throws Exception {
        // The view keeps its source only in a private field named uri. Its last path segment is
        // parsed as the resource id, so a source that does not end in a number throws
        // NumberFormatException.
        Field uri = SubsamplingScaleImageView.class.getDeclaredField("uri");
        uri.setAccessible(true);
        return Integer.parseInt(((Uri) uri.get(muscle.findViewById(R.id.iv))).getLastPathSegment());
    }

    private static void assertPdf(Activity activity, String title) {
        PDFViewActivity pdf = (PDFViewActivity) activity;
        // The first text on the screen must be the title, the loaded PDF must have exactly one
        // page, and Back must finish the activity.
        assertEquals(title, texts(pdf).get(0));
        assertEquals(1, ((PDFView) pdf.findViewById(R.id.pdfView)).getPageCount());
        pdf.findViewById(R.id.back).performClick();
        idle(100);
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void settingsTabOpensUserGuide() {
        // Only this test reaches Settings from a connected unit by way of the home tab bar.
        CurePositionActivity home = openHome(launchAndConnect());
        home.findViewById(R.id.tab_settings).performClick();
        idle(500);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertPdf(openRow(home, R.id.rl_1), "User Guide");
    }

    @Test
    public void electrodePlacementGuide() {
        assertPdf(openRow(settings(), R.id.rl_2), "Electrode Placement Guide");
    }

    @Test
    public void muscleMapSwitchesFrontAndBack() throws Exception {
        MuscleActivity muscle = (MuscleActivity) openRow(settings(), R.id.rl_3);
        TextView tv = (TextView) muscle.findViewById(R.id.tv);
        View front = muscle.findViewById(R.id.tv_front);
        View back = muscle.findViewById(R.id.tv_back);
        assertEquals("Muscle Map", texts(muscle).get(0));
        assertEquals("Front Muscles", tv.getText().toString());
        assertTrue(front.isSelected() && !back.isSelected());
        // The label, the selected tab and the image change together, and each change is checked
        // right after the click, with no idle.
        assertEquals(R.mipmap.baike_qianmian, image(muscle));
        back.performClick();
        assertEquals("Back Muscles", tv.getText().toString());
        assertTrue(back.isSelected() && !front.isSelected());
        assertEquals(R.mipmap.baike_beibu, image(muscle));
        front.performClick();
        assertEquals("Front Muscles", tv.getText().toString());
        assertEquals(R.mipmap.baike_qianmian, image(muscle));
        muscle.findViewById(R.id.back).performClick();
        assertTrue(muscle.isFinishing());
    }

    @Test
    public void faqShowsQuestionsAndAnswers() {
        FaqActivity faq = (FaqActivity) openRow(settings(), R.id.rl_4);
        String[] q = faq.getResources().getStringArray(R.array.faq_questions);
        String[] a = faq.getResources().getStringArray(R.array.faq_answers);
        List<String> texts = texts(faq);
        assertEquals("FAQ", texts.get(0));
        // The screen shows the title and then each question followed by its answer, so n questions
        // give 1 + 2n texts. For 5 questions that is 11, with the first question at index 1 and
        // the last answer at index 10.
        assertEquals(1 + 2 * q.length, texts.size());
        assertEquals(q[0], texts.get(1));
        assertEquals(a[a.length - 1], texts.get(2 * q.length));
    }

    @Test
    public void feedbackHandsTypedTextToMailAppAndSaysSoWhenThereIsNone() {
        FeedbackActivity feedback = (FeedbackActivity) openRow(settings(), R.id.rl_5);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Pads dry out fast");
        feedback.findViewById(R.id.tv_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Pads dry out fast", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so the second Send finds no mail app and must show the
        // app's toast, which is read through its toast_text view.
        shadowOf((Application) app()).checkActivities(true);
        feedback.findViewById(R.id.tv_send).performClick();
        assertEquals("No email app found",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        AboutActivity about = (AboutActivity) openRow(settings(), R.id.rl_6);
        assertEquals("iSoothe", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
