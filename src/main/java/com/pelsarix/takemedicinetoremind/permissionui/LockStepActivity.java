/*
 * Shows the lock-screen guide layout chosen by phone maker, with a back button that finishes the
 * screen and a title. The maker name is lower-cased first, so "VIVO" reaches the vivo case.
 */
package com.pelsarix.takemedicinetoremind.permissionui;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.R;

/**
 * 权限设置界面---》锁屏
 */
public class LockStepActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        // Any maker other than vivo, oppo or huawei keeps this Huawei layout through the default
        // case. Each of the three layouts needs btn_toolbar_back and tv_title for the lookups
        // below.
        int resid = R.layout.activity_lock_step_huawei;
        switch (manufacturer) {
            case "vivo":
                resid = R.layout.activity_lock_step_vivo;
                break;
            case "oppo":
                resid = R.layout.activity_lock_step_oppo;
                break;
            case "huawei":
                resid = R.layout.activity_lock_step_huawei;
                break;
            default:
                break;
        }
        setContentView(resid);
        Button btn_toolbar_back = findViewById(R.id.btn_toolbar_back);
        btn_toolbar_back.setBackgroundResource(R.drawable.icon_left_selector);
        btn_toolbar_back.setOnClickListener(v -> finish());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.lock_step);
    }
}
