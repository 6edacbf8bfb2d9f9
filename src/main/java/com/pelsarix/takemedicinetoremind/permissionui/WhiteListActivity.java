/*
 * Shows the whitelist guide layout that matches the phone maker, with a back button that finishes
 * the screen and a title. The maker string is lower-cased before the switch, so a case difference
 * does not stop a match.
 */
package com.pelsarix.takemedicinetoremind.permissionui;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.R;

/**
 * 权限设置界面-》白名单
 */
public class WhiteListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        // This is the fallback. A maker outside huawei, oppo and vivo falls through the default
        // case and keeps the Huawei layout. Each layout must provide btn_toolbar_back and tv_title
        // for the lookups below.
        int resid = R.layout.activity_white_list_huawei;
        switch (manufacturer) {
            case "huawei":
                resid = R.layout.activity_white_list_huawei;
                break;
            case "oppo":
                resid = R.layout.activity_white_list_oppo;
                break;
            case "vivo":
                resid = R.layout.activity_white_list_vivo;
                break;
            default:
                break;
        }
        setContentView(resid);
        Button btn_toolbar_back = findViewById(R.id.btn_toolbar_back);
        btn_toolbar_back.setBackgroundResource(R.drawable.icon_left_selector);
        btn_toolbar_back.setOnClickListener(v -> finish());
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.whitelist);
    }
}
