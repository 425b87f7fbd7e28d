/*
 * Opens the privacy policy from a driver's sliding menu. It checks that the WebView loads the page
 * bundled in the app's assets, that the asset contains the policy heading, and that the left icon
 * closes the screen.
 */
package com.solnera.gosolo.slidingmenu;

import android.app.Activity;
import android.webkit.WebView;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.screens.DriverHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the menu's privacy entry shows the bundled page; back returns. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyScreenTest {

    @Test
    public void menuOpensBundledPrivacyPolicy() throws Exception {
        Activity home = AppDriver.login("driver@example.com", "driver123");
        assertTrue(home instanceof DriverHomeScreen);
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.relativeLayoutPrivacyPolicy);
        Activity screen = AppDriver.follow();
        assertTrue(screen instanceof PrivacyPolicyScreen);

        // Robolectric's WebView shadow records the last URL passed to load instead of rendering
        // it.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        try (InputStream page = screen.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter makes the Scanner return the whole stream as a single token.
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h2>Privacy Policy</h2>"));
        }
        AppDriver.tap(screen, R.id.imageViewLeft);
        assertTrue(screen.isFinishing());
    }
}
