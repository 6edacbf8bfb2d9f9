/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

import android.content.Context;

/**
 * The maker's remote switches. Their server is not here: nothing is fetched and every switch
 * answers no value (null), so the app's local rules decide.
 */
public class ParamManager {

    private static final ParamManager INSTANCE = new ParamManager();

    public static ParamManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appType, String channel, int type) {
    }

    public void getSetAd(Context context, int type) {
    }

    public String getChannelIsOpen() {
        return null;
    }

    public String getAdType(String nameKey) {
        return null;
    }
}
