/*
 * Checks that the feedback screen shows its page in a VasSonicFragment loaded from the staging
 * feedback address. It also checks that back presses go back inside the page while it has history
 * and finish the screen only when it has none. webView digs the WebView out of the fragment's
 * views, and pressBack sends a complete key press. ShadowWebView's canGoBack setting and goBack
 * counter let the test steer and observe both cases.
 */
package com.xiaomi.mitv.phone.tvassistant.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.android.lib.uicommon.browser.agent.VasSonicFragment;
import com.xiaomi.mitv.phone.tvassistant.testing.Staging;
import com.xiaomi.mitv.phone.tventerprise.FeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Depth-first search over the view tree: returns v itself if it is a WebView, otherwise the
     * first WebView found among its children in order, or null if there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * A down event followed by an up event makes one full back press; activities act on back when
     * the key is released, so the up event is needed.
     */
    private static void pressBack(FeedbackActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void feedbackPageGoesBackInThePageFirst() {
        // The loaded URL depends on the server choice, so the app is restarted on staging before
        // the screen is built.
        Staging.restartOnStagingServer();
        try (ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup()) {
            FeedbackActivity a = c.get();
            VasSonicFragment page = (VasSonicFragment) a.getSupportFragmentManager()
                    .findFragmentById(com.android.lib.uicommon.R.id.root);
            assertNotNull(page);
            WebView web = webView(page.requireView());
            ShadowWebView shadow = shadowOf(web);
            assertEquals("https://static-staging.feedback.example/ent_tv/assist", shadow.getLastLoadedUrl());

            // With history reported, one back press must call goBack once and keep the activity
            // open.
            shadow.setCanGoBack(true);
            pressBack(a);
            assertEquals(1, shadow.getGoBackInvocations());
            assertFalse(a.isFinishing());

            shadow.setCanGoBack(false);
            pressBack(a);
            // The counter stays at 1: without history the press must finish the activity and not
            // call goBack again.
            assertEquals(1, shadow.getGoBackInvocations());
            assertTrue(a.isFinishing());
        }
    }
}
