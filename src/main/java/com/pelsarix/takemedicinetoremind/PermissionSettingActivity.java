/*
 * Lists a series of permission steps and sends the user to either a settings screen or an in-app
 * guide for each. Every step has a button and a text view, and both are wired to this one click
 * listener. Buttons for the auto-start, notification, pop-up and white-list steps pass this
 * activity to AutoStartManagerUtil. The matching text views open guide activities instead. The
 * lock step is the exception: its button and its text view both open the same guide activity.
 */
package com.pelsarix.takemedicinetoremind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.commonutils.AutoStartManagerUtil;
import com.pelsarix.takemedicinetoremind.permissionui.AutoStartActivity;
import com.pelsarix.takemedicinetoremind.permissionui.LockStepActivity;
import com.pelsarix.takemedicinetoremind.permissionui.NotificationActivity;
import com.pelsarix.takemedicinetoremind.permissionui.PopwindowActivity;
import com.pelsarix.takemedicinetoremind.permissionui.WhiteListActivity;

public class PermissionSettingActivity extends BaseActivity implements View.OnClickListener {
    private AppCompatButton btnLockStep;
    private AppCompatTextView tvLockStep;
    private AppCompatButton btnAutoStep;
    private AppCompatTextView tvAutoStep;
    private AppCompatButton btnNoticeStep;
    private AppCompatTextView tvNoticeStep;
    private AppCompatButton btnPopStep;
    private AppCompatTextView tvPopStep;
    private AppCompatButton btnWhiteListStep;
    private AppCompatTextView tvWhiteListStep;
    /**
     * Inflates the layout, binds the step views and sets up the toolbar with a back arrow and the
     * permission title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        // Must come after setContentView, because findViewById only searches the inflated layout;
        // called earlier, every field would be null and the setOnClickListener calls in findViews
        // would throw.
        findViews();
       findViewById(R.id.btn_toolbar_back).setBackgroundResource(R.drawable.icon_left_selector);
       // The back button only finishes this activity, returning to whichever activity started it.
       findViewById(R.id.btn_toolbar_back).setOnClickListener(v-> finish() );
       ((TextView) findViewById(R.id.tv_title)).setText(R.string.permission_title);
    }

    /**
     * Caches the ten step views in fields so onClick can tell which one was tapped by comparing
     * references, then registers this activity as the listener on each.
     */
    private void findViews() {
        btnLockStep = findViewById(R.id.btn_lock_step);
        tvLockStep = findViewById(R.id.tv_lock_step);
        btnAutoStep = findViewById(R.id.btn_auto_step);
        tvAutoStep = findViewById(R.id.tv_auto_step);
        btnNoticeStep = findViewById(R.id.btn_notice_step);
        tvNoticeStep = findViewById(R.id.tv_notice_step);
        btnPopStep = findViewById(R.id.btn_pop_step);
        tvPopStep = findViewById(R.id.tv_pop_step);
        btnWhiteListStep = findViewById(R.id.btn_white_list_step);
        tvWhiteListStep = findViewById(R.id.tv_white_list_step);

        btnLockStep.setOnClickListener(this);
        btnAutoStep.setOnClickListener(this);
        btnNoticeStep.setOnClickListener(this);
        btnPopStep.setOnClickListener(this);
        btnWhiteListStep.setOnClickListener(this);
        // Text views get the same listener as the buttons, so tapping a step's label is handled
        // too, not only its button.
        tvLockStep.setOnClickListener(this);
        tvAutoStep.setOnClickListener(this);
        tvNoticeStep.setOnClickListener(this);
        tvPopStep.setOnClickListener(this);
        tvWhiteListStep.setOnClickListener(this);
    }

    /**
     * Matches the tapped view by identity against the cached fields; a view that matches none of
     * them is ignored.
     */
    @Override
    public void onClick(View v) {
        // The lock step's button and text view lead to the same place, so one branch handles both.
        if (v == btnLockStep || v == tvLockStep) {
            startActivity(new Intent(this, LockStepActivity.class));
        } else if (v == btnAutoStep) {
            // Each remaining button hands this activity to AutoStartManagerUtil as the context for
            // the matching settings screen.
            AutoStartManagerUtil.startAutostartSetting(this);
        } else if (v == btnNoticeStep) {
            AutoStartManagerUtil.startNotificationSetting(this);
        } else if (v == btnPopStep) {
            AutoStartManagerUtil.startLockScreenSetting(this);
        } else if (v == btnWhiteListStep) {
            AutoStartManagerUtil.startProtectSetting(this);
        } else if (v == tvAutoStep) {
            // The text views of the other four steps open an in-app guide screen, not a settings
            // screen.
            startActivity(new Intent(this, AutoStartActivity.class));
        } else if (v == tvNoticeStep) {
            startActivity(new Intent(this, NotificationActivity.class));
        } else if (v == tvPopStep) {
            startActivity(new Intent(this, PopwindowActivity.class));
        } else if (v == tvWhiteListStep) {
            startActivity(new Intent(this, WhiteListActivity.class));
        }
    }
}
