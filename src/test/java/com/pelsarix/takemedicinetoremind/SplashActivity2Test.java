/*
 * Robolectric tests of the splash screen's first start. They run with native graphics on a fixed
 * 360x640 dp xhdpi screen, so the saved screenshots are real drawings of one size. Building the
 * splash shows the agreement dialog, which agreement() fetches as the latest dialog. Refusing
 * finishes the app without storing or starting anything, and the link in the agreement text opens
 * the agreement page by action. A shadowed ad loader covers an ad that fails to render. Accepting
 * with no ad lets three seconds of main-looper time pass, after which the splash starts
 * MainActivity and finishes.
 */
package com.pelsarix.takemedicinetoremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelsarix.takemedicinetoremind.ui.medicine.MyXieyiActivity;
import com.yyes.MyXieyiDialog;
import com.yyes.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A new user's first start: the agreement, then (with no ad to show) the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivity2Test {

    private static MyXieyiDialog agreement() {
        // Returns the dialog shown last; each test relies on the agreement being that dialog.
        return (MyXieyiDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertTrue(agreement().isShowing());
        // Cancel must finish the splash without storing the acceptance and without starting any
        // screen.
        agreement().mTvCancel.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getXieyi(splash));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementText() {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        TextView text = agreement().findViewById(R.id.yy_xieyi_text);
        Spanned message = (Spanned) text.getText();
        // Fires the first clickable span in the message directly, as a tap on the link would.
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(text);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The page is opened by action, not by class, so the manifest must resolve that action to
        // MyXieyiActivity.
        assertEquals(MyXieyiActivity.ACTION_INTENT, intent.getAction());
        assertEquals(MyXieyiActivity.class.getName(),
                splash.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MyXieyiActivity page = Robolectric.buildActivity(MyXieyiActivity.class, intent).setup().get();
        TextView agreementText = page.findViewById(R.id.tv);
        // The page shows the full agreement string resource.
        assertEquals(page.getString(R.string.xieyi), agreementText.getText().toString());
        // The text keeps its 16 dp from the screen's edges.
        assertEquals(Math.round(16 * page.getResources().getDisplayMetrics().density), agreementText.getPaddingLeft());
    }

    /** An ad network that loads a splash ad it then fails to render. */
    @Implements(TTAdNative.class)
    public static class ShadowRenderFailingAdNative {
        /**
         * Replaces loadSplashAd so that it calls the render-failure callback at once, with a null
         * ad and an error, and never reaches the network.
         */
        @Implementation
        protected void loadSplashAd(AdSlot adSlot, TTAdNative.CSJSplashAdListener listener, int timeout) {
            listener.onSplashRenderFail(null, new CSJAdError(2, "render failed"));
        }
    }

    @Test
    @Config(shadows = ShadowRenderFailingAdNative.class)
    public void anAdThatFailsToRenderGivesWayToTheMainScreen() {
        // Accepted up front, so the splash goes straight on from the agreement to loading an ad.
        SPUtils.saveXieyi(RuntimeEnvironment.getApplication(), true);
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Advances the main looper's clock by three seconds, so delayed work posted before moving
        // on gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Also the start of the app for a person: writes target/screenshots/agreement.png and main.png. */
    @Test
    public void acceptingTheAgreementLeadsWithNoAdToTheMainScreen() throws Exception {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Captured while the dialog is still on screen, before accepting.
        Screenshots.save(agreement().getWindow().getDecorView(), "agreement");
        agreement().mTvOK.performClick();
        assertTrue(SPUtils.getXieyi(splash));
        // agreement() still returns the dismissed dialog, which now reports that it is not
        // showing.
        assertFalse(agreement().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the exact intent the splash started.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Runs work the main screen posted during setup before its empty-list view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_empty).isShown());
        Screenshots.save(activity.getWindow().getDecorView(), "main");
    }
}
