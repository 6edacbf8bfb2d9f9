/*
 * Base activity that makes the status bar translucent with light-mode text.
 */
package com.pelsarix.takemedicinetoremind;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsarix.takemedicinetoremind.commonutils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses that call super.onCreate first, as MainActivity does, get this status bar
        // styling before inflating their layout.
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.setTranslucent(this);
        //修改状态栏字体颜色
        StatusBarUtil.setLightMode(this);
    }
}
