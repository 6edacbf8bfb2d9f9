/*
 * Base for levels that use the FragmentMove34Binding layout. It inflates the binding and sets the
 * title from titleResid. Once the root has been laid out, it runs addView, addSelectStateView and
 * updataPositions, in that order. Subclasses set titleResid before the view is created and
 * override the hooks. The default addView also needs viewNum and iconNamePrefix. updataPosition
 * maps a 360 by 494 design grid to container pixels.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.databinding.FragmentMove34Binding;

import java.util.Objects;

public class BaseCustomFragment extends BaseFragment {
    private static final String TAG = BaseCustomFragment.class.getSimpleName();
    protected FragmentMove34Binding mBinding;
    protected int titleResid;
    /**
     * Number of pictures the default addView creates. With 0, the loop adds none.
     */
    protected int viewNum;
    protected AppCompatImageView mImageView;
    /**
     * The default addView loads mipmaps named iconNamePrefix plus 1 up to viewNum. A missing name
     * resolves to id 0.
     */
    protected String iconNamePrefix;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentMove34Binding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvTitle.setText(getString(titleResid));
        // Posting waits for layout, so flContainer's width and height are nonzero when the
        // subclasses compute margins.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                addView();
                addSelectStateView();
                updataPositions();
            }
        });
    }

    /**
     * 添加图片
     */
    protected void addView() {
        for (int i = 1; i <= viewNum; i++) {
            AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
            imageView.setImageResource(getResources().getIdentifier(iconNamePrefix + i, "mipmap", getContext().getPackageName()));
            // The tag holds the picture's 1-based index, so onClickEvent can tell the pictures
            // apart.
            imageView.setTag((i));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickEvent(v);
                }
            });
            mBinding.flContainer.addView(imageView);
        }

    }

    /**
     * 点击事件
     */
    protected void onClickEvent(View v) {

    }

    /**
     * 更新位置
     */
    protected void updataPositions() {

    }

    /**
     * 更新位置
     *
     * @param view
     * @param x     控件左上角在设计图中相对父布局的x轴坐标
     * @param y     控件左上角在设计图中相对父布局的y轴坐标
     */
    protected void updataPosition(View view, int x, int y, int width, int height) {

        // width and height are in dp, and x and y are in design units. For example, x = 180 in a
        // 1080 px wide container gives 180 * 1080 / 360 = 540 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((int) dp2px(width)), ((int) dp2px(height)));
        layoutParams.leftMargin = x * mBinding.flContainer.getWidth() / 360;
        layoutParams.topMargin = y * mBinding.flContainer.getHeight() / 494;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 勾选按钮
     */
    protected void addSelectStateView() {
        // The tick starts hidden at flContainer's top-left, 67 dp square. Subclasses move it and
        // show it when they need it.
        mImageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        int questionSize = (int) dp2px(67);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(questionSize, questionSize);
        mImageView.setVisibility(View.GONE);
        mImageView.setLayoutParams(layoutParams);
        mBinding.flContainer.addView(mImageView);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
