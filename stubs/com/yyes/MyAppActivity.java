/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

public class MyAppActivity {
    /** The app's type number at the maker's server. */
    public static String typeApp;
}
