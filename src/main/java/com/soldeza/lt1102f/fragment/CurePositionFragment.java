/*
 * Shows a body map on which the user picks a treatment mode (TENS, EMS or massage), a front or
 * back view and a pain point, then tunes the program in a dialog and starts treatment. Which mode
 * and which side are active is never held in a field; it lives in the selected flag of the
 * mTens/mEms/mMas and mFront/mTvBack views, and setProgramMode and the dialog arrows read it from
 * there. Program changes go to the device through the LT1102FManager singleton, each followed by a
 * state read that passes this fragment. dealOnReadState and setDefaultModel re-apply the mode and
 * program held by DeviceStateLogic. Starting a treatment copies the dialog's choices into
 * DataSaveLogic before CureActivity opens.
 */
package com.soldeza.lt1102f.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldeza.lt1102f.PainTouchEvent;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.FavoriteActivity;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.DeviceConnectStateChange;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.utils.Constans;
import com.soldeza.lt1102f.utils.DensityUtil;
import com.soldeza.lt1102f.view.BodyView;
import com.soldeza.lt1102f.widget.CustomDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class CurePositionFragment extends BaseFragment implements View.OnClickListener, PainTouchEvent, DeviceConnectStateChange {
    /**
     * Front point ids 1 to 7 map to indexes 0 to 6 here, matching Constans.FRONT_BODY_IMAGES.
     * "Arm" appears twice because two front points share the label.
     */
    private static final String[] FRONT_BODY_NAMES = {"Arm", "Shoulder", "Arm", "EIbow", "Thigh", "Knee", "Abdomen"};
    /**
     * Back point ids 8 to 12 map to indexes 0 to 4 here, matching Constans.BACK_BODY_IMAGES.
     */
    public static final String[] BACK_BODY_NAMES = {"Arm", "Shoulder", "Lower back", "Calf", "Thigh"};

    /**
     * Two-line program labels shown in the dialog, indexed by mPosition. The TENS, EMS and massage
     * arrays hold 5, 2 and 2 entries, and the arrow handlers wrap at those lengths.
     */
    private static final String[] PROGRAM_TENS = new String[]{"TENS - P1\nContinuous", "TENS - P2\nAcupuncture", "TENS - P3\nBurst", "TENS - P4\nHans", "TENS - P5\nModulation"};
    private static final String[] PROGRAM_EMS = new String[]{"EMS - P6\nStrengthening", "EMS - P7\nBuilding"};
    private static final String[] PROGRAM_MAS = new String[]{"MASSAGE - P8\nTap", "MASSAGE - P9\nKnead"};

    /**
     * Each BOTTOM_*_PROGRAM array runs parallel to the BOTTOM_*_MODE array below it, so one index
     * gives both bottom labels; for example, index 2 gives "TENS - P3" and "Burst".
     */
    private static final String[] BOTTOM_TENS_PROGRAM = new String[]{"TENS - P1", "TENS - P2", "TENS - P3", "TENS - P4", "TENS - P5"};
    private static final String[] BOTTOM_TENS_MODE = new String[]{"Continuous", "Acupuncture", "Burst", "Hans", "Modulation"};

    private static final String[] BOTTOM_EMS_PROGRAM = new String[]{"EMS - P6", "EMS - P7"};
    private static final String[] BOTTOM_EMS_MODE = new String[]{"Strengthening", "Building"};

    private static final String[] BOTTOM_MAS_PROGRAM = new String[]{"MASSAGE - P8", "MASSAGE - P9"};
    private static final String[] BOTTOM_MAS_MODE = new String[]{"Tap", "Knead"};

    public static final int READ_DATA = 1001;
    public static final int READ_PROGRESS_DELAY = 1000;
    public static final int READ_PROGRESS = 1003;
    public static final long LOOP_READ_TIME = 60000;

    ImageView mBack;

    ImageView mHeaderHeart;

    TextView mTens;

    TextView mEms;

    TextView mMas;

    TextView mFront;

    TextView mTvBack;

    BodyView mHuman;

    TextView mTvMode;

    TextView mTvProgram;

    RelativeLayout mRlHuman;

    Toolbar mToolbar;

    private String mMode;
    /**
     * Set to the first device program number of the chosen mode: 1, 6 or 8.
     */
    private int mModeType;
    /**
     * Zero-based index of the program within the current mode's arrays. showSelectDialog resets
     * it, and the arrows move it within 0 to 4 for TENS or 0 to 1 otherwise.
     */
    private int mPosition;

    AlertDialog mDialog;
    /**
     * Index into the front or back image and name arrays for the point last opened, chosen by
     * mIsFront.
     */
    private int mImgPosition;
    private boolean mIsFront = true;
    private int mPainLevel;
    /**
     * Device program number sent by setProgramMode: mPosition plus 1 for TENS (1 to 5), plus 6 for
     * EMS (6 to 7), plus 8 for massage (8 to 9).
     */
    private int mFavP;

    Unbinder unbinder;

    /**
     * Set true by showDialog and false by dismissDialog.
     */
    private AtomicBoolean mDialogShowing = new AtomicBoolean(false);


    public static final String TAG = "CurePositionFragment";

    public static CurePositionFragment newInstance() {
        return new CurePositionFragment();
    }


    /**
     * Applies the mode and program held by DeviceStateLogic to the buttons and bottom labels. It
     * returns early when the fragment is detached, because onModeSelected calls getString, which
     * needs an attached fragment. A mode outside the three cases leaves the screen unchanged.
     */
    @Override
    protected void dealOnReadState() {
        if (isAdded() == false) {
            return;
        }
        Log.i("devtest", "CurePositionFragment,dealOnReadState:" + DeviceStateLogic.getInstance().getMode());
        switch (DeviceStateLogic.getInstance().getMode()) {
            case MODE_TENS:
                onModeSelected(R.id.tens, DeviceStateLogic.getInstance().getCurePrograme());
                break;
            case MODE_EMS:
                onModeSelected(R.id.ems, DeviceStateLogic.getInstance().getCurePrograme());
                break;
            case MODE_MASS:
                onModeSelected(R.id.mas, DeviceStateLogic.getInstance().getCurePrograme());
                break;
        }
    }

    /**
     * Binds the layout, shows the header heart and reads the boolean "connect_mac" extra from the
     * host's intent. It registers this fragment as the host's connection listener; the cast
     * requires the host to be a CurePositionActivity.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.header_heart).setVisibility(View.VISIBLE);
        isSelectConnetedDevice = getActivity().getIntent().getBooleanExtra("connect_mac", false);
        initView(view);
        mHuman.setOnPainTouchEvent(this);
        ((CurePositionActivity) getActivity()).setmOnBleConnected(this);
        return view;
    }

    /**
     * Selects the mode and program currently reported by the device.
     */
    private void setDefaultModel() {
        Log.i("devTest", "getCurePrograme--------->" + DeviceStateLogic.getInstance().getCurePrograme());
        switch (DeviceStateLogic.getInstance().getMode()) {
            case MODE_TENS:
                Log.i("devTest", "setDefaultModel--------->1");
                onModeSelected(R.id.tens, DeviceStateLogic.getInstance().getCurePrograme());
                break;
            case MODE_EMS:
                Log.i("devTest", "setDefaultModel--------->2");
                onModeSelected(R.id.ems, DeviceStateLogic.getInstance().getCurePrograme());
                break;
            case MODE_MASS:
                Log.i("devTest", "setDefaultModel--------->3");
                onModeSelected(R.id.mas, DeviceStateLogic.getInstance().getCurePrograme());
                break;
        }


    }

    private boolean isSelectConnetedDevice = false;

    /**
     * Requests a fresh device state only while connected with a selected device. The read passes
     * this fragment, so returning to the screen can refresh the shown mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("devTest", " onResume()1");
        Log.i("devTest", " onResume()3:" + LT1102FManager.getInstantce(mContrext).isConnected());
        if (LT1102FManager.getInstantce(mContrext).isConnected() && LT1102FManager.getInstantce(mContrext).getSelectedDevice() != null) {
            Log.i("devTest", " onResume()2");
            LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);
        }
    }

    /**
     * Fills the view fields by id and routes every click to onClick. setDefaultView runs last
     * because it writes to mTvProgram, mTvMode and mHuman, which must already be found.
     */
    private void initView(View view) {
        mBack = view.findViewById(R.id.back);
        mHeaderHeart = view.findViewById(R.id.header_heart);
        mTens = view.findViewById(R.id.tens);
        mEms = view.findViewById(R.id.ems);
        mMas = view.findViewById(R.id.mas);
        mFront = view.findViewById(R.id.front);
        mTvBack = view.findViewById(R.id.tv_back);
        mHuman = view.findViewById(R.id.human);
        mTvMode = view.findViewById(R.id.tv_mode);
        mTvProgram = view.findViewById(R.id.tv_program);
        mRlHuman = view.findViewById(R.id.rl_human);

        mHeaderHeart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTens.setOnClickListener(this);
        mEms.setOnClickListener(this);
        mMas.setOnClickListener(this);
        mFront.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvMode.setOnClickListener(this);
        mTvProgram.setOnClickListener(this);
        mRlHuman.setOnClickListener(this);

        setDefaultView();
    }

    /**
     * Dispatches header, back, mode and front/back clicks. Ids with no case here, such as the
     * bottom labels and the body area, do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.header_heart:
                FavoriteActivity.launch(getActivity());
                break;
            case R.id.back:
                // Back opens the main activity through the host and finishes the host; it is
                // skipped when the fragment has no activity.
                if (getActivity() != null) {
                    ((CurePositionActivity) getActivity()).launchMainActivity();
                    getActivity().finish();
                }
                break;
            case R.id.tens:
                // The screen updates first with the mode's first program (TENS P1, "Continuous"),
                // and only then is the mode written to the device and its state read back.
                onModeSelected(R.id.tens, 1);
                LT1102FManager.getInstantce(mContrext).WriteMode(DeviceStateLogic.CureMode.MODE_TENS);
                LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);
                break;
            case R.id.ems:
                Log.i("devTest", "onModeSelected1");
                // Program 6 is the first EMS program, so onModeSelected shows "EMS - P6" and
                // "Strengthening".
                onModeSelected(R.id.ems, 6);
                LT1102FManager.getInstantce(mContrext).WriteMode(DeviceStateLogic.CureMode.MODE_EMS);
                LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);

                break;
            case R.id.mas:
                // Program 8 is the first massage program, so the labels become "MASSAGE - P8" and
                // "Tap".
                onModeSelected(R.id.mas, 8);
                LT1102FManager.getInstantce(mContrext).WriteMode(DeviceStateLogic.CureMode.MODE_MASS);
                LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);

                break;
            case R.id.front:
                selectedForCenter(R.id.front);
                break;
            case R.id.tv_back:
                selectedForCenter(R.id.tv_back);
                break;
        }
    }

    /**
     * BodyView reports the touched point by name, such as "front3". The name becomes a numeric id
     * (3) that drives the dialog.
     */
    @Override
    public void onPainClick(String name) {
        mHuman.logAllDots();
        Log.i("devTest999", "onPainClick:" + name);
        showSelectDialog(changeStrSelectToIntId(name));
    }


    /**
     * Builds and shows the treatment dialog for point id 1 to 12. The id picks the body image, the
     * title and, in TENS mode only, a recommended program index. An id of -1 matches no case, so
     * the layout's default image and title stay and mPosition stays 0.
     */
    private void showSelectDialog(final int selectedId) {

        if (getActivity() == null) {
            return;
        }


        View view = getLayoutInflater().inflate(R.layout.dialog_select_body, null);
        mDialog = new AlertDialog.Builder(getActivity()).setView(view).create();

        ImageView bodyImageView = view.findViewById(R.id.iv_body);
        final TextView bodyNameView = view.findViewById(R.id.tv_title);
        final TextView modeTextView = view.findViewById(R.id.tv_mode);
        final TextView tvPainTips = view.findViewById(R.id.tv_pain_tips);
        final TextView tvCommond = view.findViewById(R.id.tv_recommond);
        // The info icon shows a tip text for the point. An id outside 1 to 12 returns before the
        // dialog is shown.
        view.findViewById(R.id.iv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(getActivity(), 0, new CustomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        dialog.dismiss();
                    }
                });
                switch (selectedId) {
                    case 1:
                        dialog.setContent(getString(R.string.body_tips_front_point1_arm_bottom));
                        break;
                    case 2:
                        dialog.setContent(getString(R.string.body_tips_front_point2_shoulder));
                        break;
                    case 3:
                        dialog.setContent(getString(R.string.body_tips_front_point3_arm_top));
                        break;
                    case 4:
                        dialog.setContent(getString(R.string.body_tips_front_point4_Elbow));
                        break;
                    case 5:
                        dialog.setContent(getString(R.string.body_tips_front_point5_thigh));
                        break;
                    case 6:
                        dialog.setContent(getString(R.string.body_tips_front_point6_knee));
                        break;
                    case 7:
                        dialog.setContent(getString(R.string.body_tips_front_point7_abdomen));
                        break;
                    case 8:
                        dialog.setContent(getString(R.string.body_tips_back_point1_arm));
                        break;
                    case 9:
                        dialog.setContent(getString(R.string.body_tips_back_point2_shoulder));
                        break;

                    case 10:
                        dialog.setContent(getString(R.string.body_tips_back_point5_lower));
                        break;
                    case 11:
                        dialog.setContent(getString(R.string.body_tips_back_point4_calf));
                        break;
                    case 12:
                        dialog.setContent(getString(R.string.body_tips_back_point3_leg_crus));
                        break;
                    default:
                        return;
                }
                dialog.setTitle(getString(R.string.body_tips_title));
                dialog.show();
            }
        });
        final SeekBar bar = view.findViewById(R.id.seekbar);
        View painLevelView = view.findViewById(R.id.ll_pain_level);

        // The pain-level slider row is shown only when TENS is the selected mode.
        if (mTens.isSelected()) {
            painLevelView.setVisibility(View.VISIBLE);
        } else {
            painLevelView.setVisibility(View.GONE);
        }
        // Both values are cleared for each dialog. In EMS or massage mode, mPosition is never
        // reassigned below, so the dialog opens on the mode's first program.
        mPosition = 0;
        mPainLevel = 0;
        // Each case records the side and image index and sets the title. In TENS mode it also
        // picks a recommended program; for example, id 5 (front thigh) gives mImgPosition 4 and
        // mPosition 4, which is "TENS - P5 Modulation".
        switch (selectedId) {
            case 1:
                mIsFront = true;
                mImgPosition = 0;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[0]);
                bodyNameView.setText(FRONT_BODY_NAMES[0]);
                if (mTens.isSelected())
                    mPosition = 3;
                break;
            case 2:
                mIsFront = true;
                mImgPosition = 1;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[1]);
                bodyNameView.setText(FRONT_BODY_NAMES[1]);
                if (mTens.isSelected())
                    mPosition = 1;
                break;
            case 3:
                mIsFront = true;
                mImgPosition = 2;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[2]);
                bodyNameView.setText(FRONT_BODY_NAMES[2]);
                if (mTens.isSelected())
                    mPosition = 3;
                break;
            case 4:
                mIsFront = true;
                mImgPosition = 3;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[3]);
                bodyNameView.setText(FRONT_BODY_NAMES[3]);
                if (mTens.isSelected())
                    mPosition = 0;
                break;
            case 5:
                mIsFront = true;
                mImgPosition = 4;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[4]);
                bodyNameView.setText(FRONT_BODY_NAMES[4]);
                if (mTens.isSelected())
                    mPosition = 4;
                break;
            case 6:
                mIsFront = true;
                mImgPosition = 5;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[5]);
                bodyNameView.setText(FRONT_BODY_NAMES[5]);
                if (mTens.isSelected())
                    mPosition = 0;
                break;
            case 7:
                mIsFront = true;
                mImgPosition = 6;
                bodyImageView.setImageResource(Constans.FRONT_BODY_IMAGES[6]);
                bodyNameView.setText(FRONT_BODY_NAMES[6]);
                if (mTens.isSelected())
                    mPosition = 0;
                break;


            case 8:
                mIsFront = false;
                mImgPosition = 0;
                bodyImageView.setImageResource(Constans.BACK_BODY_IMAGES[0]);
                bodyNameView.setText(BACK_BODY_NAMES[0]);
                if (mTens.isSelected())
                    mPosition = 3;
                break;
            case 9:
                mIsFront = false;
                mImgPosition = 1;
                bodyImageView.setImageResource(Constans.BACK_BODY_IMAGES[1]);
                bodyNameView.setText(BACK_BODY_NAMES[1]);
                if (mTens.isSelected())
                    mPosition = 1;
                break;
            case 10:
                mIsFront = false;
                mImgPosition = 2;
                bodyImageView.setImageResource(Constans.BACK_BODY_IMAGES[2]);
                bodyNameView.setText(BACK_BODY_NAMES[2]);
                if (mTens.isSelected())
                    mPosition = 2;
                break;

            case 11:
                mIsFront = false;
                mImgPosition = 3;
                bodyImageView.setImageResource(Constans.BACK_BODY_IMAGES[3]);
                bodyNameView.setText(BACK_BODY_NAMES[3]);
                if (mTens.isSelected())
                    mPosition = 4;
                break;
            case 12:
                mIsFront = false;
                mImgPosition = 4;
                bodyImageView.setImageResource(Constans.BACK_BODY_IMAGES[4]);
                bodyNameView.setText(BACK_BODY_NAMES[4]);
                if (mTens.isSelected())
                    mPosition = 4;
                break;


        }

        Log.i("devTest", "Position::::::::::::" + mPosition);
        // Opening the dialog already writes the shown program to the device and requests a state
        // read, because setProgramMode does both.
        setProgramMode(modeTextView);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Holds the program chosen when the dialog opened, so the arrows can show the
        // recommendation label only while the user is back on that program.
        final int recommondPosition = mPosition;
        view.findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left arrow wraps from 0 to the last index of the selected mode: 4 for TENS,
                // 1 for EMS or massage.
                mPosition--;
                if (mPosition < 0) {
                    if (mTens.isSelected()) {
                        mPosition = PROGRAM_TENS.length - 1;
                    } else if (mEms.isSelected()) {
                        mPosition = PROGRAM_EMS.length - 1;
                    } else if (mMas.isSelected()) {
                        mPosition = PROGRAM_MAS.length - 1;
                    }
                }
                if (recommondPosition == mPosition) {
                    tvCommond.setVisibility(View.VISIBLE);
                } else {
                    tvCommond.setVisibility(View.INVISIBLE);
                }
                setProgramMode(modeTextView);
            }
        });

        view.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right arrow wraps past the end to 0; for example, in EMS a press at index 1
                // goes to 2, then resets to 0.
                mPosition++;
                if (mTens.isSelected()) {
                    if (mPosition > 4) {
                        mPosition = 0;
                    }
                } else {
                    if (mPosition > 1) {
                        mPosition = 0;
                    }
                }
                if (recommondPosition == mPosition) {
                    tvCommond.setVisibility(View.VISIBLE);
                } else {
                    tvCommond.setVisibility(View.INVISIBLE);
                }
                setProgramMode(modeTextView);
            }
        });

        view.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Treatment starts only when the manager reports a successful connection and has a
                // selected device; otherwise a warning dialog is shown and nothing is saved.
                if (LT1102FManager.getInstantce(mContrext).getmCurrentState() == LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS && LT1102FManager.getInstantce(mContrext).getSelectedDevice() != null) {

                    // initData runs before the setters so the new side, image index, pain level
                    // and position go into the data it prepares. The dialog is dismissed after
                    // CureActivity.launch.
                    DataSaveLogic.getInstance().initData();
                    DataSaveLogic.getInstance().getmSaveData().setFront(mIsFront);
                    DataSaveLogic.getInstance().getmSaveData().setImgPosition(mImgPosition);
                    Log.i("devTest", "--------setImgPosition3------------>" + mImgPosition);
                    DataSaveLogic.getInstance().setPainLevel(mPainLevel);
                    // The saved position is the dialog title text, which is the body name set from
                    // the name arrays.
                    DataSaveLogic.getInstance().setCurePosition(bodyNameView.getText().toString().trim());
                    CureActivity.launch(getActivity(), 1);
                    dismissDialog();
                } else {
                    CustomDialog dialog = new CustomDialog(getActivity(), 0, new CustomDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setContent("Please make sure that iSoothe® is turned on and connected.");
                    dialog.setTitle(getString(R.string.warning));
                    dialog.show();
                }
            }
        });


        // Every slider change is stored in mPainLevel. The number label shows only for levels
        // above 0, and starting treatment saves the last value.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPainLevel = progress;
                if (mPainLevel > 0) {
                    tvPainTips.setVisibility(View.VISIBLE);
                } else {
                    tvPainTips.setVisibility(View.GONE);
                }
                tvPainTips.setText(mPainLevel + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        showDialog();
    }

    /**
     * Shows the same turn-on-and-connect warning used by the start button.
     */
    private void showDisconnectDlg() {
        CustomDialog dialog = new CustomDialog(getActivity(), 0, new CustomDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirmed) {
                dialog.dismiss();
            }
        });

        dialog.setContent("Please make sure that iSoothe® is turned on and connected.");
        dialog.setTitle(getString(R.string.warning));
        dialog.show();
    }


    /**
     * Marks the dialog as showing before the check, and calls show only when the dialog exists and
     * is not already on screen.
     */
    private void showDialog() {
        mDialogShowing.set(true);
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }


    /**
     * Maps point names to ids: "front1" to "front7" give 1 to 7, "back1" to "back5" give 8 to 12,
     * and any other name gives -1.
     */
    private int changeStrSelectToIntId(String name) {
        switch (name) {
            case "front1":
                return 1;
            case "front2":
                return 2;
            case "front3":
                return 3;
            case "front4":
                return 4;
            case "front5":
                return 5;
            case "front6":
                return 6;
            case "front7":
                return 7;
            case "back1":
                return 8;
            case "back2":
                return 9;
            case "back3":
                return 10;
            case "back4":
                return 11;
            case "back5":
                return 12;
            default:
                return -1;

        }
    }

    /**
     * Uses the selected mode button to choose the label arrays and the program offset. It updates
     * the dialog label when one is passed, updates both bottom labels, and writes mode and program
     * to the device, then reads its state back. For example, EMS with mPosition 1 shows "EMS - P7"
     * and sends program 7. If no mode button is selected, nothing happens.
     */
    private void setProgramMode(TextView view) {
        if (mTens.isSelected()) {
            if (view != null)
                view.setText(PROGRAM_TENS[mPosition]);
            mTvProgram.setText(BOTTOM_TENS_PROGRAM[mPosition]);
            mTvMode.setText(BOTTOM_TENS_MODE[mPosition]);
            mFavP = mPosition + 1;
            LT1102FManager.getInstantce(mContrext).WriteModeAndProgramme(DeviceStateLogic.CureMode.MODE_TENS, mFavP);

            LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);

        } else if (mEms.isSelected()) {
            if (view != null)
                view.setText(PROGRAM_EMS[mPosition]);
            mTvProgram.setText(BOTTOM_EMS_PROGRAM[mPosition]);
            mTvMode.setText(BOTTOM_EMS_MODE[mPosition]);
            mFavP = mPosition + 6;
            LT1102FManager.getInstantce(mContrext).WriteModeAndProgramme(DeviceStateLogic.CureMode.MODE_EMS, mFavP);

            LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);

        } else if (mMas.isSelected()) {
            if (view != null)
                view.setText(PROGRAM_MAS[mPosition]);
            mTvProgram.setText(BOTTOM_MAS_PROGRAM[mPosition]);
            mTvMode.setText(BOTTOM_MAS_MODE[mPosition]);
            mFavP = mPosition + 8;
            LT1102FManager.getInstantce(mContrext).WriteModeAndProgramme(DeviceStateLogic.CureMode.MODE_MASS, mFavP);

            LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);

        }
    }

    /**
     * Selects one mode button and shows the given device program on the bottom labels. A program
     * outside the mode's range falls back to its first program: below 1 becomes 1, TENS above 5
     * becomes 1, EMS outside 6 to 7 becomes 6, massage outside 8 to 9 becomes 8. For example, EMS
     * with program 3 shows "EMS - P6". mPosition is not changed here. An unknown id leaves all
     * three buttons unselected.
     */
    public void onModeSelected(int id, int program) {
        mTens.setSelected(false);
        mEms.setSelected(false);
        mMas.setSelected(false);
        if (program < 1) {
            program = 1;
        }
        Log.i("devTest", "program-------->" + program);
        switch (id) {
            case R.id.tens:
                mTens.setSelected(true);
                mMode = getString(R.string.tens);
                mModeType = 1;
                if (program > 5) {
                    program = 1;
                }
                mTvProgram.setText(BOTTOM_TENS_PROGRAM[program - 1]);
                mTvMode.setText(BOTTOM_TENS_MODE[program - 1]);

                // The back view always uses the back body type. The front view uses the EMS body
                // type only in EMS mode, which matches selectedForCenter.
                if (mTvBack.isSelected()) {
                    mHuman.setBodyImageAndType(R.mipmap.img_back, DensityUtil.HUMAN_IMG_BACK);
                } else {
                    mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
                }
                break;
            case R.id.ems:
                mEms.setSelected(true);
                mMode = getString(R.string.ems);
                mModeType = 6;
                if (program > 7 || program < 6) {
                    program = 6;
                }
                mTvProgram.setText(BOTTOM_EMS_PROGRAM[program - 6]);
                mTvMode.setText(BOTTOM_EMS_MODE[program - 6]);

                if (mTvBack.isSelected()) {
                    mHuman.setBodyImageAndType(R.mipmap.img_back, DensityUtil.HUMAN_IMG_BACK);
                } else {
                    mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_EMS);
                }
                break;
            case R.id.mas:
                mMas.setSelected(true);
                mMode = getString(R.string.mas);
                mModeType = 8;
                if (program > 9 || program < 8) {
                    program = 8;
                }
                mTvProgram.setText(BOTTOM_MAS_PROGRAM[program - 8]);
                mTvMode.setText(BOTTOM_MAS_MODE[program - 8]);

                if (mTvBack.isSelected()) {
                    mHuman.setBodyImageAndType(R.mipmap.img_back, DensityUtil.HUMAN_IMG_BACK);
                } else {
                    mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
                }

                break;
        }

        Log.i("devTest", "mTvProgram-------->" + mTvProgram.getText().toString());
        Log.i("devTest", "mTvProgram-------->" + mTvMode.getText().toString());
    }


    /**
     * Initial screen before any device state arrives: TENS P1 labels and the front body. No mode
     * button is selected yet.
     */
    private void setDefaultView() {
        Log.i("devTest", "setDefaultView");
        mTvProgram.setText(BOTTOM_TENS_PROGRAM[0]);
        mTvMode.setText(BOTTOM_TENS_MODE[0]);
        mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
    }

    /**
     * Marks front or back as selected and redraws the body. In front view, EMS gets its own body
     * type while TENS and massage share the front type; an unknown id leaves both sides
     * unselected.
     */
    public void selectedForCenter(int id) {
        mTvBack.setSelected(false);
        mFront.setSelected(false);
        switch (id) {
            case R.id.front:
                mFront.setSelected(true);
                if (mTens.isSelected() || mMas.isSelected()) {
                    mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
                } else {
                    mHuman.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_EMS);
                }
                break;
            case R.id.tv_back:
                mTvBack.setSelected(true);
                mHuman.setBodyImageAndType(R.mipmap.img_back, DensityUtil.HUMAN_IMG_BACK);
                break;
        }
    }


    /**
     * Clears the showing flag first, then dismisses the dialog only if it exists and is on screen,
     * so repeated calls do nothing.
     */
    private void dismissDialog() {
        mDialogShowing.set(false);
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void onStartConnect() {

    }

    /**
     * On a successful connection, refreshes the device state and closes any open treatment dialog.
     * Other states are ignored.
     */
    @Override
    public void onStateChange(int state) {
        if (state == LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS) {
            LT1102FManager.getInstantce(mContrext).readDeviceState(CurePositionFragment.this);
            dismissDialog();
        }
    }
}
