package com.solnera.gosolo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start (README): launches the launcher activity under Robolectric with the stand-in
 * server running, prints the texts of each screen and saves its picture under target/screens/.
 * Optional steps, as a user's taps and typing, in the system property "steps", separated by ";":
 * "tap ID", "type ID TEXT", "ok", "cancel", "back" (ID is a view id name of the layout), "mail ID EMAIL"
 * (types what the server e-mailed to EMAIL: the verification code or new password) and "facebook USERID"
 * (the Facebook app on the device signs USERID in), "pick TEXT" (taps the item TEXT in the list of the
 * dialog on top) and "location LAT LNG" (the device allows the app its location and is at LAT, LNG).
 * A screen that finishes shows the one below it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() {
        Activity screen = AppDriver.launch();
        Deque<Activity> below = new ArrayDeque<>();
        show(screen, 0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String[] words = steps[i].trim().split(" ", 3);
            if (words[0].isEmpty())
                continue;
            switch (words[0]) {
                case "tap":
                    AppDriver.tap(screen, AppDriver.id(words[1]));
                    break;
                case "type":
                    AppDriver.type(screen, AppDriver.id(words[1]), words.length > 2 ? words[2] : "");
                    break;
                case "ok":
                    AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
                    break;
                case "cancel":
                    AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
                    break;
                case "mail":
                    AppDriver.type(screen, AppDriver.id(words[1]), AppDriver.STUB_SERVER.mailTo(words[2]));
                    break;
                case "facebook":
                    AccessToken.setCurrentAccessToken(new AccessToken("token-" + words[1], words[1]));
                    break;
                case "back":
                    screen.onBackPressed();
                    break;
                case "pick":
                    AppDriver.pick(steps[i].trim().substring(5));
                    break;
                case "location":
                    AppDriver.allowLocationAt(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + steps[i]);
            }
            Activity next = AppDriver.follow();
            if (next != null) {
                if ((next.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
                    below.clear();
                else
                    below.push(screen);
                screen = next;
            }
            while (screen.isFinishing() && !below.isEmpty())
                screen = below.pop();
            show(screen, i + 1, steps[i].trim());
        }
    }

    private static void show(Activity screen, int index, String step) {
        System.out.println("== " + index + " (" + step + ") " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView()))
            System.out.println("   " + text);
        if (AppDriver.dialog() != null)
            System.out.println("   dialog: " + AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()));
        System.out.println("   picture: " + AppDriver.picture(screen, "step-" + index));
    }
}
