/*
 * Shows a full-screen splash ad before opening MainActivity, with a consent dialog on the first
 * launch. onCreate either shows the dialog or goes straight to startMyActivity. The dialog's OK
 * button records consent and initialises LitePal and SevenUtils. startMyActivity decides between
 * loading an ad and jumping to MainActivity. fetchSplashAD tries a TTAdNative splash ad when
 * SevenUtils selects TYPE_CSJ, and falls back to a SplashAD on load or render failure; SplashAD
 * callbacks arrive through this activity's SplashADListener methods. canJump, toggled by onPause
 * and onResume, lets the jump after a dismissed ad happen only while the activity is in the
 * foreground.
 */
package com.pelsarix.takemedicinetoremind;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.PlatformConfig;
import com.yyes.MyXieyiDialog;
import com.yyes.csj.UIUtils;
import com.yyes.gdt.DemoUtil;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;
import com.yyes.utils.SPUtils;

import org.litepal.LitePal;

/**
 * 开屏页：展示开屏广告后进入主界面，开屏页禁止用户对返回按钮的使用
 */

public class SplashActivity2 extends Activity implements SplashADListener {
    /**
     * Set true in onResume and false in onPause; next() jumps only when it is already true,
     * otherwise it sets it so the following onResume performs the jump.
     */
    public boolean canJump = false;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    FrameLayout bgSplash;
    CSJSplashAd mCsjSplashAd;
    private SplashAD splashAD;
    private long firstTime;
    /**
     * When false, next() and the no-ad path finish the splash without starting MainActivity.
     */
    private boolean needStartDemoList = true;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * 为防止无广告时造成视觉上类似于"闪退"的情况，设定无广告时页面跳转根据需求延迟一定时间，demo给出的延时逻辑是从拉取广告开始计算，
     * 可以根据需要移除demo中的延时逻辑
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * 记录拉取广告的时间
     */
    private long fetchSplashADTime = 0;
    /**
     * Main-looper handler for the delayed exit posted by onNoAD; onDestroy clears its queue so
     * that exit cannot run after the activity is gone.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);
        firstTime = System.currentTimeMillis();

        container = (ViewGroup) findViewById(R.id.splash_container);
        bgSplash = (FrameLayout) findViewById(R.id.bgSplash);


        // A build without channel meta-data gives null, which is not huawei.
        if ("huawei".equalsIgnoreCase(AnalyticsConfig.getChannel(this))) {
            bgSplash.setBackgroundResource(R.color.black);
        }
        container = (ViewGroup) findViewById(R.id.splash_container);

        // Either value of custom_skip_btn leaves the skip view visible.
        boolean customSkip = getIntent().getBooleanExtra("custom_skip_btn", false);
        if (customSkip) {
            skipView = (TextView) findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        } else {
            skipView = (TextView) findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }

        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        // need_logo defaults to true, so only an explicit false hides the app logo.
        boolean needLogo = getIntent().getBooleanExtra("need_logo", true);
        if (!needLogo) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        // 开屏结束后是否打开主界面
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);

        // The dialog is created on every launch but only wired up when consent has not been saved;
        // its two buttons decide whether the app continues or closes.
        final MyXieyiDialog myBackDialog = CommonUtils.getMyXieyiDialog(SplashActivity2.this, "291"
                , false);

        if (!SPUtils.getXieyi(SplashActivity2.this)) {
            if (null != myBackDialog) {
                if (null != myBackDialog.mTvOK) {
                    myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtils.saveXieyi(SplashActivity2.this, true);
                            // isInit2 guards against running SevenUtils.init2 and the LitePal
                            // setup a second time.
                            if (!SevenUtils.isInit2) {
                                LitePal.initialize(SplashActivity2.this);
                                SevenUtils.init2(SplashActivity2.this);
                                //微信、QQ 分享 设置appid key
                                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                            }
                            // Consent is saved before this call, so its SPUtils.getXieyi check
                            // passes and an ad is fetched when the load flag allows it.
                            startMyActivity();
                            myBackDialog.dismiss();
                        }
                    });
                }

                if (null != myBackDialog.mTvCancel) {
                    myBackDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes the splash without saving consent, so the dialog
                            // comes back on the next launch.
                            myBackDialog.dismiss();
                            finish();
                        }
                    });
                }
            }
            // Non-cancelable, so the dialog can only be left through its OK or cancel button.
            myBackDialog.setCancelable(false);
        } else {
            // Consent already saved: skip the dialog and decide on the ad at once.
            startMyActivity();
        }
    }


    /**
     * Fetches an ad only when SevenUtils.isload returns 1 or 3 and at least one of saved consent,
     * isEndDay or isBaiduAdShow holds; every other case opens MainActivity and finishes
     * immediately.
     */
    public  void startMyActivity(){
        if (SevenUtils.isload(this).equalsIgnoreCase("1") || SevenUtils.isload(this).equalsIgnoreCase("3")) {
            skipView.setVisibility(View.VISIBLE);

            if (SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                } else {
                    fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);

                }
            } else {
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 判断权限集合 permissions 是否都有
     * <p/>
     * return true-表示listPermsissions列表中全部权限都授权了
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array contains no denial and yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1024 and any other code alike, the next step depends only on isload being 1;
        // unlike startMyActivity, a value of 3 here goes straight to MainActivity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
                fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
            } else {
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
                fetchSplashAD(this, container, skipView, YYUtils.APPID, YYUtils.SplashPosID, this, 0);
            } else {
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 拉取开屏广告：穿山甲开屏广告加载失败时改用广点通开屏广告
     *
     * @param activity          展示广告的activity
     * @param adContainer       展示广告的大容器
     * @param skipContainer     跳过按钮，使用穿山甲广告时隐藏
     * @param appId             应用ID
     * @param posId             广告位ID
     * @param adListener        广告状态监听器
     * @param fetchDelay        拉取广告的超时时长，设为0表示使用SDK默认的超时时长
     */
    private void fetchSplashAD(final Activity activity, final ViewGroup adContainer, final View skipContainer, String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {

        // init2 is also run here because a launch with consent already saved skips the dialog's
        // initialisation.
        if (!SevenUtils.isInit2) {
            SevenUtils.init2(this);
        }
        if (SevenUtils.isShowAdType(this, SevenUtils.isShowAdType) == SevenUtils.TYPE_CSJ) {

            // ad_view is shown while the TTAdNative ad loads and hidden again when the SplashAD
            // fallback takes over.
            findViewById(R.id.ad_view).setVisibility(View.VISIBLE);
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // Requests one splash ad accepting a 1080x1920 image with a 3500 ms timeout; a loaded
            // ad is only stored until render succeeds.
            mTTAdNative.loadSplashAd(new AdSlot.Builder().setCodeId(com.yyes.csj.YYUtils.SplashPosID)
                    .setImageAcceptedSize(1080, 1920)
                    .build(), new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    mCsjSplashAd = ad;
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    // Timing starts here, so onNoAD measures the minimum splash time from the
                    // start of the fallback, not from the first request.
                    fetchSplashADTime = System.currentTimeMillis();
                    splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
                    setSystemUi();
                    // This call only loads the ad; onADLoaded then displays it in container.
                    splashAD.fetchFullScreenAdOnly();
                    findViewById(R.id.ad_view).setVisibility(View.GONE);
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    // The ad is shown only after render success; a load success alone just stores
                    // it. A render failure falls back to GDT as a load failure does.
                    showSplashAd(ad, adContainer);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    onSplashLoadFail(error);
                }
            }, 3500);
            // The skip view is hidden on this path; its countdown text is updated only by
            // SplashAD's onADTick.
            skipContainer.setVisibility(View.INVISIBLE);
        } else {
            // Same sequence as the load-failure fallback, used when SevenUtils selects any type
            // other than TYPE_CSJ.
            fetchSplashADTime = System.currentTimeMillis();
            splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
            setSystemUi();
            splashAD.fetchFullScreenAdOnly();
            findViewById(R.id.ad_view).setVisibility(View.GONE);
        }
    }

