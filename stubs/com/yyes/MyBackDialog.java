/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

import android.app.Activity;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.R;

/**
 * The leave-the-app dialog. Unless the caller sets its own listener, OK leaves the activity; the
 * close button and Back only close the dialog.
 */
public class MyBackDialog extends AdDialog {

    public TextView mTvOK;
    public TextView mTvTitle;

    public MyBackDialog(final Activity activity, boolean isAd) {
        super(activity, R.layout.yy_dialog_back, R.id.yy_back_close, R.id.yy_back_ad, isAd);
        mTvOK = findViewById(R.id.yy_back_ok);
        mTvTitle = findViewById(R.id.yy_back_title);
        mTvOK.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
