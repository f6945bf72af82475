/*
 * Settings tab whose six rows each open another screen: two PDF guides by file name, the muscle
 * screen, FAQ, feedback and about. onCreateView inflates the layout, binds the views with
 * ButterKnife and hides the back and heart icons; onDestroyView releases that binding. Cure-state
 * reads reach dealOnReadState, which does nothing here.
 */
package com.soldeza.lt1102f.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.activity.AboutActivity;
import com.soldeza.lt1102f.activity.FaqActivity;
import com.soldeza.lt1102f.activity.FeedbackActivity;
import com.soldeza.lt1102f.activity.MuscleActivity;
import com.soldeza.lt1102f.activity.PDFViewActivity;
import com.soldeza.lt1102f.view.SpecialTextView;

public class SettingsFragment extends BaseFragment {

    public static SettingsFragment newInstance(){
        return new SettingsFragment();
    }

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.header_heart)
    ImageView mHeaderHeart;
    @BindView(R.id.headerTitle)
    SpecialTextView mHeaderTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        mBack.setVisibility(View.GONE);
        // This finds the same header_heart view that is bound to mHeaderHeart, so hiding either
        // one hides the icon.
        view.findViewById(R.id.header_heart).setVisibility(View.GONE);
        mHeaderTitle.SetTextAndInVisible("Settings");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the row click listeners; a second call throws.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6})
    public void onClick(View view) {
        // Any id other than rl_1 to rl_6 falls through without action.
        switch (view.getId()) {
            case R.id.rl_1:
                // The file name is handed to PDFViewActivity.startActivity as it stands.
                PDFViewActivity.startActivity(getActivity(), "User Guide.pdf");
                break;
            case R.id.rl_2:
                PDFViewActivity.startActivity(getActivity(), "Electrode Placement Guide.pdf");
                break;
            case R.id.rl_3:
                MuscleActivity.launch(getActivity());
                break;
            case R.id.rl_4:
                // FAQ is the only row started with a plain Intent; the other rows use each
                // activity's own static launcher.
                startActivity(new Intent(getActivity(), FaqActivity.class));
                break;
            case R.id.rl_5:
                FeedbackActivity.launch(getActivity());
                break;
            case R.id.rl_6:
                AboutActivity.launch(getActivity());
                break;
        }
    }

    /**
     * Settings ignore cure-state reads.
     */
    protected void dealOnReadState() {

    }
}
