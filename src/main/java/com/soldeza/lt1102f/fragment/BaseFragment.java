/*
 * Base for the app's fragments: each resumed fragment registers itself as the cure-state listener
 * of its hosting NewBaseActivity, and every state read goes to the subclass hook dealOnReadState,
 * without the CureState value.
 */
package com.soldeza.lt1102f.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.soldeza.lt1102f.activity.NewBaseActivity;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.model.CureState;

public abstract class BaseFragment extends Fragment implements LT1102FManager.OnReadCureState {
    protected Context mContrext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContrext = getContext();
    }

    @Override
    public void onResume() {
        // The host must be a NewBaseActivity, or this cast throws.
        super.onResume();
        ((NewBaseActivity)getActivity()).setOnCureStateListener(this);
    }

    @Override
    public void onReadState(CureState state) {
        dealOnReadState();
    }

    protected abstract void dealOnReadState();
}
