/*
 * Builds the app's tabbed home: a ViewPager holding History, a home fragment and Settings, with
 * three text tabs kept in step with the pager in both directions. initHomePager does all of this
 * and is shared with CureActivity, which only swaps the middle fragment. launch passes the
 * starting page in an intent extra that initHomePager reads once the pager and listeners are set
 * up. The activity's own device callbacks do nothing.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.adapter.MyViewPagerAdapter;
import com.soldeza.lt1102f.fragment.CurePositionFragment;
import com.soldeza.lt1102f.fragment.HistoryFragment;
import com.soldeza.lt1102f.fragment.SettingsFragment;
import com.soldeza.lt1102f.logic.DeviceConnectStateChange;
import com.soldeza.lt1102f.utils.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class CurePositionActivity extends NewBaseActivity {
    /**
     * Page titles for the adapter, in the same order as the fragments list and the tabs array, so
     * index 0, 1 and 2 mean the same page everywhere.
     */
    private static final String[] TITLES = {"History", "Home", "Settings"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHomePager(this, CurePositionFragment.newInstance());
    }

    /**
     * the tabbed home shared with CureActivity: History, the home fragment, Settings
     */
    static void initHomePager(final NewBaseActivity activity, Fragment homeFragment) {
        activity.setContentView(R.layout.activity_home);
        final ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewpager);
        final TextView[] tabs = {(TextView) activity.findViewById(R.id.tab_history),
                (TextView) activity.findViewById(R.id.tab_home), (TextView) activity.findViewById(R.id.tab_settings)};
        // The order these are added fixes the page indexes that the tabs, TITLES and the
        // HOME_POSITION extra all rely on.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HistoryFragment.newInstance());
        fragments.add(homeFragment);
        fragments.add(SettingsFragment.newInstance());
        viewPager.setAdapter(new MyViewPagerAdapter(activity.getSupportFragmentManager(), fragments, TITLES));
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index instead of
            // the loop variable.
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(activity, tabs, position);
            }
        });
        // With no extra this opens page 1, the home fragment, and the jump is not animated.
        int position = activity.getIntent().getIntExtra(IntentConstants.HOME_POSITION, 1);
        viewPager.setCurrentItem(position, false);
        // Styles the tabs directly because the page-change listener may not fire for the first
        // page set.
        selectTab(activity, tabs, position);
    }

    /**
     * Marks only the tab at position as selected and blue and greys the rest; a position outside
     * 0-2 leaves every tab grey.
     */
    private static void selectTab(Context context, TextView[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? context.getResources().getColor(R.color.blue) : Color.GRAY);
        }
    }

    public static void launch(Context context, int homePosition) {
        Intent intent = new Intent(context, CurePositionActivity.class);
        intent.putExtra(IntentConstants.HOME_POSITION, homePosition);
        context.startActivity(intent);
    }

    public void setmOnBleConnected(DeviceConnectStateChange listener) {
        setmStateChange(listener);
    }

    public void launchMainActivity() {
        startActivity(new Intent(mContext, NewMainAcitivy.class));
    }

    @Override
    protected void dealDeviceFound() {

    }

    @Override
    protected void dealStartConnect() {

    }

    @Override
    protected void dealReadDeviceState() {

    }
}