    /**
     * Registers the close handler before attaching the ad view; bottomLayout loses any previous
     * children so only the ad is shown.
     */
    public void showSplashAd(CSJSplashAd ad, ViewGroup bottomLayout) {
        /*开屏广告注册事件*/
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {

                // Unlike next(), this exit ignores canJump and needStartDemoList.
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        /*广告加载*/
        View splashView = ad.getSplashView();
        // A View can have only one parent, so the splash view is detached first to avoid an
        // exception when it is added to bottomLayout.
        UIUtils.removeFromParent(splashView);
        bottomLayout.removeAllViews();
        bottomLayout.addView(splashView);
    }


    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {

        // splashAD is non-null here because it is assigned before fetchFullScreenAdOnly starts the
        // load.
        splashAD.showFullScreenAd(container);
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg()));
        /**
         * 为防止无广告时造成视觉上类似于"闪退"的情况，设定无广告时页面跳转根据需求延迟一定时间，demo
         * 给出的延时逻辑是从拉取广告开始算开始计算的,可以根据需要修改成自己的逻辑
         */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example with the 2000 ms minimum: a failure after 600 ms gives a 1400 ms delay, and a
        // failure after 2500 ms gives 0, so the splash lasts at least about two seconds from the
        // fetch.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能造成的视觉上类似于"闪退"的情况，根据设置的minSplashTimeWhenNoAD
        // 计算出还需要延时多少

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same exit as next(), but it does not wait for canJump.
                if (needStartDemoList) {
                    Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                    startActivity(intent);
                }
                SplashActivity2.this.finish();
            }
        }, shouldDelayMills);
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long l) {
        Log.i("AD_DEMO", "SplashADTick " + l + "ms");

        if (skipView != null) {
            // Rounds the remaining time to whole seconds: 4600 ms shows 5 and 4400 ms shows 4.
            long timeNum = Math.round(l / 1000f);
            skipView.setText(String.format(SKIP_TEXT, timeNum));
        }
    }

    private void next() {
        // false means the activity is paused; setting the flag defers the jump to the next
        // onResume instead of starting MainActivity from the background.
        if (canJump) {
            if (needStartDemoList) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dismissal that arrived while paused left canJump true, so the pending jump happens
        // now; on the first resume after onCreate the flag is still false and only gets set.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed exit posted by onNoAD so it cannot start MainActivity after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 开屏页一定要禁止用户对返回按钮的使用
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed so the user cannot leave the splash; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void setSystemUi() {
        Window _window = getWindow();
        // The listener reapplies the flag on every system UI visibility change, keeping the layout
        // stable while the full-screen ad is shown.
        _window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        _window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            setSystemUi();
        });
    }

    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener adListener, Integer
            fetchDelay) {
        // A null delay becomes 0, which the fetchSplashAD javadoc treats as the SDK default
        // timeout.
        if (fetchDelay == null) {
            fetchDelay = 0;
        }
        SplashAD splashAD = new SplashAD(activity, posId, adListener, fetchDelay);
        splashAD.setLoadAdParams(DemoUtil.getLoadAdParams("splash"));
        return splashAD;
    }
}
