/*
 * Process-wide setup: SevenUtils.init always runs, while database, analytics, share-platform setup
 * and init2 run only once the agreement flag has been stored.
 */
package com.pelsarix.takemedicinetoremind;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePal;

public class MedicinesApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SevenUtils.init(this);
        // Before consent, only MainActivity's OK handler runs init2; the other calls here wait
        // until the next process start.
        if(com.yyes.utils.SPUtils.getXieyi(this)) {
            LitePal.initialize(this);
            UMConfigure.init(this, null,null, UMConfigure.DEVICE_TYPE_PHONE, null);
            SevenUtils.init2(this);
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files as soon as the base context is attached.
        MultiDex.install(this);
    }

}
