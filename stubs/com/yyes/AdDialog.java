/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/** The maker's dialog frame: a close button (hidden unless shown) and a container for an ad. */
public abstract class AdDialog extends Dialog {

    public ImageButton mBtnClose;
    private final LinearLayout mViewAd;

    AdDialog(Activity activity, int layout, int closeId, int adId, boolean isAd) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        mBtnClose = findViewById(closeId);
        mBtnClose.setOnClickListener(v -> dismiss());
        mViewAd = findViewById(adId);
        mViewAd.setVisibility(isAd ? View.VISIBLE : View.GONE);
    }

    public LinearLayout getViewAd() {
        return mViewAd;
    }
}
