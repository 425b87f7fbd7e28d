package com.solnera.gosolo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnera.gosolo.screens.LoginScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user would, against the stand-in server started here in the
 * same process: start it from its launcher, tap, type, follow the screens it opens, read what shows.
 * Used by the start command (Start) and by the tests.
 * Tests must reach AppDriver (e.g. AppDriver.SERVER) before any app class calls the server, since WebService reads its settings once when it loads.
 */
public final class AppDriver {

    public static final String SERVER;
    public static final StubServer STUB_SERVER;

    static {
        if (System.getProperty("gosolo.server") == null) {
            String url = "http://127.0.0.1:" + freePort() + "/";
            System.setProperty("gosolo.server", url);
            System.setProperty("gosolo.google", url);
        }
        SERVER = System.getProperty("gosolo.server");
        STUB_SERVER = StubServer.start(Integer.parseInt(SERVER.replaceAll(".*:(\\d+)/?$", "$1")));
    }

    private AppDriver() {
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity that the manifest names, as the device's launcher would. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        forgetFileProviderRoots();
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /**
     * FileProvider keeps its roots in a static cache, but each test has its own files folder: a
     * root cached by an earlier test would refuse this test's camera file.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that the app started last, opened as the system would, or null when none was started. */
    public static Activity follow() {
        settle();
        // Robolectric hands the started intents back newest first; the older ones are dropped.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /** Waits until the app starts a screen, as it does once the server has answered, and opens it as follow() does. */
    public static Activity followOnceStarted() {
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Runs what is due on the main thread for a while, so that replies from the server are handled. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0)
            throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null)
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName());
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The error that the text view shows, or null when it shows none. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Logs in on a new login screen with this e-mail and password; returns the screen it opens (the user's home). */
    public static Activity login(String email, String password) {
        return login(open(LoginScreen.class, new Intent()), email, password);
    }

    /** Logs in on this login screen with this e-mail and password; returns the screen it opens (the user's home). */
    public static Activity login(Activity loginScreen, String email, String password) {
        type(loginScreen, R.id.editTextEmail, email);
        type(loginScreen, R.id.editTextPassword, password);
        tap(loginScreen, R.id.textViewLogin);
        return followOnceStarted();
    }

    /** Logs in on a new login screen with a new Facebook account on the device (a tourist without a phone number); returns the home. */
    public static Activity facebookLogin() {
        Activity loginScreen = open(LoginScreen.class, new Intent());
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-" + System.nanoTime()));
        tap(loginScreen, R.id.textViewFacebookLogin);
        return followOnceStarted();
    }

    /**
     * Registers a user with a new e-mail, the password secret1 and these form fields (e.g. "SignInType", "1" for a
     * driver), and verifies it with the code that the server mails; returns the verified user.
     */
    public static JsonObject newUser(String... keysAndValues) {
        String email = "user" + System.nanoTime() + "@example.com";
        call("REGISTER", Stream.concat(Stream.of("Email", email, "Password", "secret1"), Arrays.stream(keysAndValues)).toArray());
        return call("EMAIL_VERIFICATION", "VerificationCode", STUB_SERVER.mailTo(email));
    }

    /**
     * Posts a form to a route of the stand-in server (SERVER + "api/" + service), as another device would; fails
     * unless the server answers Success, and returns the reply's Result, or null when that is no object.
     */
    public static JsonObject call(String service, Object... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2)
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(URLEncoder.encode(String.valueOf(keysAndValues[i + 1]), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "api/" + service).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                JsonObject reply = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!"Success".equals(reply.get("Message").getAsString()))
                    throw new AssertionError(service + ": " + reply);
                JsonElement result = reply.get("Result");
                return result.isJsonObject() ? result.getAsJsonObject() : null;
            }
        } catch (IOException e) {
            throw new IllegalStateException(service, e);
        }
    }

    /** The device allows the app its location, and is at this latitude and longitude. */
    public static void allowLocationAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The device has a camera app, which answers MediaStore.ACTION_IMAGE_CAPTURE. */
    public static void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.applicationInfo = new ApplicationInfo();
        camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "device.camera";
        camera.activityInfo.name = "device.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The dialog on top, or null when none shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Waits for a dialog other than a progress dialog and returns its texts. */
    public static String dialogText() {
        waitFor("a dialog", () -> dialog() != null && !(dialog() instanceof android.app.ProgressDialog));
        return String.join(" | ", texts(dialog().getWindow().getDecorView()));
    }

    /** Presses a button of the dialog on top: DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public static void pressDialogButton(int which) {
        Dialog dialog = dialog();
        View button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        settle();
    }

    /** Taps the item with this text in the list of the dialog on top. */
    public static void pick(String item) {
        ListView list = ((android.app.AlertDialog) dialog()).getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                pick(i);
                return;
            }
        throw new AssertionError("no item " + item);
    }

    /** Taps the item at this position in the list of the dialog on top. */
    public static void pick(int position) {
        ListView list = ((android.app.AlertDialog) dialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Texts of the views that show, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence error = ((TextView) view).getError();
            if (text != null && text.toString().trim().length() > 0)
                texts.add(text.toString().trim());
            if (error != null)
                texts.add("[error: " + error + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Saves a picture of the screen, with the dialog on top if one shows; needs GraphicsMode NATIVE. */
    public static File picture(Activity activity, String name) {
        View view = dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (view != screen) {
            canvas.translate((screen.getWidth() - view.getWidth()) / 2f, (screen.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
