/*
 * Base for every level fragment. It reads the level number and checkpoint from the arguments and
 * runs a 20 second countdown while resumed. It also handles the dialogs that follow a pass, a
 * time-out or running out of lives. Lives are held by the NavigationActivity: a time-out costs
 * one, and starting a countdown with none left opens the get-life dialog instead. The reward
 * video, set up in onCreate, is shown from those dialogs. adNum records why it was shown, so its
 * callbacks know whether to give a life and restart the timer, or to pass the level. Passing saves
 * the unlock and the current level, stops the timer, and next navigates by an action id built from
 * two checkpoints.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.simplegamelibrary.JumpCountDownTimer;
import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.dialog.BaseDialog;
import com.sybelia.simplegamelibrary.dialog.ClearanceDialog;
import com.sybelia.simplegamelibrary.dialog.GetLifeDialog;
import com.sybelia.simplegamelibrary.dialog.PassDialog;
import com.sybelia.simplegamelibrary.dialog.TimeOutDialog;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.MyHomeFragment;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;
import com.sybelia.simplegamelibrary.utils.MediaManager;
import com.sybelia.simplegamelibrary.utils.SharedPreferencesUtil;
import com.yyes.gdt.YYUtils;

import com.pelsarix.takemedicinetoremind.SevenUtils;

import java.util.Map;
import java.util.Objects;

public abstract class BaseFragment extends Fragment implements JumpCountDownTimer.Callback {


    /**
     * Countdown length in seconds.
     */
    private static final int TIME = 20;//总时间
    protected MediaManager mMediaManager;
    protected int mPointnum;
    private NavigationActivity mActivity;
    private JumpCountDownTimer mCountDownTimer;
    /**
     * Holds the timer's getCurrentTime value, saved by pauseCountDown. restartCountDown passes it
     * back to startCountDown, which treats it as seconds.
     */
    private int mPasueTime;
    protected String tipStr;
    protected CheckPointEntity mCheckPointEntity;
    private RewardVideoAD rewardVideoAD;
    /**
     * Why the reward video is showing: 1 grants an extra life, 3 skips the level, and -1 means no
     * request is pending.
     */
    private int adNum = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPointnum = arguments.getInt("pointnum");
            mCheckPointEntity = arguments.getParcelable("check_point");
            if (getActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getActivity()).updataCheckPoint(mPointnum);
            }
        }


        // Created once per fragment. The callbacks act only on adNum and ignore the rest.
        rewardVideoAD = new RewardVideoAD(getActivity(), YYUtils.RewardVideo, new RewardVideoADListener() {

            @Override
            public void onADLoad() {


            }

            @Override
            public void onVideoCached() {


            }

            @Override
            public void onADShow() {


            }

            @Override
            public void onADExpose() {


            }

            @Override
            public void onReward(Map<String, Object> map) {

            }

            @Override
            public void onADClick() {


            }

            @Override
            public void onVideoComplete() {


                if (adNum == 1) {
                    // Adds a life, then startCountDown(TIME) creates a fresh 20 s timer. The
                    // restartCountDown that follows finds that timer set and changes nothing.
                    mActivity.setLifrNum(mActivity.getLifrNum() + 1);
                    startCountDown(TIME);

                    restartCountDown();

                } else if (adNum == 3) {

                    // Skip request: the level counts as passed and the game moves on.
                    Toast.makeText(getContext(), "看视频跳过", Toast.LENGTH_SHORT).show();
                    saveData();
                    next();
                }


            }

            @Override
            public void onADClose() {


                // Reloads after every close so the next showAD has an ad ready. The request is
                // spent, so an error of that reload neither restarts nor skips again.
                adNum = -1;
                rewardVideoAD.loadAD();
            }

            @Override
            public void onError(AdError adError) {


                if (adNum == 1) {


                    // With no life added, this resumes from the paused time if lives remain, and
                    // otherwise opens the get-life dialog again.
                    restartCountDown();
                } else if (adNum == 3) {

                    // A failed ad still passes the level, the same as a finished video.
                    Toast.makeText(getContext(), "看视频跳过", Toast.LENGTH_SHORT).show();
                    saveData();
                    next();
                }


            }
        });


        if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {

            rewardVideoAD.loadAD();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The media manager is released here and rebuilt in onResume. The timer is dropped, so
        // onResume starts a new full 20 s countdown rather than the remaining time.
        mMediaManager.release();
        mMediaManager = null;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof NavigationActivity) {

            // mActivity is assigned only here. startCountDown, updataTick and onFinish all depend
            // on it, so they need a NavigationActivity host that has been resumed.
            mActivity = (NavigationActivity) getActivity();
            mActivity.currentFragment = this;
            // The home screen has no countdown, nor has a level behind its pass, time-out, life or
            // clearance dialog: those stopped it, and their buttons go on from there.
            if (!(this instanceof MyHomeFragment) && !isDialogShown()) {
                startCountDown(TIME);
            }
        }
        if (null == mMediaManager) {
            mMediaManager = new MediaManager(getContext());
        }

    }

    private boolean isDialogShown() {
        // Any BaseDialog among this fragment manager's fragments counts as shown.
        for (Fragment fragment : Objects.requireNonNull(getFragmentManager()).getFragments()) {
            if (fragment instanceof BaseDialog) {
                return true;
            }
        }
        return false;
    }

    private void startCountDown(int time) {


        // With no lives left, no timer starts and the get-life dialog opens instead.
        if (mActivity.getLifrNum() > 0) {
            // The null check keeps repeated calls from stacking timers. With 20, the timer runs 20
            // * 1000 + 100 = 20100 ms and ticks every 1000 ms.
            if (null == mCountDownTimer) {
                mCountDownTimer = new JumpCountDownTimer(this, time * 1000 + 100, 1000);
                mCountDownTimer.start();
            }

        } else {

            showGetLifeDialog();
        }


    }

    /**
     * In this dialog every exit path goes home, and only watching the video can continue the
     * level.
     */
    public void showGetLifeDialog() {
        GetLifeDialog dialog = new GetLifeDialog();
        dialog.show(getFragmentManager(), "get_life_dialog_tag");
        // Called after show. If a timer is running, it stores the remaining time and stops it.
        pauseCountDown();
        dialog.setOnclcikListener(new GetLifeDialog.GetLifeClickEvent() {
            @Override
            public void back(GetLifeDialog dialog) {
                backToHome();
            }

            @Override
            public void share(GetLifeDialog dialog) {

                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity) {
                    ((NavigationActivity) activity).shareWithbar();
                }

            }

            @Override
            public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {
                if (isBackKeyPress) {

                    backToHome();
                }
            }

            @Override
            public void watchTv(GetLifeDialog dialog) {
                adNum = 1;

                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {

                    rewardVideoAD.showAD();
                }


            }

            @Override
            public void cancel(GetLifeDialog dialog) {

                backToHome();
            }
        });
    }

    /**
     * Unlike showGetLifeDialog, this one uses its own text, cancel resumes the paused countdown,
     * and dismissing it does nothing.
     */
    public void showGetLifeDialog2() {
        GetLifeDialog dialog = GetLifeDialog.newInstance(getString(R.string.get_life_text1));
        dialog.show(getFragmentManager(), "get_life_dialog_tag");
        pauseCountDown();
        dialog.setOnclcikListener(new GetLifeDialog.GetLifeClickEvent() {
            @Override
            public void back(GetLifeDialog dialog) {

                backToHome();
            }

            @Override
            public void share(GetLifeDialog dialog) {

                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity) {
                    ((NavigationActivity) activity).shareWithbar();
                }

            }

            @Override
            public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {

            }

            @Override
            public void watchTv(GetLifeDialog dialog) {
                adNum = 1;

                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {

                    rewardVideoAD.showAD();
                }


            }

            @Override
            public void cancel(GetLifeDialog dialog) {
                restartCountDown();
            }
        });

    }

    public String getTipStr() {
        return tipStr;
    }

    public abstract boolean onBackPressed();

    public void saveData() {

        // The unlock flag is saved only the first time the level is passed.
        if (!mCheckPointEntity.isUnlock()) {//保存数据

            mCheckPointEntity.setUnlock(true);
            mCheckPointEntity.save();
        }
        int currentLevel = MyHomeFragment.getCurrentLevel();
        // Raises the stored level only when this level is at or above it and is not the last. With
        // 30 levels and current level 5: playing 5 stores 6, replaying 3 leaves 5, and playing 30
        // leaves it unchanged.
        if ((currentLevel <= mPointnum) && (mPointnum < MyHomeFragment.getmCheckPointAllNum())) {

            SharedPreferencesUtil.getInstance(Objects.requireNonNull(getContext()).getApplicationContext()).putData("current_check_point", mPointnum + 1);
            MyHomeFragment.setCurrentLevel(mPointnum + 1);//保存当前打关数

        }

        MyHomeFragment.notifyPageData();

        // Stops the countdown, so a passed level cannot time out.
        complete();
    }

    protected void showDialog(String str) {
        // Returns without a dialog when DoubleClickUtils reports a repeat within 300.
        if(DoubleClickUtils.isDoubleClick(300)){
            return;
        }
        PassDialog dialog = PassDialog.newInstance(mPointnum, str);
        dialog.show(Objects.requireNonNull(getFragmentManager()), "pass_dialog_tag");
        dialog.setOnclcikListener(new PassDialog.PassClickEvent() {
            @Override
            public void nextLevel(PassDialog dialog) {

                next();
            }

            @Override
            public void back(PassDialog dialog) {

                backToHome();
            }

            @Override
            public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {
                if (isBackKeyPress) {

                    backToHome();
                }
            }

            @Override
            public void share(PassDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity) {
                    ((NavigationActivity) activity).shareWithbar();
                }
            }


        });
    }

    private void backToHome() {

        View view = getView();
        // With no view, for example after teardown, the navigation is skipped.
        if (null == view) return;
        Navigation.findNavController(view).navigate(R.id.action_to_navigation_home);

    }

    public void next() {

        // The last level shows the clearance dialog instead of navigating.
        if (mPointnum == MyHomeFragment.getmCheckPointAllNum()) {

            ClearanceDialog clearanceDialog = new ClearanceDialog();
            clearanceDialog.show(getFragmentManager(), "clearance_dialog_tag");
            clearanceDialog.setOnclcikListener(new ClearanceDialog.ClearanceClickEvent() {
                @Override
                public void onRight(ClearanceDialog dialog) {
                    backToHome();
                }

                @Override
                public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {

                }
            });
        } else {

            // Looks up the following level's entity using the current point number.
            CheckPointEntity nextCheckPointEntity = MyHomeFragment.getmCheckPointEntitiy(mPointnum);

            // For example, type x going from point 3 to point 4 gives
            // action_navigation_x3_to_navigation_x4. The navigation graph must define that id.
            String action = "action_navigation_" + mCheckPointEntity.getType() + mCheckPointEntity.getPointNum() + "_to_navigation_" + nextCheckPointEntity.getType() + nextCheckPointEntity.getPointNum();
            int id = getResources().getIdentifier(action, "id", Objects.requireNonNull(getContext()).getPackageName());
            // Id 0 means there is no such action: a stack trace is printed and the fragment stays
            // where it is.
            if (id == 0) {
                try {
                    throw new ClassNotFoundException("请检查navigation是否定义action:  " + action);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();

                }
                return;
            }

            Bundle bundle = new Bundle();
            // The next fragment's onCreate reads these two keys.
            bundle.putInt("pointnum", mPointnum + 1);

            bundle.putParcelable("check_point", nextCheckPointEntity);

            Navigation.findNavController(Objects.requireNonNull(getView())).navigate(id, bundle);
        }
    }

    public float dp2px(float dp) {

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void updataTick(long currentTick) {

        // Each tick is passed to the activity for display.
        mActivity.updata((int) currentTick);
    }

    @Override
    public void onFinish() {

        // Clearing the timer lets the restart button's startCountDown create a new one.
        mCountDownTimer.cancel();
        mCountDownTimer = null;
        // The life is taken before the dialog, so restart may go straight to the get-life dialog.
        mActivity.setLifrNum(mActivity.getLifrNum() - 1);

        timeOutDialog();


    }

    private void timeOutDialog() {

        TimeOutDialog dialog = new TimeOutDialog();
        dialog.show(getFragmentManager(), "time_out_dialog_tag");
        dialog.setOnclcikListener(new TimeOutDialog.TimeOutClickEvent() {
            @Override
            public void skipLevel(TimeOutDialog dialog) {

                // Handled by the video callbacks: a finished or failed ad saves the level and
                // moves on. While ads are off, nothing happens.
                adNum = 3;
                if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {

                    rewardVideoAD.showAD();
                }


            }

            @Override
            public void restart(TimeOutDialog dialog) {
                // Restart grants the full TIME, not the time that was left.
                startCountDown(TIME);

            }

            @Override
            public void cancel(TimeOutDialog dialog) {
                backToHome();

            }

            @Override
            public void back(TimeOutDialog dialog) {
                backToHome();
            }

            @Override
            public void share(TimeOutDialog dialog) {
                FragmentActivity activity = getActivity();
                if (activity instanceof NavigationActivity) {
                    ((NavigationActivity) activity).shareWithbar();
                }
            }

            @Override
            public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {
                if (isBackKeyPress) {
                    backToHome();
                }
            }
        });

    }

    /**
     * Skips the level through the reward video, as the time-out dialog's skip does: the level is
     * passed when the video ends (or no ad comes), and nothing happens while ads are off.
     */
    public void skipLevel() {
        adNum = 3;
        if (SevenUtils.isload(getActivity()).equalsIgnoreCase("1")) {
            rewardVideoAD.showAD();
        }
    }

    public void pauseCountDown() {


        if (mCountDownTimer != null) {
            // Stores the remaining time before the timer is cancelled and dropped.
            mPasueTime = (int) mCountDownTimer.getCurrentTime();
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void restartCountDown() {

        // If no timer was running at the last pause, mPasueTime keeps its old value. It starts at
        // 0, which gives a 100 ms countdown.
        startCountDown(mPasueTime);
    }

    public void complete(){


        // Harmless to call with no timer running.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }


    }

}
