/*
 * Drives the app from its launcher through the splash screen, checking where the start text leads
 * for a new visitor and for a stored driver session, and that launching swaps the splash's
 * built-in city list for the server's. Each test starts from AppDriver.launch(). The routing tests
 * then tap the start text and use AppDriver.follow() to get the activity that tap started.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.app.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the launcher opens the splash, and its start text opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void startTextOpensLoginForNewUser() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashScreen);
        AppDriver.tap(splash, R.id.textViewStartAdventure);
        assertTrue(AppDriver.follow() instanceof LoginScreen);
        // The splash finishes itself after it starts the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedDriverOpensDriverHome() {
        // Logging in before launch leaves a driver session in place, and the splash is then
        // expected to route to DriverHomeScreen instead of LoginScreen.
        AppDriver.login("driver@example.com", "driver123");
        Activity splash = AppDriver.launch();
        AppDriver.tap(splash, R.id.textViewStartAdventure);
        assertTrue(AppDriver.follow() instanceof DriverHomeScreen);
    }

    @Test
    public void launchReplacesBuiltInCitiesWithServersList() {
        Activity splash = AppDriver.launch();
        // Polls until the entry at index 1 carries an image URL, which the test takes as the sign
        // that the server's list has replaced the built-in one.
        AppDriver.waitFor("cities from the server", () -> Global.getInstance().getCities(splash).get(1).getCity_Image() != null);
        assertEquals("Gilgit", Global.getInstance().getCities(splash).get(1).getCity_Name());
        assertEquals(AppDriver.SERVER + "images/city_gilgit.png", Global.getInstance().getCities(splash).get(1).getCity_Image());
        // Six entries: the server's cities sit between a leading "Select None" at index 0 and a
        // trailing "Anywhere" at index 5.
        assertEquals(6, Global.getInstance().getCities(splash).size());
        assertEquals("Select None", Global.getInstance().getCities(splash).get(0).getCity_Name());
        assertEquals("Anywhere", Global.getInstance().getCities(splash).get(5).getCity_Name());
    }
}
