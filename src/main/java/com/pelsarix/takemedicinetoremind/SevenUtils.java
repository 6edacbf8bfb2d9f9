/*
 * Decides whether and where to show ads, and starts the analytics and ad SDKs. init() must run
 * first: it sets the release time in CommonData, the per-channel day offsets and endDay, and the
 * placement IDs. isload() then combines a remote switch, those time windows, the privacy agreement
 * and a day counter kept in preferences into a code of "1", "2" or "3". The show* helpers route to
 * the GDT or CSJ helper by a remotely configured type. isBaiduAdShow() writes to preferences, so
 * every isload() call can advance its counter.
 */
package com.pelsarix.takemedicinetoremind;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.ParamManager;
import com.yyes.csj.TTCustomController;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SevenUtils {

    /**
     * Codes returned by isload(): "2" hides ads, "1" shows them, and "3" allows banners and native
     * pictures but not the home interstitial.
     */
    public static String hindAd = "2";
    public static String showAd = "1";
    public static String showAdNoInt = "3";

    /**
     * Ad network codes compared with the remote ad type. Only TYPE_GDT and TYPE_CSJ are checked in
     * this class.
     */
    public static int TYPE_WJ = 1 ;
    public static int TYPE_AI = 2 ;
    public static int TYPE_APPX = 3 ;
    public static int TYPE_GDT = 4 ;
    public static int TYPE_SSP = 5 ;
    public static int TYPE_MYAD = 6 ;
    public static int TYPE_360 = 7 ;
    public static int TYPE_CSJ = 8 ;

    /**
     * Extra days after CommonData.endTime before isEndDay() turns true. init() overwrites it for
     * known channels, and other channels keep 30.
     */
    public static int endDay = 30;
    /**
     * Product code passed to the dialog helpers; init2() also sends 273 to ParamManager.
     */
    private static String TYPE_AD = "273" ;
    public static boolean isInit2 = false ;
    /**
     * Remote keys that isShowAdType() looks up for each placement.
     */
    public static String isShowAdType = "takemedicinetoremind_splash" ;
    public static String isShowAdType2 = "takemedicinetoremind_banner" ;
    public static String isShowAdType3 = "takemedicinetoremind_pic_world" ;
    public static String isShowAdType4 = "takemedicinetoremind_pic" ;

    /**
     * Returns true only once the current Unix time in seconds is strictly past endTime plus endDay
     * days. For example, with endDay 5 the limit is 432000 seconds after the parsed end time.
     */
    public static boolean isEndDay(Context context) {
        long nowTime = System.currentTimeMillis();
        String takemedicinetoremindEndTime = CommonData.endTime;
        long end_time = getTime(takemedicinetoremindEndTime) + endDay*24*3600;
        long nowTime2 = nowTime/1000;
        if(nowTime2-end_time > 0){
            return true;
        }
        return false ;
    }

    /**
     * Same test as isEndDay(), but the offset comes from the per-channel day_* value. An unknown
     * or null channel uses 0, so it turns true as soon as endTime has passed.
     */
    public static boolean isload2(Context context) {
        long nowTime = System.currentTimeMillis();
        String takemedicinetoremindEndTime = CommonData.endTime;
        int day2 = 0 ;
        String name = AnalyticsConfig.getChannel(context);
        // A null channel matches none of the names. The day_* values read here are only meaningful
        // after init() has assigned them.
        if("oppo".equalsIgnoreCase(name)){
            day2 = CommonData.day_oppo ;
        }else if("vivo".equalsIgnoreCase(name)){
            day2 = CommonData.day_vivo ;
        }else if("xiaomi".equalsIgnoreCase(name)){
            day2 = CommonData.day_xiaomi ;
        }else if("baidu".equalsIgnoreCase(name)){
            day2 = CommonData.day_baidu ;
        }else if("qq".equalsIgnoreCase(name)){
            day2 = CommonData.day_qq ;
        }else if("360".equalsIgnoreCase(name)){
            day2 = CommonData.day_360 ;
        }else if("huawei".equalsIgnoreCase(name)){
            day2 = CommonData.day_huawei ;
        }

        long end_time = getTime(takemedicinetoremindEndTime) + day2*24*3600 ;
        long nowTime2 = nowTime/1000;
        if(nowTime2-end_time > 0){
            return true;
        }
        return false ;
    }

    public static String isload(Context c) {
        // A non-empty remote value is returned as it is and skips every local rule below.
        String channelIsOpen = ParamManager.getInstance().getChannelIsOpen();
        if(channelIsOpen == null || channelIsOpen.equalsIgnoreCase("") || channelIsOpen.length() == 0){
            // Before the channel window ends, the result is always hindAd. After it, ads stay
            // hidden only while the agreement is not accepted, endDay has not passed and the day
            // counter is not yet over 1. Because of short-circuiting, isBaiduAdShow() and its
            // write to preferences run only when both earlier checks pass.
            if(isload2(c)){
                if(!com.yyes.utils.SPUtils.getXieyi(c) && !isEndDay(c) && !isBaiduAdShow(c)){
                    return hindAd ;
                }
                return showAd ;
            }
        }else{
            return channelIsOpen ;
        }
        return hindAd ;
    }

    /**
     * Parses the "yyyy-MM-dd-HH-mm-ss" form and keeps the first 10 digits of the millisecond
     * value, which gives seconds for 13-digit values. A ParseException is printed and yields 0.
     */
    public static int getTime(String user_time) { //将字符串转为时间戳
        long total=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str =  String.valueOf(l);
            str =  str.substring(0,10);
            total = Integer.valueOf(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) total;
    }

    /**
     * 获取应用程序版本名
     * @param context 上下文
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // Get the package info
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Must run before isload(), isEndDay() or the show helpers, because it fills in the times and
     * offsets they read. It also pre-initialises the analytics SDK with the key and channel from
     * the manifest meta-data.
     */
    public static void init(Context context){
        UMConfigure.preInit(context, CommonUtils.getMetaDataFromAppication(context,"UMENG_APPKEY") , CommonUtils.getMetaDataFromAppication(context,"UMENG_CHANNEL"));
        CommonData.endTime = "2025-9-10-18-00-00";
        CommonData.day_oppo = 0 ;
        CommonData.day_vivo = 0 ;
        CommonData.day_xiaomi = 0 ;
        CommonData.day_huawei = 0 ;
        CommonData.day_360 = 1 ;
        CommonData.day_qq = 0 ;
        CommonData.day_baidu = 0 ;

        String name = AnalyticsConfig.getChannel(context);

        YYUtils.APPID = "YOUR_GDT_APP_ID" ;
        // A build without channel meta-data gives a null name; the checks below put the constant
        // first, so it keeps the default rules.
        if(name!=null && name.equalsIgnoreCase("huawei")){
            YYUtils.BannerPosID2 = "1090395264837934";
            YYUtils.InterteristalPosID2 = "8000399284330937" ;
            YYUtils.SplashPosID = "1000695214530925" ;
            YYUtils.PicXiaohuaID = "9010096274539950" ;
            YYUtils.PicID = "7040894234336888" ;
            YYUtils.PicOrWorldID = "8040691234239922" ;
            YYUtils.RewardVideo = "2061924087785254" ;
        }else{
            YYUtils.BannerPosID2 = "6080798204138718";
            YYUtils.InterteristalPosID2 = "3040294294830801" ;
            YYUtils.SplashPosID = "9090190204935890" ;
            YYUtils.PicXiaohuaID = "3000797244039795" ;
            YYUtils.PicID = "8040893264533753" ;
            YYUtils.PicOrWorldID = "5050094204035797" ;
            YYUtils.RewardVideo = "6021224067087221" ;
        }


        //CSJ
        com.yyes.csj.YYUtils.APPID = "YOUR_CSJ_APP_ID" ;
        com.yyes.csj.YYUtils.SplashPosID = "887588642" ;
        com.yyes.csj.YYUtils.PicID = "946863487" ;
        com.yyes.csj.YYUtils.BannerPosID2 = "946862548" ;
        com.yyes.csj.YYUtils.InterteristalPosID2 = "946863568" ;
        com.yyes.csj.YYUtils.PicXiaohuaID = "946863489" ;
        com.yyes.csj.YYUtils.PicOrWorldID = "946863495" ;

        // This call goes through isBaiduAdShow(), so running init() can also advance the stored
        // day counter. While that counter is 1 or less, both the CSJ and the GDT IDs are replaced
        // for every channel.
        if(!isBaiduAdShow(context)){
            com.yyes.csj.YYUtils.SplashPosID = "890904893" ;
            com.yyes.csj.YYUtils.BannerPosID2 = "964187580" ;
            com.yyes.csj.YYUtils.InterteristalPosID2 = "970225402" ;
            com.yyes.csj.YYUtils.PicXiaohuaID = "970225375" ;
            com.yyes.csj.YYUtils.PicOrWorldID = "970225375" ;
            com.yyes.csj.YYUtils.PicID = "970225375" ;

            YYUtils.BannerPosID2 = "2200228762659026";
            YYUtils.InterteristalPosID2 = "8220920702947929" ;
            YYUtils.SplashPosID = "2250328722542606" ;
            YYUtils.PicXiaohuaID = "2270327772658230" ;
            YYUtils.PicID = "2270327772658230" ;
            YYUtils.PicOrWorldID = "2270327772658230" ;
            YYUtils.RewardVideo = "3200628792547986" ;
        }

        // Unmatched channels leave endDay unchanged.
        if("oppo".equalsIgnoreCase(name)){
            endDay = 1 ;
        }else if("vivo".equalsIgnoreCase(name)){
            endDay = 30 ;
        }else if("xiaomi".equalsIgnoreCase(name)){
            endDay = 5 ;
        }else if("baidu".equalsIgnoreCase(name)){
            endDay = 1 ;
        }else if("qq".equalsIgnoreCase(name)){
            endDay = 1 ;
        }else if("360".equalsIgnoreCase(name)){
            endDay = 1 ;
        }else if("huawei".equalsIgnoreCase(name)){
            endDay = 5 ;
        }
    }

    /**
     * isInit2 is set before any check, so it is true even when nothing below gets initialised. The
     * SDKs start only if the agreement is accepted or the counter is over 1, and only if isload()
     * then returns exactly "1".
     */
    public static void init2(Context context){
        isInit2 = true ;
        if(com.yyes.utils.SPUtils.getXieyi(context) || isBaiduAdShow(context)){
            if(isload(context).equalsIgnoreCase("1")){
                // Completes the analytics setup that init() began with preInit.
                UMConfigure.init(context, null, null, 1, "");
                UMConfigure.setLogEnabled(false);

                ParamManager.getInstance().getSetAd(context,273) ;
                MyAppActivity.typeApp = "273";

                String channel = AnalyticsConfig.getChannel(context);
                String version = getAppVersionName(context);
                // Reports the channel as "channel_version". String concatenation turns a null
                // channel into the text "null".
                channel =channel + "_" +version ;
                ParamManager.getInstance().init(context, "273", channel, 273);

//                初始化弹窗背景
                CommonUtils.initMyBackDialog(context,TYPE_AD);

//                CSJ
                TTAdSdk.init(context, buildConfig(context));
                // CSJ start results are ignored, so a failure here is silent.
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                    }
                    @Override
                    public void fail(int code, String msg) {}
                });

                //GDT
                Map<String, Boolean> wifiDownloadPrivacyInfo = new HashMap<>();
                // While the counter is 1 or less, the GDT SDK is told not to read the listed
                // device identifiers or install status, and shake interaction is turned off.
                // Otherwise only install-status collection is enabled.
                if(!isBaiduAdShow(context)){
                    wifiDownloadPrivacyInfo.put("mac_address", false);
                    wifiDownloadPrivacyInfo.put("android_id", false);
                    wifiDownloadPrivacyInfo.put("oaid", false);
                    wifiDownloadPrivacyInfo.put("hieib", false);
                    wifiDownloadPrivacyInfo.put("mipaddr",false);
                    GlobalSetting.setAgreeReadPrivacyInfo(wifiDownloadPrivacyInfo);

                    GlobalSetting.setEnableCollectAppInstallStatus(false);

                    Map<String, Boolean> map = new HashMap<>();
                    map.put("hieib", false);
                    GlobalSetting.setConvOptimizeInfo(map);

                    Map<String, String> userData = new HashMap<>();
                    userData.put("shakable","0");
                    GlobalSetting.setExtraUserData(userData);
                }else{
                    GlobalSetting.setEnableCollectAppInstallStatus(true);
                }
                MultiProcessFlag.setMultiProcess(false);
                // GDT is set up without starting, and started separately so that a start failure
                // is logged.
                GDTAdSdk.initWithoutStart(context, YYUtils.APPID);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartFailed(Exception e) {
                        Log.e("gdt onStartFailed:",e.toString());
                    }

                    @Override
                    public void onStartSuccess() {

                    }
                });
            }
        }
    }

    /**
     * Both branches build the same configuration. They differ only in the controller class: the
     * SDK's own TTCustomController while the counter is over 1, and the imported com.yyes.csj
     * subclass otherwise. Both keep the inherited Android ID answer.
     */
    private static TTAdConfig buildConfig(Context context){
        if (isBaiduAdShow(context)){
            return new com.bytedance.sdk.openadsdk.TTAdConfig.Builder()
                    .appId(com.yyes.csj.YYUtils.APPID)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false)
                    .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)//允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程
                    .customController(new com.bytedance.sdk.openadsdk.TTCustomController() {
                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }
                    })
                    .build();
        }
        return new TTAdConfig.Builder()
                .appId(com.yyes.csj.YYUtils.APPID)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseAndroidId() {
                        return super.isCanUseAndroidId();
                    }
                })
                .build();
    }

    /**
     * A missing or empty remote type falls back to TYPE_CSJ (8). Any other value is parsed with
     * Integer.valueOf, so a non-numeric value throws NumberFormatException.
     */
    public static int isShowAdType(Context context,String namekey){
        String adType = ParamManager.getInstance().getAdType(namekey);

        if(adType == null || adType.equalsIgnoreCase("") || adType.length() == 0){
            return TYPE_CSJ ;
        }
        return Integer.valueOf(adType) ;
    }

    /**
     * Only code "1" allows the interstitial, and "3" does not. Callers get null when it is not
     * shown.
     */
    public static UnifiedInterstitialAD showInerstitialByHome(Activity activity, UnifiedInterstitialADListener listener){
        if(isload(activity).equalsIgnoreCase(showAd))
            return YYUtils.showInerstitial2(activity,listener,null);
        else
            return null ;
    }

    public static void showBannerByHome(Activity activity, ViewGroup mContainer){
        // The second isload() call runs only when the first returns something other than "1". Each
        // call can update the day counter.
        if(isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)){
            // Any type other than TYPE_GDT, including the CSJ fallback, goes to the CSJ helper.
            if(isShowAdType(activity,isShowAdType2) == TYPE_GDT )
                YYUtils.showBanner2(activity, mContainer);
            else
                com.yyes.csj.YYUtils.showBanner2(activity ,mContainer);
        }
    }

    public static void showPic(Activity activity, ViewGroup mContainer){
        if(isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)){
            // The "pic" key chooses between GDT native express and the CSJ showPicXiaoHua helper.
            if(isShowAdType(activity,isShowAdType4) == TYPE_GDT )
                YYUtils.showNativeExpressAd(activity, mContainer);
            else
                com.yyes.csj.YYUtils.showPicXiaoHua(activity ,mContainer);
        }
    }

    public static void showPicXiaohua(Activity activity, ViewGroup mContainer){
        if(isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)){
            // The "pic_world" key chooses between the GDT xiaohua ad and the CSJ showPicOrWorld
            // helper.
            if(isShowAdType(activity,isShowAdType3) == TYPE_GDT )
                YYUtils.showNativeXiaohuaExpressAd(activity, mContainer);
            else
                com.yyes.csj.YYUtils.showPicOrWorld(activity ,mContainer);
        }
    }

    /**
     * The dialog is always returned. The ad flag passed to getMyBackDialog is true only for codes
     * "1" and "3". On the huawei channel the picture is also held back until the counter is over
     * 1.
     */
    public static MyBackDialog showBack(Activity activity){
        MyBackDialog d = null ;
        if(isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)){
            d = CommonUtils.getMyBackDialog(activity,TYPE_AD ,true);
            String name = AnalyticsConfig.getChannel(activity);
            if("huawei".equalsIgnoreCase(name)){
                if(isBaiduAdShow(activity)){
                    showPic(activity, d.getViewAd());
                }
            }else{
                showPic(activity, d.getViewAd());
            }
        }else{
            d = CommonUtils.getMyBackDialog(activity,TYPE_AD ,false);
        }

        return d ;
    }

    /**
     * Both branches create the same plain dialog. For code "1" its title and button are set to a
     * prompt to watch a video to unlock.
     */
    public static MyBackDialog showSuo(Activity activity){
        MyBackDialog d = null ;
        if(isload(activity).equalsIgnoreCase(showAd)){
            d = CommonUtils.getMyBackDialog(activity,TYPE_AD ,false);
            d.mTvTitle.setText("看完视频就可以解锁哦！");
            d.mTvOK.setText("看视频");
        }else{
            d = CommonUtils.getMyBackDialog(activity,TYPE_AD ,false);
        }
        return d;
    }

    public static MyXieyiDialog showXieyi(Activity activity){
        MyXieyiDialog d = null ;
        // The ad version of the agreement dialog needs code "1" and an agreement that has not yet
        // been accepted. The null check covers the helper returning no dialog.
        if(isload(activity).equalsIgnoreCase(showAd) && !com.yyes.utils.SPUtils.getXieyi(activity)){
            d = CommonUtils.getMyXieyiDialog(activity,TYPE_AD ,true);
            if(d != null){
                LinearLayout viewAd =  d.getViewAd();
                d.mBtnClose.setVisibility(View.VISIBLE);
                String name = AnalyticsConfig.getChannel(activity);
                if("huawei".equalsIgnoreCase(name)){
                    if(isBaiduAdShow(activity)){
                        showPic(activity ,viewAd);
                    }
                }else{
                    showPic(activity ,viewAd);
                }
            }
        }else{
            d = CommonUtils.getMyXieyiDialog(activity,TYPE_AD ,false);
        }

        return d ;
    }

    /**
     * This SPUtils is the one in this package, not com.yyes.utils.SPUtils. When more than 86400
     * seconds have passed since the stored time, with no time stored counting as 0, the counter
     * goes up by one and the time is reset to now. Starting from a count of 0, the first call
     * stores 1 and returns false, and a call more than a day later stores 2 and returns true.
     */
    public static boolean isBaiduAdShow(Context context){
        String huaweiTime = SPUtils.getHuaweiTime(context);
        long llhuaweiTime = 0 ;
        if(huaweiTime != null){
            llhuaweiTime = Long.valueOf(huaweiTime) ;
        }
        int huaweiNum = SPUtils.getHuaweiNum(context);
        long nowTime = System.currentTimeMillis()/1000;
        if(nowTime - ((llhuaweiTime + 1*24*3600)) > 0){
            huaweiNum = huaweiNum + 1 ;
            SPUtils.setHuaweiNum(context,huaweiNum);
            SPUtils.setHuaweiTime(context,nowTime+"");
        }
        if(huaweiNum > 1)
            return true ;
        return false ;
    }

    /**
     * Uses the same condition as onPause(), so session start and end events are sent together
     * while that condition holds.
     */
    public static void onResume(Context context) {
        if(com.yyes.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)){
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if(com.yyes.utils.SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)){
            MobclickAgent.onPause(context);
        }
    }

    /**
     * The title, button and close button are always set. Only code "1" adds the picture ad. The
     * channel here comes from the UMENG_CHANNEL meta-data rather than AnalyticsConfig, and huawei
     * again waits for a counter over 1.
     */
    public static MyBackDialog showPre(Activity activity ,String title ,String ok){
        MyBackDialog d = CommonUtils.getMyBackDialog(activity,TYPE_AD ,false);
        d.mBtnClose.setVisibility(View.VISIBLE);
        d.mTvTitle.setText(title);
        d.mTvOK.setText(ok);
        if(isload(activity).equalsIgnoreCase(showAd)){
            String name = CommonUtils.getMetaDataFromAppication(activity,"UMENG_CHANNEL");
            if("huawei".equalsIgnoreCase(name)){
                if(isBaiduAdShow(activity)){
                    showPic(activity, d.getViewAd());
                }
            }else{
                showPic(activity, d.getViewAd());
            }
        }

        return d ;
    }

}
