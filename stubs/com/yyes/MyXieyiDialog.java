/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.ui.medicine.MyXieyiActivity;
import com.yyes.utils.SPUtils;

/**
 * The agreement dialog. Its link opens the agreement screen by MyXieyiActivity's action. Unless the
 * caller sets its own listeners, OK accepts the agreement, Cancel refuses it and leaves the
 * activity, the close button only closes the dialog.
 */
public class MyXieyiDialog extends AdDialog {

    public TextView mTvOK;
    public TextView mTvCancel;

    public MyXieyiDialog(final Activity activity, boolean isAd) {
        super(activity, R.layout.yy_dialog_xieyi, R.id.yy_xieyi_close, R.id.yy_xieyi_ad, isAd);
        String link = activity.getString(R.string.yy_xieyi_link);
        SpannableString message = new SpannableString(activity.getString(R.string.yy_xieyi_message, link));
        int start = message.toString().indexOf(link);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(MyXieyiActivity.ACTION_INTENT)
                        .setPackage(activity.getPackageName()));
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text = findViewById(R.id.yy_xieyi_text);
        text.setText(message);
        text.setMovementMethod(LinkMovementMethod.getInstance());

        mTvOK = findViewById(R.id.yy_xieyi_ok);
        mTvCancel = findViewById(R.id.yy_xieyi_cancel);
        mTvOK.setOnClickListener(v -> {
            SPUtils.saveXieyi(activity, true);
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
