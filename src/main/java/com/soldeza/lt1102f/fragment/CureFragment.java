/*
 * Shows and drives one treatment session on the connected device: programme tabs, intensity,
 * remaining time, lock, battery, play/pause and stop. User actions send commands through the
 * LT1102FManager singleton, then queue a HANDLE_READSTATE message that reads the device state
 * back. dealOnReadState redraws every view from the DeviceStateLogic singleton and schedules the
 * next read. Device notifications arrive through the implemented listener interfaces and update
 * DeviceStateLogic and the views the same way. Counting is shared with the TimerLogic singleton
 * and switched by TimerEvent posts on EventBus, while session records go to SPUtils and
 * DataSaveLogic; a stop or timer end records the session, and a disconnect returns to
 * CurePositionActivity.
 */
package com.soldeza.lt1102f.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.soldeza.lt1102f.MyApplication;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.NewBaseActivity;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.DeviceConnectStateChange;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.TimerLogic;
import com.soldeza.lt1102f.logic.TimerService;
import com.soldeza.lt1102f.model.CureState;
import com.soldeza.lt1102f.model.event.TimerEvent;
import com.soldeza.lt1102f.utils.IntentConstants;
import com.soldeza.lt1102f.utils.SPUtils;
import com.soldeza.lt1102f.view.ComplateDialog;
import com.soldeza.lt1102f.widget.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the manager's listener for battery, control, time reset, lock, strength and
 * programme events, as the activity's connection-state listener, and as TimerLogic's end listener,
 * so most screen updates arrive through these callbacks rather than by polling.
 */
