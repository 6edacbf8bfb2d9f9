/* Ad SDK stand-in (GDT): no ad service here, not rebuilt. */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    /**
     * Does nothing here.
     */
    public static void setMultiProcess(boolean multiProcess) {
    }
}
