/*
 * Screen that reuses CurePositionActivity's tabbed History/home/Settings pager with CureFragment
 * as the middle page. launch starts it on a chosen tab, and its device callbacks do nothing.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soldeza.lt1102f.fragment.CureFragment;
import com.soldeza.lt1102f.utils.IntentConstants;

public class CureActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CurePositionActivity.initHomePager(this, CureFragment.newInstance());
    }

    /**
     * homePosition is the pager page to open (0 History, 1 the cure page, 2 Settings);
     * initHomePager reads it back from the intent and uses 1 when it is absent.
     */
    public static void launch(Context context, int homePosition) {
        Intent intent = new Intent(context, CureActivity.class);
        intent.putExtra(IntentConstants.HOME_POSITION, homePosition);
        context.startActivity(intent);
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