public class CureFragment extends BaseFragment implements View.OnClickListener, LT1102FManager.OnBatteryNotify, LT1102FManager.OnDeviceControl,
        LT1102FManager.onTimeReset, LT1102FManager.OnLDeviceLock, LT1102FManager.OnStrengthChange, LT1102FManager.OnProgrameChange, DeviceConnectStateChange,
        TimerLogic.OnCureEndListener {
    private static final String TAG = "CureFragment";
    ImageView mBack;
    Toolbar mToolbar;
    SegmentTabLayout mTablayout1;
    SegmentTabLayout mTablayout2;
    SegmentTabLayout mTablayout3;
    ImageView mIvBattery;
    ImageView mIvOnOff;
    ImageView mIvPlay;
    ImageView mIvStop;
    ImageView mIvDown;
    ImageView mIvUp;
    ImageView mIvLock;
    TextView mTvBody;
    TextView mTvTime;
    TextView mTvIndensity;
    LinearLayout mLlTime;
    private ProgressDialog mProgressDilg;
    /**
     * What codes 100 and 101 do is decided in mHandler: 100 triggers a device state read and 101
     * closes the loading dialog.
     */
    private static final int HANDLE_READSTATE = 100;
    private static final int DISMISS_PROGRESS = 101;
    /**
     * Local copy of the device lock flag; it decides whether the up and down buttons are enabled
     * and which value dealLockState asks for next.
     */
    private boolean mIsLock = false;

    /**
     * Partial wake lock taken in onCreateView and released in onDestroy, so the CPU keeps running
     * while the screen is off during a session.
     */
    private PowerManager.WakeLock wl;

    /**
     * Bound to the main looper, so the state read and the dialog dismissal always run on the UI
     * thread, whichever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_READSTATE:
                    // Passes this fragment as the read callback; each reply is expected to come
                    // back through the base fragment and reach dealOnReadState.
                    LT1102FManager.getInstantce(mContrext).readDeviceState(CureFragment.this);
                    break;
                case DISMISS_PROGRESS:
                    // The isShowing check keeps a dialog that is already closed from being
                    // dismissed again when several DISMISS_PROGRESS messages queue up.
                    if (mProgressDilg.isShowing()) {
                        mProgressDilg.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    
    public static CureFragment newInstance() {
        return new CureFragment();
    }

    private String[] mTensTitles;
    private String[] mEmsTitles;
    private String[] mMasTitles;
    /**
     * Holds the last minute count picked in the time dialog; the default of 20 matches the entry
     * the picker preselects at index 10.
     */
    private int mSelectMinute = 20;
    /**
     * Filled in onCreateView with "10 min" to "30 min", 21 entries, each starting with a two-digit
     * number that the picker callback parses back out.
     */
    private List<String> mTextTimeList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i("walterTest", "onCreateView");
        // The wake lock comes from the application context rather than the fragment, so it does
        // not depend on the activity that hosts this fragment.
        PowerManager mgr = (PowerManager) MyApplication.getApp().getSystemService(Context.POWER_SERVICE);
        wl = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimerService");
        wl.acquire();
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        mTensTitles = getResources().getStringArray(R.array.tens_title);
        mEmsTitles = getResources().getStringArray(R.array.ems_title);
        mMasTitles = getResources().getStringArray(R.array.mas_title);
        // Builds the labels for 10 through 30 minutes inclusive.
        for (int i = 10; i <= 30; i++) {
            mTextTimeList.add(i + " min");
        }
        // initView must run first because initTablayout and setDefaultView use the view fields it
        // assigns.
        initView(view);
        initTablayout();
        setDefaultView();
        mTvBody.setText(DataSaveLogic.getInstance().getmSaveData().getCurePosition());
        // Clears any earlier count before the total is seeded from the device's remaining minutes
        // and seconds, so the display starts at the device's time.
        TimerLogic.getInstance().resetTimer();
        // 默认时间
        TimerLogic.getInstance().setTotalTime(DeviceStateLogic.getInstance().getRemainTime(), DeviceStateLogic.getInstance().getSecondTime());
        TimerLogic.getInstance().setmListener(this);
        ((NewBaseActivity)getActivity()).setmStateChange(this);
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any read already queued before sending an immediate one, so returning to the
        // screen does not stack duplicate reads.
        mHandler.removeMessages(HANDLE_READSTATE);
        mHandler.sendEmptyMessage(HANDLE_READSTATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("walterTest","CureFragment destroy----------------------------------------------------->");
        // Stops the count, resets TimerLogic and stops the TimerService that initListener started,
        // so no timing outlives this screen.
        stopTimer();
        TimerLogic.getInstance().resetTimer();
        Intent intent = new Intent(getContext(), TimerService.class);
        getContext().stopService(intent);
        if(wl != null){
            wl.release();
        }
    }

    private void initListener() {
        // Also called again after each reconnect from onStateChange, which restarts the service
        // and registers this fragment with the manager once more.
        Intent intent = new Intent(getContext(), TimerService.class);
        getActivity().startService(intent);
        LT1102FManager.getInstantce(mContrext).setOnStrengthChange(this);
        LT1102FManager.getInstantce(mContrext).setOnLockStateChange(this);
        LT1102FManager.getInstantce(mContrext).setOnProgrammeChange(this);
        LT1102FManager.getInstantce(mContrext).setBatterNotify(this);
        LT1102FManager.getInstantce(mContrext).setOnDeviceControl(this);
        LT1102FManager.getInstantce(mContrext).setTimeReset(this);
    }

    /**
     * All three tab rows get their titles, but setCurrentTab keeps only the row matching the
     * device mode visible.
     */
    private void initTablayout() {
        mTablayout1.setTabData(mTensTitles);
        mTablayout2.setTabData(mEmsTitles);
        mTablayout3.setTabData(mMasTitles);
        mTablayout1.setOnTabSelectListener(mTabLayoutListener1);
        mTablayout2.setOnTabSelectListener(mTabLayoutListener2);
        mTablayout3.setOnTabSelectListener(mTabLayoutListener3);
    }

    private OnTabSelectListener mTabLayoutListener1 = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switchTab(1, position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    private OnTabSelectListener mTabLayoutListener2 = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switchTab(2, position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    private OnTabSelectListener mTabLayoutListener3 = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            switchTab(3, position);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    /**
     * Maps a tab row and position to the mode and programme numbers the device takes: row 1 gives
     * mode 1 and programmes from 1, row 2 mode 6 and programmes from 6, row 3 mode 8 and
     * programmes from 8. For example, the second tab (position 1) of row 2 sends mode 6 and
     * programme 7.
     */
    private void switchTab(int frist, int secondPosition){
        int mode = 1;
        int programe = 1;
        switch (frist){
            case 1:
                mode = 1;
                programe = 1+secondPosition;
                break;
            case 2:
                mode = 6;
                programe = 6+secondPosition;
                break;
            case 3:
                mode = 8;
                programe = 8+secondPosition;
                break;
        }
        LT1102FManager.getInstantce(mContrext).WriteModeAndProgramme(mode,programe);
        // The device is reset right after the programme change, and the state is read back 300 ms
        // later so the views show what the device actually accepted.
        LT1102FManager.getInstantce(mContrext).resetDevice();
        mHandler.removeMessages(HANDLE_READSTATE);
        mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);

        // Clears the lock on screen straight away instead of waiting for a lock notification from
        // the device.
        mIsLock = false;
        setLockView();
    }

    /**
     * Reverses switchTab's numbering by subtracting each row's first programme number, for example
     * EMS programme 7 minus 6 selects tab 1. A mode other than the three listed leaves the tab
     * rows unchanged.
     */
    private void setCurrentTab() {
        switch (DeviceStateLogic.getInstance().getMode()) {
            case MODE_TENS:
                Log.i("walterTest5", "-------TENS---------------");
                mTablayout1.setVisibility(View.VISIBLE);
                mTablayout2.setVisibility(View.GONE);
                mTablayout3.setVisibility(View.GONE);
                mTablayout1.setCurrentTab(DeviceStateLogic.getInstance().getCurePrograme() - 1);
                break;
            case MODE_EMS:
                Log.i("walterTest5", "-----------MODE_EMS---------------");
                mTablayout1.setVisibility(View.GONE);
                mTablayout2.setVisibility(View.VISIBLE);
                mTablayout3.setVisibility(View.GONE);
                mTablayout2.setCurrentTab(DeviceStateLogic.getInstance().getCurePrograme() - 6);
                break;
            case MODE_MASS:
                Log.i("walterTest5", "-------MODE_MASS---------------");
                mTablayout1.setVisibility(View.GONE);
                mTablayout2.setVisibility(View.GONE);
                mTablayout3.setVisibility(View.VISIBLE);
                mTablayout3.setCurrentTab(DeviceStateLogic.getInstance().getCurePrograme() - 8);
                break;
        }
    }

    /**
     * Redraws time, intensity, battery, tabs and the back button from DeviceStateLogic; it is
     * called after every state read and when strength drops to zero.
     */
    private void setDefaultView() {
        setDefaultTime();
        setStrength();
        setBattery();
        setCurrentTab();
        setBackView();
    }

    /**
     * 设备既不在工作也不在暂停状态时显示back键，否则隐藏
     */
    private void setBackView() {
        if (!DeviceStateLogic.getInstance().isAtWork() && !DeviceStateLogic.getInstance().isAtPause()) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
        }
    }

    /**
     * Device levels 1 to 4 map to icons con_attery_04 down to con_attery_01; any other level falls
     * back to con_attery_01.
     */
    private void setBattery() {
        switch (DeviceStateLogic.getInstance().getBatter()) {
            case 1:
                mIvBattery.setImageResource(R.mipmap.con_attery_04);
                break;
            case 2:
                mIvBattery.setImageResource(R.mipmap.con_attery_03);
                break;
            case 3:
                mIvBattery.setImageResource(R.mipmap.con_attery_02);
                break;
            case 4:
                mIvBattery.setImageResource(R.mipmap.con_attery_01);
                break;
            default:
                mIvBattery.setImageResource(R.mipmap.con_attery_01);
        }
    }

    private void setStrength() {
        mTvIndensity.setText("" + DeviceStateLogic.getInstance().getCureStrength());
    }

    /**
     * Formats minutes and seconds as zero-padded "mm:ss". A second count of 60 is carried into the
     * minutes, so 4 min 60 s shows "05:00", and 12 min 7 s shows "12:07".
     */
    private void setDefaultTime() {
        StringBuilder stringBuilder = new StringBuilder();
        int second = DeviceStateLogic.getInstance().getSecondTime();
        int minute = DeviceStateLogic.getInstance().getRemainTime();
        if(second == 60){
            second = 0;
            minute = minute + 1;
        }
        if (minute >= 10) {
            stringBuilder.append(minute);
        } else {
            stringBuilder.append("0");
            stringBuilder.append(minute);
        }
        stringBuilder.append(":");
        if (second >= 10) {
            stringBuilder.append(second);
        } else {
            stringBuilder.append("0");
            stringBuilder.append(second);
        }
        mTvTime.setText(stringBuilder);
        // Hands the label to TimerLogic so the running count can write the time into the same
        // view.
        TimerLogic.getInstance().setTextView(mTvTime);
    }

    private void initView(View view) {
        mProgressDilg = new ProgressDialog(mContrext, "Loading", R.style.myCorDialog);

        mBack = view.findViewById(R.id.back);
        mToolbar = view.findViewById(R.id.toolbar);
        mTablayout1 = view.findViewById(R.id.tablayout1);
        mTablayout2 = view.findViewById(R.id.tablayout2);
        mTablayout3 = view.findViewById(R.id.tablayout3);
        mIvBattery = view.findViewById(R.id.iv_battery);
        mIvOnOff = view.findViewById(R.id.iv_on_off);
        mIvPlay = view.findViewById(R.id.iv_play);
        mIvStop = view.findViewById(R.id.iv_stop);
        mIvDown = view.findViewById(R.id.iv_down);
        mIvUp = view.findViewById(R.id.iv_up);
        mIvLock = view.findViewById(R.id.iv_lock);
        mTvBody = view.findViewById(R.id.tv_body);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvIndensity = view.findViewById(R.id.tv_indensity);
        mLlTime = view.findViewById(R.id.ll_time);
        mIvOnOff.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mIvStop.setOnClickListener(this);
        mIvDown.setOnClickListener(this);
        mIvUp.setOnClickListener(this);
        mIvLock.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // The loading dialog is shown on every view creation and closed by a DISMISS_PROGRESS
        // message two seconds later, whether or not a state read has finished.
        if (!mProgressDilg.isShowing()) {
            mProgressDilg.show();
        }
        mHandler.sendEmptyMessageDelayed(DISMISS_PROGRESS, 2000);
    }

    private void setStopView(boolean isOpen) {
        if (isOpen) {
            mIvStop.setImageResource(R.mipmap.stop);
        } else {
            mIvStop.setImageResource(R.mipmap.stop_yellow);
        }
    }

    /**
     * Runs after each device state read. It first schedules the next read 20 seconds later, which
     * keeps the state refreshing regularly, then starts or stops the count to match the work flag.
     * After that it tracks the pause time and redraws every view.
     */
    @Override
    protected void dealOnReadState() {
        Log.i("walterTest12","dealOnReadState");
        // Replies can come back after the fragment is detached; returning early avoids touching
        // views and resources that no longer belong to an activity.
        if(!isAdded()){
            return;
        }
        mHandler.removeMessages(HANDLE_READSTATE);
        mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 20000);
        if (DeviceStateLogic.getInstance().isAtWork()) {
            Log.i("walterTest12","dealOnReadState: is At Work");
            startTimer();
        } else {
            stopTimer();
        }

        // currentState records the last state seen: 1 idle, 2 paused, 3 working. The pause start
        // is saved only on a move from working to paused, so repeated paused reads do not move it.
        if (DeviceStateLogic.getInstance().isAtPause()) {
            if (currentState != 2) {
                setStopView(false);
                if (currentState == 3) {
                    // 记录暂停开始的时间
                    SPUtils.saveLastDeviceState(DeviceStateLogic.getInstance().getDeviceState());
                    SPUtils.saveLastPauseTimeMill(System.currentTimeMillis());
                }
                currentState = 2;
            }
        } else if (DeviceStateLogic.getInstance().isAtWork()) {
            // On a move from paused back to working, the time spent paused is added to the stored
            // total in whole seconds. For example, a 90,500 ms pause adds 90. Clearing the start
            // time afterwards stops the same pause from being counted twice.
            if (currentState == 2) {
                SPUtils.saveLastDeviceState(DeviceStateLogic.getInstance().getDeviceState());
                if (SPUtils.getLastPauseTimeMill() != 0) {
                    SPUtils.saveTotalPauseTime((int) (SPUtils.getTotalPauseTime() + (System.currentTimeMillis() - SPUtils.getLastPauseTimeMill())/1000));
                    SPUtils.saveLastPauseTimeMill(0);
                }
            }
            // Always 3 here, because this branch is only reached when the device reports that it
            // is at work.
            currentState = DeviceStateLogic.getInstance().isAtWork()?3:1;
            setStopView(true);
        } else {
            currentState = 1;
            setStopView(true);
        }
        TimerLogic.getInstance().setmCurrentIntensity(DeviceStateLogic.getInstance().getCureStrength());
        Log.i("walterTest11","dealOnReadState------------->" +DeviceStateLogic.getInstance().mState.toString());
        TimerLogic.getInstance().setCurrentTime(DeviceStateLogic.getInstance().getRemainTime(), DeviceStateLogic.getInstance().getSecondTime());
        setDefaultView();
        setPlayView();
        // 设置锁定图标
        mIsLock = DeviceStateLogic.getInstance().mState.isLockState();
        setLockView();
    }

    /**
     * Every state except pause shows the pause icon; only a paused device shows the begin icon.
     */
    private void setPlayView() {
        if (DeviceStateLogic.getInstance().getState() != DeviceStateLogic.CurrentState.STATE_PAUSE) {
            mIvPlay.setImageResource(R.mipmap.pause);
        } else {
            mIvPlay.setImageResource(R.mipmap.begin);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back is only visible while the device is neither working nor paused
                // (setBackView). It reopens the position screen and closes this activity.
                CurePositionActivity.launch(mContrext, 1);
                getActivity().finish();
                break;
            case R.id.iv_down: // -
                dealReduceStrength();
                break;
            case R.id.iv_lock:
                dealLockState();
                break;
            case R.id.iv_on_off: // 关机
                dealOnOrOff();
                break;
            case R.id.iv_play:
                dealPlayOrPause();
                break;
            case R.id.iv_stop:
                // Stop is ignored when no time remains (0:00 or less), when intensity is zero or
                // below, or when the device is in standby, so only a running or paused session can
                // be ended.
                if (((DeviceStateLogic.getInstance().getRemainTime() <= 0) && (DeviceStateLogic.getInstance().getSecondTime() <= 0))
                        || (DeviceStateLogic.getInstance().getCureStrength() <= 0) || DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_STANDBY) {
                } else {
                    dealStop();
                }
                break;
            case R.id.iv_up:
                // Once the completion dialog has been shown, the up button does nothing, so a
                // finished session cannot be restarted from this screen.
                if (isCompleteDialogShow) return;
                dealGainStrength(); // +
                break;
            case R.id.ll_time:
                dealTimeSelect();
                break;
        }
    }

    /**
     * The length can only be chosen before a session starts, meaning the device is in standby with
     * intensity 0; otherwise the activity shows the explanation text instead.
     */
    private void dealTimeSelect() {
        if (DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_STANDBY
                && DeviceStateLogic.getInstance().getCureStrength() == 0) {
            showTimeSelectDialog();
        } else {
            ((NewBaseActivity)getActivity()).showContextDialog(DIALOGTEXT_TIME_BAN);
        }
    }

    private static final String DIALOGTEXT_TIME_BAN = "Treatment time cannot be changed after treatment session started . Set treatment time prior to starting a treatment session.";

    private OptionsPickerView mPvCustomOptions;

    private void showTimeSelectDialog() {
        // The picker is built once and reused; later calls only reset its data and selection
        // before showing it.
        if (mPvCustomOptions == null) {
            mPvCustomOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Reads the first two characters of the chosen label, so index 5 ("15 min")
                    // gives 15. This relies on every entry starting with a two-digit number.
                    mSelectMinute = Integer.parseInt(mTextTimeList.get(options1).substring(0, 2));
                    setTime(mSelectMinute);
                }
            })
                    .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvCancel = v.findViewById(R.id.tv_cancel);
                            TextView tvOk = v.findViewById(R.id.tv_ok);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPvCustomOptions.dismiss();
                                }
                            });
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData passes the current selection to the
                                    // OnOptionsSelectListener above, which sends the new time to
                                    // the device.
                                    mPvCustomOptions.returnData();
                                    mPvCustomOptions.dismiss();
                                }
                            });
                        }
                    })
                    .isDialog(true)
                    .setTypeface(Typeface.DEFAULT)
                    .build();
        }
        mPvCustomOptions.setPicker(mTextTimeList);
        // Index 10 in the 10 to 30 list is "20 min", so the picker always opens at 20 minutes,
        // whatever was picked last.
        mPvCustomOptions.setSelectOptions(10);
        mPvCustomOptions.show();
    }

    private void setTime(int minute) {
        LT1102FManager.getInstantce(mContrext).setCureTime(minute);
        mHandler.removeMessages(HANDLE_READSTATE);
        // The delayed read brings the new time back from the device; the display itself is updated
        // by onTimeSet when the device confirms the change.
        mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);
    }

    private void dealOnOrOff() {
        LT1102FManager.getInstantce(mContrext).setDeviceControll(LT1102FManager.Controll.DEVICE_CONTROL_CLOSE);
    }

    /**
     * 1.暂停
     * 2.恢复
     */
    private void dealPlayOrPause() {
        // Only the resume and pause states toggle. Pausing stops the local count and resuming
        // restarts it, and in both cases the state is read back after 300 ms to confirm.
        if (DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_RESUME) {
            LT1102FManager.getInstantce(mContrext).setDeviceControll(LT1102FManager.Controll.DEVICE_CONTROL_PAUSE);
            stopTimer();
            Log.i("walterTest", "start pause~~~~~~~~~~~");
            mHandler.removeMessages(HANDLE_READSTATE);
            mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);
        } else if (DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_PAUSE) {
            LT1102FManager.getInstantce(mContrext).setDeviceControll(LT1102FManager.Controll.DEVICE_CONTROL_RESUME);
            startTimer();
            TimerLogic.getInstance().setResume();
            Log.i("walterTest", "start resuse~~~~~~~~~~~~");
            mHandler.removeMessages(HANDLE_READSTATE);
            mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);
        } else {
            // 不作处理
            Log.i("walterTest", "warning------------dealPlayOrPause---------------------");
        }
    }

    /**
     * Ends the session. It marks the completion dialog as shown, cancels every pending handler
     * message so the regular state reads stop, stores the remaining seconds, resets the device,
     * and then reads the final state once.
     */
    private void dealStop() {
        isCompleteDialogShow = true;
        mHandler.removeCallbacksAndMessages(null);
        DataSaveLogic.getInstance().setCureRemainTime(TimerLogic.getInstance().getmRemainSecond());
        Log.i("walterTest9999","setCureRemainTime:" + TimerLogic.getInstance().getmRemainSecond());
        setStopView(false);
        LT1102FManager.getInstantce(mContrext).resetDevice();
        LT1102FManager.getInstantce(mContrext).readDeviceState(new LT1102FManager.OnReadCureState() {
            @Override
            public void onReadState(CureState mState) {
                // The read reply is asynchronous, so it is dropped if the fragment or its activity
                // has gone away in the meantime.
                if(!isAdded() || getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                Log.i("walterTest9999", "getRemainTime3:" + mState.getRemainTime());
                Log.i("walterTest9999", "getRemainTime4:" + mState.getSecondTime());
                // Converts the device's minutes and seconds into seconds, for example 12 min 30 s
                // gives 750, before the session record is completed and the completion dialog is
                // shown.
                int cureTime = mState.getRemainTime() * 60 + mState.getSecondTime();
                Log.i("walterTest9999", "cureTime:" + cureTime);
                DataSaveLogic.getInstance().setCureTime(cureTime);
                DataSaveLogic.getInstance().setDataFinish(mContrext);
                ComplateDialog.createComleteDialog(getActivity()).show();
                stopTimer();
            }
        });
    }

    private boolean isCompleteDialogShow = false;

    private void dealLockState() {
        // Asks for the opposite of the local flag; mIsLock itself only changes when onLock or a
        // state read reports the device's answer.
        LT1102FManager.getInstantce(mContrext).setLockState(!mIsLock);
    }

    /**
     * 减小强度
     */
    private void dealReduceStrength() {
        if (DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_PAUSE) {
            // 不作处理
            return;
        }
        // Works from the displayed intensity rather than DeviceStateLogic. At 0 nothing is sent.
        // At 1 the step down reaches zero, so the local count is stopped and reset as well.
        int strength = Integer.parseInt(mTvIndensity.getText().toString());
        if (strength == 0) {
            return;
        } else if (strength == 1) {
            LT1102FManager.getInstantce(mContrext).reduceStrength();
            // 计时停
            stopTimer();
            Log.i("walterTest", "mStartSecond--------dealReduceStrength---------------");
            TimerLogic.getInstance().resetTimer();
        } else {
            LT1102FManager.getInstantce(mContrext).reduceStrength();
        }
        DeviceStateLogic.getInstance().setCureStrength(strength);
    }

    /**
     * Starting and stopping the count is done by posting a TimerEvent with code 0 or 1 on the
     * default EventBus; whatever subscribes to it does the actual counting.
     */
    private void startTimer() {
        EventBus.getDefault().post(new TimerEvent(0));
    }

    private void stopTimer() {
        EventBus.getDefault().post(new TimerEvent(1));
    }

    /**
     * 增大强度
     */
    private void dealGainStrength() {

        // Intensity changes are ignored while paused, so only play/resume can continue a paused
        // session.
        if (DeviceStateLogic.getInstance().getState() == DeviceStateLogic.CurrentState.STATE_PAUSE) {
            // 不作处理
            return;
        }
        int strength = Integer.parseInt(mTvIndensity.getText().toString());
        // 15 is the top intensity step this screen allows; from there the up button does nothing.
        if (strength == 15) {
            return;
        } else if (strength == 0) {
            LT1102FManager.getInstantce(mContrext).gainStrength();
            TimerLogic.getInstance().initTimer();
            startTimer();
            SPUtils.saveTotalPauseTime(0);
            SPUtils.saveLastPauseTimeMill(0);
            // 记录位置和日志
            SPUtils.saveCurePosition(DataSaveLogic.getInstance().getmSaveData().getImgPosition());
            SPUtils.saveIsFront(DataSaveLogic.getInstance().getmSaveData().isFront());
            SPUtils.saveCurePositionName(DataSaveLogic.getInstance().getmSaveData().getCurePosition());
            Log.i("walterTest", "--------setImgPosition2------------>" + SPUtils.getCurePosition());
            if (DeviceStateLogic.getInstance().getMode() == DeviceStateLogic.CureMode.MODE_TENS) {
                // The pain level is stored only in TENS mode; text that does not parse as an
                // integer is stored as -1.
                try {
                    SPUtils.savePainlevel(Integer.parseInt(DataSaveLogic.getInstance().getmSaveData().getPainLevel()));
                } catch (NumberFormatException e) {
                    SPUtils.savePainlevel(-1);
                }
            }
            Log.i("walterTest", "position3------------>" + SPUtils.getCurePositionName());
            DataSaveLogic.getInstance().getmSaveData().setDeviceMac(LT1102FManager.getInstantce(mContrext).getConnectedDeviceMac());
            DataSaveLogic.getInstance().setStartTime();
        } else {
            Log.i("walterTest", "gainStrength--------------------->1");
            LT1102FManager.getInstantce(mContrext).gainStrength();
        }
        DeviceStateLogic.getInstance().setCureStrength(strength);
    }

    @Override
    public void onBattery(int bat) {
        Log.i("CureFragment", "batter:" + bat);
        DeviceStateLogic.getInstance().setBatter(bat);
        setBattery();
    }

    @Override
    public void onLowWarning() {
        // A low-battery warning forces the lowest level, which setBattery shows with the
        // con_attery_04 icon.
        DeviceStateLogic.getInstance().setBatter(1);
        setBattery();
    }

    @Override
    public void onPrograme(int model, int prog) {
        Log.i("CureFragment", "mode:" + model);
        Log.i("CureFragment", "onPrograme:" + prog);
        // Remaps the device's reported mode numbers onto the first programme numbers of each tab
        // row: 2 becomes 6 and 3 becomes 8, while other values are kept unchanged.
        if(model == 2){
            model = 6;
        }else if(model == 3){
            model = 8;
        }
        DeviceStateLogic.getInstance().setCureModel(model);
        DeviceStateLogic.getInstance().setCurePrograme(prog);
        setCurrentTab();
    }

    @Override
    public void onStrength(int strength) {
        Log.i("CureFragment", "onStrength:" + strength);
        if(!isAdded()){
            return;
        }
        DeviceStateLogic.getInstance().setCureStrength(strength);
        setStrength();
        TimerLogic.getInstance().setmCurrentIntensity(strength);
        // When intensity reaches zero the session stops counting, the timer is reset and the views
        // are redrawn. Reaching 1 also triggers a read after 300 ms, so a session just started is
        // confirmed from the device.
        if (strength == 0) {
            stopTimer();
            TimerLogic.getInstance().resetTimer();
            mHandler.removeMessages(HANDLE_READSTATE);
            mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);
            setDefaultView();
        } else if(strength == 1){
            mHandler.removeMessages(HANDLE_READSTATE);
            mHandler.sendEmptyMessageDelayed(HANDLE_READSTATE, 300);
        }
    }

    @Override
    public void onLock(boolean isLock) {
        Log.i("CureFragment", "onLock:" + isLock);
        mIsLock = isLock;
        setLockView();
    }

    /**
     * While locked, the up and down buttons are disabled and dimmed to 0.7 alpha, and the lock
     * icon changes to match.
     */
    private void setLockView() {
        if (mIsLock) {
            mIvUp.setEnabled(false);
            mIvDown.setEnabled(false);
            mIvUp.setAlpha(0.7f);
            mIvDown.setAlpha(0.7f);
            mIvLock.setImageResource(R.mipmap.lock);
        } else {
            mIvUp.setEnabled(true);
            mIvDown.setEnabled(true);
            mIvUp.setAlpha(1f);
            mIvDown.setAlpha(1f);
            mIvLock.setImageResource(R.mipmap.unlock);
        }
    }

    @Override
    public void onControl(LT1102FManager.Controll con) {
        Log.i("CureFragment", "onControl*********************:" + con);
    }

    private int currentState = 1;

    /**
     * 连接状态变化：连接成功，或断开
     */
    @Override
    public void onStateChange(int state) {
        // Connection events can arrive after the fragment is detached, when getActivity and the
        // views can no longer be used.
        if(!isAdded()){
            return;
        }
        switch (state) {
            case LT1102FManager.DEVICE_CONNECT_STATE_SUCCESS:
                // After a reconnect, the loading dialog is shown for two seconds while the
                // listeners are registered again and the timer is set up anew.
                if (!mProgressDilg.isShowing()) {
                    mProgressDilg.show();
                }
                mHandler.sendEmptyMessageDelayed(DISMISS_PROGRESS, 2000);
                initListener();
                TimerLogic.getInstance().initTimer();
                break;
            case LT1102FManager.DEVICE_CONNECT_STATE_DIS_NOTACTIVIED:
            case LT1102FManager.DEVICE_CONNECT_STATE_DIS_ACTIVED:
                Log.i("walterTest6", "disconnected2");
                // On either kind of disconnect, the count is stopped, reset and paused. The screen
                // then goes back to CurePositionActivity as a new, cleared task, telling it that
                // the device disconnected and whether the completion dialog had already been
                // shown.
                stopTimer();
                TimerLogic.getInstance().resetTimer();
                TimerLogic.getInstance().setPause();
                Intent intent = new Intent(mContrext, CurePositionActivity.class);
                intent.putExtra(IntentConstants.HOME_POSITION, 1);
                intent.putExtra("show_disconnected", true);
                intent.putExtra("isCompleteDialog", isCompleteDialogShow);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTrim(final String time) {
        if(getActivity()==null || getActivity().isFinishing()){
            return;
        }
        // setText has to run on the UI thread, so the new time text is posted there, and a view
        // that is not yet assigned is skipped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTvTime != null){
                    mTvTime.setText(time);
                }
            }
        });
    }

    @Override
    public void onEnd() {
        Log.i("walterTest", "OnEnd");
        dealStop();
    }

    @Override
    public void onTimeSet(int time) {
        Log.i("walterTest", "setTimeReset----------->" + time);
        DeviceStateLogic.getInstance().setmCureTotalTime(time * 60);
        DeviceStateLogic.getInstance().setRemainTime(time);
        DeviceStateLogic.getInstance().setSecondTime(0);
        TimerLogic.getInstance().setTotalTime(time, 0);
        setDefaultTime();
    }

    @Override
    public void onStartConnect() {

    }

}
