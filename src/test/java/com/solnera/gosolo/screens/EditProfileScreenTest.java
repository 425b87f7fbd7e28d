/*
 * Tests the profile editor opened from the home's side menu after a Facebook login: saving text
 * fields, attaching a photo from the gallery or the camera, and an age the save refuses. Each test
 * reaches the editor through openEditProfile, which also keeps the home screen in a field for the
 * header check. A photo is made by writing a small PNG where the screen will read it and handing
 * the picker's result to the editor by hand. saveAndConfirm then saves, accepts the dialog and
 * returns the user stored in shared preferences, and assertUploaded checks the photo's URL at the
 * server.
 */
package com.solnera.gosolo.screens;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the menu's edit entry, the profile saved with or without a photo, the menu header refreshed. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileScreenTest {

    /**
     * Set by openEditProfile; the header test reads the menu's name from it after the editor
     * closes.
     */
    private Activity home;

    /**
     * Opens the menu with the toolbar's left image, then taps its edit entry, and returns the
     * editor that starts.
     */
    private Activity openEditProfile() {
        home = AppDriver.facebookLogin();
        AppDriver.tap(home, R.id.imageViewLeft);
        AppDriver.tap(home, R.id.textViewEdit);
        return AppDriver.follow();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static void writeImage(OutputStream out) throws Exception {
        // Writes a 40 by 40 PNG to the stream and closes it; PNG is lossless, so the quality of
        // 100 does not change the bytes.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The picture the sheet's choice asks for, after the user picked it there. */
    private static Intent pickInSheet(int choice) {
        AppDriver.dialog().findViewById(choice).performClick();
        AppDriver.settle();
        // Returns null if the choice started nothing, as when a permission is asked for first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user picks a photo in the gallery that the screen started. */
    private static void answerGallery(Activity edit, Intent gallery) throws Exception {
        File photo = new File(edit.getCacheDir(), "gallery.png");
        writeImage(new FileOutputStream(photo));
        // The gallery's answer is RESULT_OK with the written file's URI as its data.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static User saveAndConfirm(Activity edit) {
        AppDriver.tap(edit, R.id.textViewUpdate);
        assertEquals("Your profile has updated successfully. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        // Returns the user as stored after the save, not as shown on the screen.
        return (User) AppSharedPreferences.getSharedObject(edit, "user", User.class);
    }

    /** The stored user's picture is the upload, which the server serves. */
    private static void assertUploaded(User user) throws Exception {
        // The stored URL must start with the server's upload folder, the user's id and an
        // underscore, e.g. uploads/users/7_ for user 7; the assert message shows the actual URL.
        assertTrue(user.getImageUrl(), user.getImageUrl().startsWith(AppDriver.SERVER + "uploads/users/" + user.getId() + "_"));
        HttpURLConnection connection = (HttpURLConnection) new URL(user.getImageUrl()).openConnection();
        assertEquals(200, connection.getResponseCode());
        // getContentLength returns -1 when the length is unknown, so this also requires the server
        // to send one.
        assertTrue(connection.getContentLength() > 0);
    }

    @Test
    public void savedWithoutPhotoRefreshesMenuHeader() {
        Activity edit = openEditProfile();
        assertTrue(edit instanceof EditProfileScreen);
        assertEquals("Facebook", text(edit, R.id.editTextFirstName));
        assertEquals("User", text(edit, R.id.editTextLastName));

        AppDriver.tap(edit, R.id.textViewCity);
        // Entry 1 of the profile's city picker is Hunza.
        AppDriver.pick(1);
        assertEquals("Hunza", text(edit, R.id.textViewCity));
        AppDriver.type(edit, R.id.editTextFirstName, "Farah");
        AppDriver.type(edit, R.id.editTextAge, "30");
        User user = saveAndConfirm(edit);
        assertEquals("Hunza", user.getCity());
        // The age typed as text is stored as the Integer 30.
        assertEquals(Integer.valueOf(30), user.getAge());

        // The menu header keeps the old name until the home receives the editor's result.
        assertEquals("Facebook User", text(home, R.id.textViewName));
        // The result is delivered with no data, so the refreshed name cannot come from the result
        // intent.
        shadowOf(home).receiveResult(new Intent(home, EditProfileScreen.class), shadowOf(edit).getResultCode(), null);
        assertEquals("Farah User", text(home, R.id.textViewName));
    }

    @Test
    public void photoFromGalleryIsUploaded() throws Exception {
        Activity edit = openEditProfile();
        AppDriver.tap(edit, R.id.imageViewProfile);
        pickInSheet(R.id.textViewGallery);
        // The storage permission is asked first; the user allows it.
        assertEquals(301, shadowOf(edit).getLastRequestedPermission().requestCode);
        // an interrupted request hands back no results
        edit.onRequestPermissionsResult(301, new String[0], new int[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.onRequestPermissionsResult(301, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The gallery starts only after the granted result, so the next started activity is the
        // GET_CONTENT intent.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        answerGallery(edit, gallery);
        assertUploaded(saveAndConfirm(edit));
    }

    @Test
    public void photoFromCameraIsUploaded() throws Exception {
        // With the permission granted beforehand, the sheet's camera entry starts the capture
        // directly, so pickInSheet returns it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.installCamera();

        Activity edit = openEditProfile();
        AppDriver.tap(edit, R.id.imageViewProfile);
        Intent capture = pickInSheet(R.id.textViewCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(edit.getPackageName() + ".android.fileprovider", output.getAuthority());
        // The test writes the photo into the app's external Pictures folder under the output URI's
        // last path segment, then reports RESULT_OK with no data.
        writeImage(new FileOutputStream(new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment())));
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
        assertUploaded(saveAndConfirm(edit));
    }

    @Test
    public void serverRejectsAgeWithOrWithoutPhoto() throws Exception {
        Activity edit = openEditProfile();
        AppDriver.type(edit, R.id.editTextAge, "abc");
        AppDriver.tap(edit, R.id.textViewUpdate);
        // The dialog contains the age message; the same save is tried again below with a gallery
        // photo attached.
        assertTrue(AppDriver.dialogText().contains("Please enter a valid age."));
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.tap(edit, R.id.imageViewProfile);
        answerGallery(edit, pickInSheet(R.id.textViewGallery));
        AppDriver.tap(edit, R.id.textViewUpdate);
        assertTrue(AppDriver.dialogText().contains("Please enter a valid age."));
        assertFalse(edit.isFinishing());
        // Neither save closes the editor, and the stored first name is unchanged.
        assertEquals("Facebook", ((User) AppSharedPreferences.getSharedObject(edit, "user", User.class)).getFirstName());
    }
}
