/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

/** The dead line (yyyy-M-d-H-m-s) and the days each channel adds to it, set by the app. */
public class CommonData {
    public static String endTime;
    public static int day_oppo;
    public static int day_vivo;
    public static int day_xiaomi;
    public static int day_huawei;
    public static int day_360;
    public static int day_qq;
    public static int day_baidu;
}
