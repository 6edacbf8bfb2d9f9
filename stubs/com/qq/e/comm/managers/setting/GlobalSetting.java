/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.comm.managers.setting;

import java.util.Map;

/** The SDK's privacy and data settings: with no ad service nothing reads them. */
public class GlobalSetting {
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }
}
