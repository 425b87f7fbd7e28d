/*
 * Opens ViewProfileScreen both through a photographer's detail screen and directly. It checks the
 * fields shown, the gender radio button, and that the "showProfileNumber" extra hides the phone
 * number. It also checks that a stored viewer without a gender does not stop the screen from
 * showing the profile. Each part fetches the photographer afresh from the server's list for Hunza.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J7: ViewProfileScreen shows the user passed in, with or without the number. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileScreenTest {

    private static User photographerInHunza() {
        // Takes the first entry of the Photographers array in the GET_PHOTOGRAPHER_LIST reply and
        // maps it onto User with Gson.
        return new Gson().fromJson(AppDriver.call("GET_PHOTOGRAPHER_LIST", "City", "Hunza").getAsJsonArray("Photographers").get(0), User.class);
    }

    @Test
    public void photographerProfileShowsUserAndHidesNumberWhenAsked() {
        // A tourist is logged in so that a stored "user" exists, which the last part reads and
        // edits.
        AppDriver.login("tourist@example.com", "tourist123");
        Activity detail = AppDriver.open(PhotographerDetailScreen.class, new Intent().putExtra("photographer", photographerInHunza()));
        AppDriver.tap(detail, R.id.textViewViewProfile);
        Activity profile = AppDriver.follow();
        assertTrue(profile instanceof ViewProfileScreen);
        List<String> texts = AppDriver.texts(profile.getWindow().getDecorView());
        // The list itself is the failure message, so a mismatch shows every text that was found.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "nadia.photo@example.com", "Nadia", "Karim", "+923107778899", "33", "Hunza", "Karimabad Bazaar", "15700")));
        assertTrue(((android.widget.RadioButton) profile.findViewById(R.id.radioButtonFemale)).isChecked());

        Activity hidden = AppDriver.open(ViewProfileScreen.class, new Intent()
                .putExtra("user", photographerInHunza()).putExtra("showProfileNumber", false));
        // With showProfileNumber false, the phone view is GONE and the number appears in no text.
        assertEquals(View.GONE, hidden.findViewById(R.id.textViewPhoneNumber).getVisibility());
        assertFalse(AppDriver.texts(hidden.getWindow().getDecorView()).contains("+923107778899"));

        // a viewer whose stored profile has no gender
        User viewer = (User) AppSharedPreferences.getSharedObject(profile, "user", User.class);
        // Clearing the gender and saving the viewer back makes the next screen open against a
        // stored user whose gender is null.
        viewer.setGender(null);
        AppSharedPreferences.setSharedObject(profile, "user", viewer);
        Activity again = AppDriver.open(ViewProfileScreen.class, new Intent().putExtra("user", photographerInHunza()));
        assertTrue(AppDriver.texts(again.getWindow().getDecorView()).contains("Nadia"));
    }
}
