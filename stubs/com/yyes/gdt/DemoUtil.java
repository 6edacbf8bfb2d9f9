/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.gdt;

import com.qq.e.comm.constants.LoadAdParams;

public class DemoUtil {
    /** The load parameters of a GDT slot; with no ad service they carry nothing. */
    public static LoadAdParams getLoadAdParams(String value) {
        return new LoadAdParams();
    }
}
