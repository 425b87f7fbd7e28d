/*
 * Drives the driver's vehicle screens against the app's server: the vehicle list, the add/update
 * form and the delete prompt. The first test builds a new vehicle through the form, including four
 * photos, and saves it. It then checks both the list rows and the stored record from
 * GET_MY_VEHICLES, edits the vehicle and deletes it. The second test checks the form's refusals on
 * a seeded driver. addPhoto plays the photo picker and the permission prompt, and handBack
 * delivers a finished form's result to the list, so it must run after each save before the list is
 * read.
 */
package com.solnera.gosolo.screens;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.R;
import com.solnera.gosolo.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.driverHome;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.newDriver;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.open;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.row;
import static com.solnera.gosolo.screens.DriverPreferencesScreenTest.seededDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the driver's vehicles, added with a colour, a capacity and uploaded photos, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyVehiclesScreenTest {

    @Test
    public void driverAddsEditsAndDeletesVehicle() throws Exception {
        // A brand-new driver has no vehicles, so the list adapter's count is expected to be zero
        // once the adapter exists.
        JsonObject driver = newDriver();
        Activity vehicles = open(driverHome(driver), R.id.linearLayoutMyVehicles);
        RecyclerView list = vehicles.findViewById(R.id.recyclerViewVehicles);
        // The adapter is set asynchronously, so reading its count before this wait could hit a
        // null adapter.
        AppDriver.waitFor("the vehicles", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        Activity form = open(vehicles, R.id.fabAdd);
        AppDriver.type(form, R.id.editTextVehicleRegNo, "GLT-777");
        AppDriver.type(form, R.id.editTextVehicleType, "Van");
        AppDriver.type(form, R.id.editTextMakeModel, "Hiace 2018");
        // Capacity comes from a picker rather than typing, and "12" is later read back as the
        // integer 12 from the saved record.
        AppDriver.tap(form, R.id.textViewCapacity);
        AppDriver.pick("12");
        AppDriver.tap(form, R.id.textViewColor);
        // The colour dialog's grid and panels are looked up by name, because their ids belong to
        // the colour picker library and not to the app's resources.
        GridView presets = AppDriver.dialog().findViewById(AppDriver.id("gridView"));
        // The second preset is chosen, and the saved colour is compared with whatever that panel
        // reports, so the test fixes no colour value of its own.
        ColorPanelView chosen = presets.getChildAt(1).findViewById(AppDriver.id("cpv_color_panel_view"));
        chosen.performClick();
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The first three photos come from the gallery and the fourth (i == 3) from the camera, so
        // the test covers both pick paths and meets the four-photo minimum.
        for (int i = 0; i < 4; i++)
            addPhoto(form, i == 3);
        assertEquals(4, ((ViewPager) form.findViewById(R.id.viewPagerImages)).getAdapter().getCount());
        AppDriver.tap(form, R.id.textViewAddUpdate);
        handBack(vehicles, form);
        assertEquals("[GLT-777, Van]", AppDriver.texts(list).toString());
        JsonObject saved = AppDriver.call("GET_MY_VEHICLES", "Driver_Id", driver.get("Id")).getAsJsonArray("Vehicles").get(0).getAsJsonObject();
        // The alpha byte is masked off and the rest is printed as six upper-case hex digits, so a
        // panel colour of 0xFF546E7A must be stored as "#546E7A".
        assertEquals(String.format("#%06X", 0xFFFFFF & chosen.getColor()), saved.get("Color").getAsString());
        assertEquals(12, saved.get("Capacity").getAsInt());
        // The four uploaded images are stored together as one comma-separated string of server
        // paths.
        assertEquals(4, saved.get("ImageUrl").getAsString().split(",").length);
        assertTrue(saved.get("ImageUrl").getAsString().startsWith("uploads/vehicles/"));

        // Tapping the first row's container opens the same form in edit mode; only the type
        // changes, and the registration number must survive.
        row(vehicles, 0, R.id.relativeLayoutContainer).performClick();
        Activity edit = AppDriver.follow();
        AppDriver.type(edit, R.id.editTextVehicleType, "Minibus");
        AppDriver.tap(edit, R.id.textViewAddUpdate);
        handBack(vehicles, edit);
        assertEquals("[GLT-777, Minibus]", AppDriver.texts(list).toString());

        row(vehicles, 0, R.id.imageViewDelete).performClick();
        // The dialog text joins the title, the message, the negative button and the positive
        // button with " | ".
        assertEquals("Remove Vehicle | Are you sure you want to remove this vehicle? | No | Yes", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Vehicle GLT-777 has been deleted. | OK", AppDriver.dialogText());
        // The delete updates the list in place with no handBack, and the server stops returning
        // the vehicle.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, AppDriver.call("GET_MY_VEHICLES", "Driver_Id", driver.get("Id")).getAsJsonArray("Vehicles").size());
    }

    @Test
    public void vehicleFormRefusesEmptyFieldsAndTooFewPhotos() {
        // The seeded driver already has one vehicle with four photos, which the edit case below
        // uses.
        Activity vehicles = open(driverHome(seededDriver()), R.id.linearLayoutMyVehicles);
        AppDriver.waitFor("the vehicles", () -> ((RecyclerView) vehicles.findViewById(R.id.recyclerViewVehicles)).getAdapter() != null);

        Activity form = open(vehicles, R.id.fabAdd);
        // With nothing filled, the image count is checked first and reported in a dialog; the
        // field errors are asserted only after that dialog is dismissed.
        AppDriver.tap(form, R.id.textViewAddUpdate);
        assertEquals("Please select 4 images minimum to continue | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        List<String> texts = AppDriver.texts(form.findViewById(R.id.relativeLayoutParent));
        for (String error : new String[]{"Please enter vehicle registration number", "Please enter vehicle type",
                "Please enter make / model", "Please select capacity"})
            assertTrue(texts.contains("[error: " + error + "]"));

        row(vehicles, 0, R.id.relativeLayoutContainer).performClick();
        Activity edit = AppDriver.follow();
        // The edit form is pre-filled from the seeded vehicle, and its button reads UPDATE.
        assertEquals("[Update Vehicle, Add photos of your vehicle, Registration number, GLT-1234, Vehicle type, Jeep, Make / Model, 2015, "
                + "Colour (tap to change), Capacity, 6, UPDATE]", AppDriver.texts(edit.findViewById(R.id.relativeLayoutParent)).toString());
        ViewPager photos = edit.findViewById(R.id.viewPagerImages);
        assertEquals(4, photos.getAdapter().getCount());
        // Removing one of the four photos drops the pager to three, below the minimum, so the save
        // must be refused and the edit screen must stay open.
        photos.getChildAt(0).findViewById(R.id.imageViewDeleteImage).performClick();
        AppDriver.settle();
        assertEquals(3, photos.getAdapter().getCount());
        AppDriver.tap(edit, R.id.textViewAddUpdate);
        assertEquals("Please select 4 images minimum to continue | OK", AppDriver.dialogText());
        assertFalse(edit.isFinishing());
    }

    /** Waits for the form to save and hands its result back to the list, as the system would. */
    private static void handBack(Activity vehicles, Activity form) {
        // The save is asynchronous, so the result is read only after the form has finished itself.
        AppDriver.waitFor("the save", form::isFinishing);
        // Robolectric does not route a finished activity's result back on its own; the form's
        // starting intent is passed as the request so the list can match it.
        shadowOf(vehicles).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle();
    }

    /**
     * Adds a photo through the pick sheet from the gallery or the camera, playing the system: the
     * storage permission prompt, then the app that answers the started intent with a small image.
     */
    private static void addPhoto(Activity form, boolean camera) throws Exception {
        if (camera)
            AppDriver.installCamera();
        AppDriver.tap(form, R.id.imageViewAddPicture);
        AppDriver.dialog().findViewById(camera ? R.id.textViewCamera : R.id.textViewGallery).performClick();
        AppDriver.settle();
        // The first photo triggers the storage permission request; later calls find the permission
        // granted and skip this block.
        if (!Utils.isWriteStoragePermissionGranted(form)) { // the app asked for it; the user allows it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            form.onRequestPermissionsResult(shadowOf(form).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the last one
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the permission prompt
        // For the camera, the app chose the output file, so the image is written in the app's
        // pictures folder under the name taken from EXTRA_OUTPUT.
        File image = camera
                ? new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment())
                : new File(form.getCacheDir(), "gallery.png");
        // The picture's content does not matter, and a small solid bitmap keeps the write and the
        // upload quick.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A camera result carries no data intent because the image already sits at the output
        // path, while a gallery result carries the picked file's Uri.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(image)));
        // Each photo is uploaded as soon as it is picked, and the confirmation dialog must be
        // dismissed before the next photo.
        assertEquals("Image uploaded. | OK", AppDriver.dialogText());
        AppDriver.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }
}
