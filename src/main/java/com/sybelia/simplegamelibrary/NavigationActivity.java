package com.sybelia.simplegamelibrary;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.viewbinding.ViewBinding;

import androidx.navigation.Navigation;

import com.sybelia.simplegamelibrary.databinding.ActivityNavigationBinding;
import com.sybelia.simplegamelibrary.databinding.DialogKeyTipBinding;
import com.sybelia.simplegamelibrary.databinding.DialogSkipLevelBinding;
import com.sybelia.simplegamelibrary.dialog.BaseDialog;
import com.sybelia.simplegamelibrary.dialog.GetKeyDialog;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

import org.litepal.LitePal;

/**
 * The game's activity: hosts the game graph under a bar with the back button, the level number,
 * the countdown and the lives, and the tip and skip buttons of the level being played.
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Lives a player starts with each time this activity is created.
     */
    private static final int LIFE_NUM = 3;
    /**
     * The fragment on screen; each level sets itself here when it resumes.
     */
    public BaseFragment currentFragment;
    private ActivityNavigationBinding mBinding;
    private int mLifrNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The levels are kept with LitePal, which the application sets up only once the reminder
        // app's agreement is accepted; the game can be started before that.
        LitePal.initialize(this);
        mBinding = ActivityNavigationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // This must come after mBinding is set, since setLifrNum writes into tvLife.
        setLifrNum(LIFE_NUM);
        // The bar's back button takes the same path as the system back key, so the level on screen
        // can still handle it first.
        mBinding.ibtnBack.setOnClickListener(v -> onBackPressed());
        mBinding.ibtnTip.setOnClickListener(v -> showGetKeyDialog());
        mBinding.ibtnSkip.setOnClickListener(v -> showSkipLevelDialog());
    }

    public ActivityNavigationBinding getBinding() {
        return mBinding;
    }

    public int getLifrNum() {
        return mLifrNum;
    }

    /**
     * Keeps the count and its label in step; change lives only through here.
     */
    public void setLifrNum(int lifrNum) {
        mLifrNum = lifrNum;
        mBinding.tvLife.setText(getString(R.string.game_life_num, lifrNum));
    }

    /**
     * @param tick seconds left on the level's countdown
     */
    public void updata(int tick) {
        mBinding.tvTime.setText(getString(R.string.game_time, tick));
    }

    /**
     * @param pointNum the level shown, 1-based; 0 for the home screen, which hides the level's bar
     */
    public void updataCheckPoint(int pointNum) {
        // INVISIBLE rather than GONE keeps the bar's layout in place on the home screen. The back
        // button and tvLife stay shown on every screen.
        int visibility = pointNum > 0 ? View.VISIBLE : View.INVISIBLE;
        mBinding.tvCheckPoint.setText(getString(R.string.checkpoint_text, String.valueOf(pointNum)));
        mBinding.tvCheckPoint.setVisibility(visibility);
        mBinding.tvTime.setVisibility(visibility);
        mBinding.ibtnTip.setVisibility(visibility);
        mBinding.ibtnSkip.setVisibility(visibility);
    }

    /**
     * Shares the game through the system share sheet.
     */
    public void shareWithbar() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.game_share_text));
        startActivity(Intent.createChooser(intent, getString(R.string.game_share)));
    }

    @Override
    public void onBackPressed() {
        // A level returns true when it has handled back itself, and nothing more happens.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }
        // Otherwise step back in the game graph. Only when the graph has nothing left to pop does
        // the activity itself close.
        if (!Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()) {
            super.onBackPressed();
        }
    }

    /**
     * The tip of the level is given for any of the dialog's ways: a video or a share.
     */
    private void showGetKeyDialog() {
        GetKeyDialog dialog = new GetKeyDialog();
        // Every way out of the dialog shows the tip, and a plain close shows nothing, so dismiss
        // is left empty.
        dialog.setOnclcikListener(new GetKeyDialog.GetKeyClickEvent() {
            @Override
            public void watchTV(GetKeyDialog dialog) {
                showTipDialog();
            }

            @Override
            public void shareWechat(GetKeyDialog dialog) {
                // The share sheet and the tip dialog open together; the tip does not wait for the
                // share.
                shareWithbar();
                showTipDialog();
            }

            @Override
            public void shareQQ(GetKeyDialog dialog) {
                shareWithbar();
                showTipDialog();
            }

            @Override
            public void dismiss(BaseDialog dialog, boolean isBackKeyPress) {
            }
        });
        dialog.show(getSupportFragmentManager(), "get_key_dialog_tag");
    }

    private void showTipDialog() {
        DialogKeyTipBinding binding = DialogKeyTipBinding.inflate(getLayoutInflater());
        // Reads the tip of the level on screen, so currentFragment must already be set.
        binding.tvTipText.setText(currentFragment.getTipStr());
        Dialog dialog = showDialog(binding);
        binding.ibtnCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Skipping goes through the level's reward video, as the time-out dialog's skip does.
     */
    private void showSkipLevelDialog() {
        DialogSkipLevelBinding binding = DialogSkipLevelBinding.inflate(getLayoutInflater());
        Dialog dialog = showDialog(binding);
        binding.ibtnCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvWatchVideo.setOnClickListener(v -> {
            // Closed before skipLevel, because this dialog belongs to the activity and would
            // otherwise stay over the next screen.
            dialog.dismiss();
            currentFragment.skipLevel();
        });
    }

    /**
     * Shows the dialog at once and returns it, so the caller can wire its buttons to dismiss it.
     */
    private Dialog showDialog(ViewBinding binding) {
        Dialog dialog = new Dialog(this);
        // Must come before setContentView; a window feature cannot be requested once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // A transparent window lets the layout's own shape show instead of the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }
}
