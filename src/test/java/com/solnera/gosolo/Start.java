package com.solnera.gosolo;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): launches the launcher activity under Robolectric with the stand-in
 * server running, prints the texts of each screen and saves its picture under target/screens/.
 * Optional steps, as a user's taps and typing, in the system property "steps", separated by ";":
 * "tap ID", "type ID TEXT", "ok", "cancel", "back" (ID is a view id name of the layout).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() {
        Activity screen = AppDriver.launch();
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
                case "back":
                    screen.onBackPressed();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + steps[i]);
            }
            Activity next = AppDriver.follow();
            if (next != null)
                screen = next;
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
