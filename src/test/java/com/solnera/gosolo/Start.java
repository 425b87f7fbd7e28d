package com.solnera.gosolo;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.firebase.messaging.RemoteMessage;
import com.solnera.gosolo.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): launches the launcher activity under Robolectric with the stand-in
 * server running, prints the texts of each screen and saves its picture under target/screens/.
 * Optional steps, as a user's taps and typing, in the system property "steps", separated by ";":
 * "tap ID [N]" (the N-th showing view with that id, the first by default), "type ID TEXT", "ok", "cancel",
 * "back" (ID is a view id name of the layout), "mail ID EMAIL" (types what the server e-mailed to EMAIL: the
 * verification code or new password) and "facebook USERID" (the Facebook app on the device signs USERID in),
 * "pick TEXT" (taps the item TEXT in the list of the dialog on top, or in the suggestions of the screen's
 * search field), "location LAT LNG" (the device allows the app its location and is at LAT, LNG), "allow"
 * (the user allows the permission that the screen asked for), "photo" (the gallery or camera that the screen
 * opened hands back a new picture), "restart" (the app is closed and started again, its data kept),
 * "token TOKEN" and "push TITLE | TEXT" (the messaging host hands the app a new push token or a message) and
 * "notification" (taps the newest notification).
 * The start plays the system: the screens stand in a stack, a screen that finishes shows the one below it
 * and hands it its result, and the one in front is resumed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The app's screens, the one in front first, and the request code each was started for (-1 for none). */
    private final Deque<ActivityController<Activity>> screens = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private ActivityController<Activity> resumed;
    /** The gallery's or camera's request that waits for a photo, and the screen that made it. */
    private IntentForResult deviceRequest;
    private Activity deviceRequester;
    private PermissionsRequest answered;
    private int photos;

    @Test
    public void start() throws Exception {
        System.out.println("server: " + AppDriver.SERVER); // started before any app class reads its settings
        AppDriver.installCamera();
        launch();
        show(0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int i = 0; i < steps.length; i++) {
            String[] words = steps[i].trim().split(" ", 3);
            if (words[0].isEmpty())
                continue;
            String rest = steps[i].trim().substring(words[0].length()).trim();
            switch (words[0]) {
                case "tap":
                    showing(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1).performClick();
                    break;
                case "type":
                    type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "ok":
                    AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
                    break;
                case "cancel":
                    AppDriver.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
                    break;
                case "mail":
                    type(words[1], AppDriver.STUB_SERVER.mailTo(words[2]));
                    break;
                case "facebook":
                    AccessToken.setCurrentAccessToken(new AccessToken("token-" + words[1], words[1]));
                    break;
                case "back":
                    front().onBackPressed();
                    break;
                case "pick":
                    if (AppDriver.dialog() != null)
                        AppDriver.pick(rest);
                    else
                        pickSuggestion(rest);
                    break;
                case "location":
                    AppDriver.allowLocationAt(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    if (asked() != null && Arrays.asList(asked().requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
                        allow();
                    break;
                case "allow":
                    allow();
                    break;
                case "photo":
                    photo();
                    break;
                case "restart":
                    while (!screens.isEmpty())
                        close(screens.peek(), false);
                    if (AppDriver.dialog() != null)
                        AppDriver.dialog().dismiss();
                    deviceRequest = null;
                    launch();
                    break;
                case "token":
                    messaging().onNewToken(rest);
                    break;
                case "push":
                    Map<String, String> data = new HashMap<>();
                    data.put("Title", rest.split("\\|", 2)[0].trim());
                    data.put("Message", rest.split("\\|", 2)[1].trim());
                    messaging().onMessageReceived(new RemoteMessage(data));
                    break;
                case "notification":
                    StatusBarNotification[] posted = notifications().getActiveNotifications();
                    StatusBarNotification newest = posted[posted.length - 1];
                    newest.getNotification().contentIntent.send();
                    if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
                        notifications().cancel(newest.getTag(), newest.getId());
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + steps[i]);
            }
            host();
            show(i + 1, steps[i].trim());
        }
    }

    private Activity front() {
        return screens.peek().get();
    }

    private void launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        host();
    }

    /**
     * Does what the system does after a step: opens the screens that the app started, on top of the one in
     * front, holds a started gallery or camera until "photo", and closes the screens that finished.
     */
    private void host() throws Exception {
        for (boolean changed = true; changed; ) {
            // a request's progress dialog shows until its reply is handled
            AppDriver.waitFor("the reply", () -> !(AppDriver.dialog() instanceof ProgressDialog));
            changed = false;
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult next; (next = shadowOf(front()).getNextStartedActivityForResult()) != null; )
                started.add(0, next);
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            for (IntentForResult next : started) {
                if (next.intent.getComponent() != null && app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                    open(next.intent, next.requestCode);
                    changed = true;
                } else if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) {
                    deviceRequest = next;
                    deviceRequester = front();
                }
            }
            for (ActivityController<Activity> screen : new ArrayList<>(screens))
                if (screen.get().isFinishing() && screens.size() > 1) {
                    close(screen, true);
                    changed = true;
                }
        }
    }

    /** Opens a screen in front, as the system does with the intent's flags for clearing the task or the screens above its class. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(open -> open.get().getClass() == screen);
        while (!screens.isEmpty() && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || clearTop))
            clearTop = close(screens.peek(), false).getClass() != screen && clearTop;
        if (resumed != null)
            resumed.pause();
        ActivityController<Activity> next = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().windowFocusChanged(true);
        if (resumed != null)
            resumed.stop();
        screens.push(resumed = next);
        requestCodes.put(next.get(), requestCode);
    }

    /**
     * Destroys a screen. When it finished (returning), the one below it receives its result, and comes to the
     * front if it was in front. Returns the closed screen.
     */
    private Activity close(ActivityController<Activity> screen, boolean returning) {
        List<ActivityController<Activity>> stack = new ArrayList<>(screens);
        ActivityController<Activity> below = stack.indexOf(screen) + 1 < stack.size() ? stack.get(stack.indexOf(screen) + 1) : null;
        Activity closed = screen.get();
        screens.remove(screen);
        if (screen == resumed)
            resumed.pause();
        if (returning && below != null && requestCodes.get(closed) >= 0)
            shadowOf(below.get()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        if (screen == resumed) {
            screen.stop();
            resumed = null;
            if (returning && below != null)
                resumed = below.restart().resume().windowFocusChanged(true);
        }
        screen.destroy();
        requestCodes.remove(closed);
        return closed;
    }

    /** The n-th (from 1) showing view with this id name, in the dialog on top and then on the screen in front. */
    private View showing(String name, int n) {
        List<View> found = new ArrayList<>();
        if (AppDriver.dialog() != null)
            showing(AppDriver.dialog().getWindow().getDecorView(), found);
        showing(front().getWindow().getDecorView(), found);
        found.removeIf(view -> view.getId() != AppDriver.id(name));
        if (found.size() < n)
            throw new AssertionError("no view " + name + (n > 1 ? " " + n : "") + " shows on " + front().getClass().getSimpleName());
        return found.get(n - 1);
    }

    /** Collects this view and those under it that show, in screen order. */
    private static void showing(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                showing(((ViewGroup) view).getChildAt(i), found);
    }

    /** The user taps the field, which takes the focus, and types the text. */
    private void type(String name, String text) {
        View field = showing(name, 1);
        field.requestFocus();
        ((TextView) field).setText(text);
    }

    /** The search field on the screen in front whose suggestions show, or null. */
    private AutoCompleteTextView searchField() {
        List<View> views = new ArrayList<>();
        showing(front().getWindow().getDecorView(), views);
        for (View view : views)
            if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).isPopupShowing())
                return (AutoCompleteTextView) view;
        return null;
    }

    /** The texts of each suggestion that the search field shows. */
    private static List<String> suggestions(AutoCompleteTextView field) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < field.getAdapter().getCount(); i++)
            shown.add(String.join(" / ", AppDriver.texts(field.getAdapter().getView(i, null, (ViewGroup) field.getRootView()))));
        return shown;
    }

    /** The user taps the suggestion that shows this text in the search field's dropdown. */
    private void pickSuggestion(String text) {
        AppDriver.waitFor("the suggestions", () -> searchField() != null);
        AutoCompleteTextView field = searchField();
        List<String> shown = suggestions(field);
        for (int i = 0; i < shown.size(); i++)
            if (Arrays.asList(shown.get(i).split(" / ")).contains(text) || shown.get(i).equals(text)) {
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(i);
                return;
            }
        throw new AssertionError("no suggestion " + text + " in " + shown);
    }

    /** The permissions that the screen in front asks for and that are not answered yet, or null. */
    private PermissionsRequest asked() {
        PermissionsRequest request = shadowOf(front()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    /** The device's permission dialog: the user allows what the screen in front asked for, and the screen is told. */
    private void allow() {
        PermissionsRequest request = asked();
        if (request == null)
            throw new IllegalStateException("no permission is asked for");
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        front().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /**
     * The gallery or the camera that the app opened hands back a new plain picture, a different colour each
     * time: the gallery as a file Uri in the result, the camera written to the Uri that the app gave it.
     */
    private void photo() throws Exception {
        if (deviceRequest == null)
            throw new IllegalStateException("neither the gallery nor the camera is open");
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.HSVToColor(new float[]{photos++ * 67 % 360, 0.6f, 0.9f}));
        Intent data = null;
        OutputStream out;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(deviceRequest.intent.getAction())) {
            out = app.getContentResolver().openOutputStream(deviceRequest.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo-" + photos + ".jpg");
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            data = new Intent().setData(Uri.fromFile(file));
        }
        try (OutputStream picturesOut = out) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, picturesOut);
        }
        shadowOf(deviceRequester).receiveResult(deviceRequest.intent, Activity.RESULT_OK, data);
        deviceRequest = null;
    }

    private MyFirebaseMessagingService messaging() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void show(int index, String step) {
        Activity screen = front();
        System.out.println("== " + index + " (" + step + ") " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView()))
            System.out.println("   " + text);
        if (AppDriver.dialog() != null)
            System.out.println("   dialog: " + AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()));
        AutoCompleteTextView search = searchField();
        if (search != null)
            System.out.println("   suggestions: " + suggestions(search));
        if (asked() != null)
            System.out.println("   asks: " + String.join(", ", asked().requestedPermissions));
        if (deviceRequest != null)
            System.out.println("   open: the " + (MediaStore.ACTION_IMAGE_CAPTURE.equals(deviceRequest.intent.getAction()) ? "camera" : "gallery"));
        for (StatusBarNotification posted : notifications().getActiveNotifications())
            System.out.println("   notification: " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        System.out.println("   picture: " + AppDriver.picture(screen, "step-" + index));
    }
}
