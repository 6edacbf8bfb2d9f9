/*
 * Shows a full-width dialog offering to open PermissionSettingActivity, together with a checkbox
 * whose state is stored in preferences under the key "diable_tip". Each time the view is created,
 * the checkbox is set from the stored value. Every toggle writes the value straight back,
 * whichever button later closes the dialog.
 */
package com.pelsarix.takemedicinetoremind.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelsarix.takemedicinetoremind.PermissionSettingActivity;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.commonutils.SharedPreferencesUtil;

import java.util.Objects;

public class ShowPermissionTipDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        //去掉dialog标题
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // The transparent background lets the inflated layout's own drawable form the visible
        // shape. The width is set to full screen and the height wraps the content.
        Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
        //去除dialog背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.show_permission_dialog_tip, container, false);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        // The settings screen is started before dismissing, while the fragment is still attached
        // and startActivity can be called on it.
        rootView.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), PermissionSettingActivity.class);
            startActivity(intent);
            dismiss();
        });
        //用于设置记录是否显示提示
        boolean disableShow = SharedPreferencesUtil.getInstance(
            Objects.requireNonNull(getActivity()).getApplicationContext())
            .getBoolean("diable_tip",false);
        AppCompatCheckBox cbDisable = rootView.findViewById(R.id.cb_disable_tip);
        cbDisable.setChecked(disableShow);
        // Writes on each change rather than on close, so the choice is kept even when Cancel is
        // pressed.
        cbDisable.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtil.getInstance(
            Objects.requireNonNull(getActivity()).getApplicationContext())
            .putData("diable_tip", isChecked));
        return rootView;
    }
}
