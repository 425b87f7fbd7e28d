/*
 * Collects a vehicle's registration number, type, make and model, colour, capacity and photos,
 * then posts them to the add/update vehicle service and returns the saved vehicle to the caller.
 * onCreate binds the views and loads the stored user. It then reads the launching intent to decide
 * whether to edit an existing vehicle, prefilling the form, or add a new one that starts out
 * white. Photos come from the gallery or the camera after a storage permission check; each picked
 * file is compressed and uploaded at once, and the returned URL becomes a new page in the image
 * pager. Submitting checks every field and needs at least four uploaded images. On success the
 * server's copy of the vehicle goes back through setResult, using the same extra keys the screen
 * was launched with.
 */
package com.solnera.gosolo.screens;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.VehicleImagesViewPagerAdapter;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.alerts.Toasts;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.bottomsheets.PickImageSheet;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.model.Vehicle;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import id.zelory.compressor.Compressor;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick handles the four tappable views registered in
 * setListeners.
 */
public class AddEditVehicleScreen extends BaseActivity implements View.OnClickListener {

    /**
     * The two permission codes tell onRequestPermissionsResult which action to resume once storage
     * access is granted. The two activity codes tell onActivityResult whether a result came from
     * the camera or the gallery, so all four must stay distinct.
     */
    private static final int WRITE_STORAGE_PERMISSION_FROM_CAMERA_REQUEST_CODE = 201;
    private static final int WRITE_STORAGE_PERMISSION_FOR_GALLERY_REQUEST_CODE = 301;
    private static final int CAPTURE_FROM_CAMERA_REQUEST_CODE = 401;
    private static final int PICK_FROM_GALLERY_REQUEST_CODE = 501;
    /**
     * Image uploads go through Ion to this prefix plus the service name, while the form submission
     * goes through WebService.callService instead.
     */
    private static final String BASE_URL = WebService.SERVER_URL + "api/";

    private Context context;
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.editTextVehicleRegNo)
    CustomEditText editTextVehicleRegNo;
    @BindView(R.id.editTextVehicleType)
    CustomEditText editTextVehicleType;
    @BindView(R.id.editTextMakeModel)
    CustomEditText editTextMakeModel;
    @BindView(R.id.textViewColor)
    CustomTextView textViewColor;
    @BindView(R.id.textViewCapacity)
    CustomTextView textViewCapacity;
    @BindView(R.id.textViewAddUpdate)
    CustomTextView textViewAddUpdate;
    @BindView(R.id.textViewSelectVehicleMessage)
    CustomTextView textViewSelectVehicleMessage;
    @BindView(R.id.indicator)
    InkPageIndicator indicator;
    @BindView(R.id.viewPagerImages)
    ViewPager viewPagerImages;
    /**
     * Set once in checkEditMode from the launching intent. It picks the header title and button
     * label, the Id sent to the server, and whether vehiclePos is returned.
     */
    private boolean isEditMode;

    private VehicleImagesViewPagerAdapter vehicleImagesViewPagerAdapter;

    private SpinnerDialog spinnerDialog;
    /**
     * Filled with the strings "1" to "32" by initCapacitySpinner; the spinner shows them and the
     * chosen one is parsed back to an int.
     */
    private ArrayList<String> capacities = new ArrayList<>();

    /**
     * Holds the form state between dialogs: colour and capacity are written in as soon as they are
     * picked, while the text fields are copied in only on submit. In edit mode it is replaced by
     * the vehicle passed in, and after a successful save by the server's copy.
     */
    private Vehicle vehicle = new Vehicle();

    /**
     * List position of the vehicle being edited, read from the intent with -1 when absent and sent
     * back unchanged in edit mode.
     */
    private int pos = -1;
    /**
     * Content Uri the camera writes into; onActivityResult uploads a capture only while this is
     * non-null.
     */
    private Uri cameraUri;
    private User user;
    /**
     * Temp file behind cameraUri, set as a side effect of createImageFile and read back in
     * onActivityResult.
     */
    private File file;
    private String filePath;
    private ProgressDialog progressDialog;
    /**
     * The file the next upload sends: the camera temp file or the gallery file's path, replaced by
     * its compressed copy once compression succeeds.
     */
    private File actualFileToUpload;
    /**
     * Reset to true for every new picture and cleared after a successful compression, so the
     * upload compresses a file at most once.
     */
    private boolean needToCompress = true;
    @BindView(R.id.imageViewAddPicture)
    ImageView imageViewAddPicture;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_vehicle_screen);
        context = this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context, relativeLayoutParent);
        // Must be loaded before any submit, because callAddUpdateVehicleService reads the user id
        // for Driver_Id.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        // The adapter and progress dialog are created first because checkEditMode, through
        // initData, adds the existing image URLs to the adapter.
        initImagesViewPager();
        // Runs before initHeader so that isEditMode is already known when the title is chosen.
        checkEditMode();
        initCapacitySpinner();
        initHeader();
        setListeners();
    }

    private void initImagesViewPager() {
        vehicleImagesViewPagerAdapter = new VehicleImagesViewPagerAdapter(context, viewPagerImages, true);
        viewPagerImages.setAdapter(vehicleImagesViewPagerAdapter);
        indicator.setViewPager(viewPagerImages);
        // Created here but shown only while an image upload is in progress.
        progressDialog = AlertDialogs.getProgressDialogWithoutShow(context, context.getString(R.string.please_wait), context.getString(R.string.loading));
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, isEditMode ? getString(R.string.update_vehicle) : getString(R.string.add_vehicle));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow takes the same path as the system back key, and this screen sets
                // no result on that path.
                onBackPressed();
            }
        }, null, null, null, null);
    }

    /**
     * In edit mode the whole vehicle comes from the serializable extra and the form is prefilled.
     * Otherwise the fresh Vehicle gets a default colour, so openColorPicker and the Color form
     * field always have a parseable value.
     */
    private void checkEditMode() {
        isEditMode = getIntent().getBooleanExtra("isVehicleEditMode", false);
        if (isEditMode) {
            vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");
            pos = getIntent().getIntExtra("vehiclePos", -1);
            initData();
        } else {
            // Masking with 0xFFFFFF drops the alpha byte: Color.WHITE is 0xFFFFFFFF, so the stored
            // string is "#FFFFFF".
            vehicle.setColor(String.format("#%06X", (0xFFFFFF & Color.WHITE)));
            textViewAddUpdate.setText(getString(R.string.add));
        }
    }

    /**
     * Copies the vehicle into the views and shows the button as update. The comma-separated Images
     * string is split so each URL becomes a pager page; "a.jpg,b.jpg" adds two images, and
     * TextUtils.isEmpty skips both null and "".
     */
    private void initData() {
        editTextVehicleRegNo.setText(vehicle.getVehicle_No());
        editTextVehicleType.setText(vehicle.getVehicle_Type());
        editTextMakeModel.setText(vehicle.getVehicle_Model());
        // Color.parseColor needs a string such as "#336699" and throws IllegalArgumentException on
        // anything it cannot parse.
        textViewColor.setBackgroundColor(Color.parseColor(vehicle.getColor()));
        textViewCapacity.setText(String.valueOf(vehicle.getCapacity()));
        textViewAddUpdate.setText(getString(R.string.update_caps));
        if (!TextUtils.isEmpty(vehicle.getImages())) {
            String[] urls = vehicle.getImages().split(",");
            for (String item : urls) {
                vehicleImagesViewPagerAdapter.addImage(item);
            }
        }
    }

    private void initCapacitySpinner() {
        // i runs from 0 to 31, so the entries are "1" through "32".
        for (int i = 0; i < 32; i++) {
            String capacity = String.valueOf(i + 1);
            capacities.add(capacity);
        }

        spinnerDialog = new SpinnerDialog(this, capacities, "Choose Capacity", R.style.CityDialog, "Close");

        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                Utils.hideKeyboard(context, relativeLayoutParent);
                // The item comes from the numeric list above. The int goes into the vehicle at
                // once, and the text view also feeds the empty-capacity check in addUpdateVehicle.
                vehicle.setCapacity(Integer.valueOf(item));
                textViewCapacity.setText(item);
            }
        });
    }

    private void setListeners() {
        imageViewAddPicture.setOnClickListener(this);
        textViewAddUpdate.setOnClickListener(this);
        textViewColor.setOnClickListener(this);
        textViewCapacity.setOnClickListener(this);
    }

    /**
     * Opens the picker preset to the vehicle's current colour. Only a confirmed selection changes
     * anything; dismissing the dialog keeps the old value.
     */
    private void openColorPicker() {
        ColorPickerDialog dialog;

        dialog = ColorPickerDialog.newBuilder()
                .setColor(Color.parseColor(vehicle.getColor()))
                .create();

        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {

            @Override
            public void onColorSelected(int dialogId, int color) {
                // Stored as six hex digits without alpha: a picked 0xFF336699 becomes "#336699",
                // the same form as the default and the value sent to the server as Color.
                vehicle.setColor(String.format("#%06X", (0xFFFFFF & color)));
                textViewColor.setBackgroundColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });

        // Shown through the framework fragment manager, unlike PickImageSheet, which uses the
        // support one.
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Validates the form and, only when every check passes, copies the text fields into vehicle
     * and submits. Every check runs even after an earlier one fails, so all errors show at once;
     * flag only records whether any failed.
     */
    private void addUpdateVehicle() {
        Utils.hideKeyboard(context, relativeLayoutParent);
        // Old error markers are cleared first so fields that are now filled stop showing errors.
        editTextVehicleRegNo.setError(null);
        editTextVehicleType.setError(null);
        editTextMakeModel.setError(null);
        textViewCapacity.setError(null);
        String vehicleRegNo = editTextVehicleRegNo.getText().toString().trim();
        String vehicleType = editTextVehicleType.getText().toString().trim();
        String makeModel = editTextMakeModel.getText().toString().trim();
        // Capacity is read only for the empty check. In add mode it stays empty until a value is
        // picked, and the picker has already put the number into vehicle.
        String vehicleCapacity = textViewCapacity.getText().toString().trim();
        boolean flag = true;
        if (vehicleRegNo.isEmpty()) {
            editTextVehicleRegNo.setError(getString(R.string.vehicle_number_empty_error));
            flag = false;
        }
        if (vehicleType.isEmpty()) {
            editTextVehicleType.setError(getString(R.string.vehicle_type_empty_error));
            flag = false;
        }

        if (makeModel.isEmpty()) {
            editTextMakeModel.setError(getString(R.string.vehicle_make_model_empty_error));
            flag = false;
        }
        if (vehicleCapacity.isEmpty()) {
            textViewCapacity.setError(getString(R.string.vehicle_capacity_empty_error));
            flag = false;
        }

        // The image count comes from the adapter's URL list. A null list or fewer than four
        // entries blocks the submit, so three uploaded photos still fail, and the alert appears
        // alongside any field errors.
        if (vehicleImagesViewPagerAdapter.getUrls() == null || vehicleImagesViewPagerAdapter.getUrls().size() < 4) {
            AlertDialogs.showAlertDialogOk(context, "Please select 4 images minimum to continue", null);
            flag = false;
        }

        if (flag) {
            vehicle.setVehicle_No(vehicleRegNo);
            vehicle.setVehicle_Type(vehicleType);
            vehicle.setVehicle_Model(makeModel);
            callAddUpdateVehicleService();
        }
    }

    private void callAddUpdateVehicleService() {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> formBody = new HashMap<>();
        // Sends 0 when adding and the vehicle's own id when editing, through the same service.
        formBody.put("Id", String.valueOf(isEditMode ? vehicle.getId() : 0));
        formBody.put("Driver_Id", String.valueOf(user.getId()));
        formBody.put("Vehicle_No", vehicle.getVehicle_No());
        formBody.put("Vehicle_Type", vehicle.getVehicle_Type());
        formBody.put("Vehicle_Model", vehicle.getVehicle_Model());
        formBody.put("Color", vehicle.getColor());
        formBody.put("Capacity", String.valueOf(vehicle.getCapacity()));
        try {
            // Joins the adapter's URLs into one comma-separated string, so [a, b, c] gives
            // "a,b,c", the format initData splits. The first element starts a new builder and the
            // rest are appended after a comma. If anything here throws, the trace is printed and
            // ImageUrl is left out of the form.
            ArrayList<String> imageUrls = vehicleImagesViewPagerAdapter.getUrls();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imageUrls.size(); i++) {
                if (i == 0) {
                    stringBuilder = new StringBuilder(imageUrls.get(i));
                } else {
                    stringBuilder.append(",").append(imageUrls.get(i));
                }
            }
            vehicle.setImages(stringBuilder.toString());
            formBody.put("ImageUrl", String.valueOf(vehicle.getImages()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new WebService().callService(context, 1, true, Services.Service.ADD_UPDATE_VEHICLE, headers, formBody, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {
                // A transport-level error and a non-Success status show different alerts, and in
                // both cases the screen stays open.
                if (responseItem.isError()) {
                    AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                } else {
                    try {
                        // On a case-insensitive "Success", the Result object is parsed into a
                        // fresh Vehicle that replaces the local one. It is returned with RESULT_OK
                        // under the keys read at launch, and vehiclePos is added only when
                        // editing. setResult has to come before finish for the caller to receive
                        // it.
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                            vehicle = new Gson().fromJson(jsonObject.getJSONObject("Result").toString(), Vehicle.class);
                            Intent intent = new Intent();
                            intent.putExtra("isVehicleEditMode", isEditMode);
                            intent.putExtra("vehicle", vehicle);
                            if (isEditMode) {
                                intent.putExtra("vehiclePos", pos);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four views registered in setListeners; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.imageViewAddPicture:
                new PickImageSheet().show(getSupportFragmentManager(), "");
                break;
            case R.id.textViewAddUpdate:
                addUpdateVehicle();
                break;
            case R.id.textViewColor:
                openColorPicker();
                break;
            case R.id.textViewCapacity:
                spinnerDialog.showSpinerDialog();
                break;
        }
    }

    /**
     * Starts a chooser for any image MIME type. On API 23 and up, storage access is a runtime
     * permission, so without it the permission is requested and onRequestPermissionsResult calls
     * this method again once granted. Below 23 the permission is granted at install and the
     * chooser opens directly.
     */
    public void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Utils.isWriteStoragePermissionGranted(context)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_FROM_GALLERY_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_FOR_GALLERY_REQUEST_CODE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_FROM_GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Follows the same permission flow as pickFromGallery but launches the camera and keeps the
     * Uri it will write to. A denied request only shows a toast.
     */
    public void captureFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Utils.isWriteStoragePermissionGranted(context)) {
                cameraUri = pickFromCamera(this);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_FROM_CAMERA_REQUEST_CODE);
            }
        } else {
            cameraUri = pickFromCamera(this);
        }
    }

    /**
     * Returns the content Uri handed to the camera. It returns null when no camera app can handle
     * the intent or the temp file cannot be created, and in both null cases nothing is launched.
     */
    public Uri pickFromCamera(Activity context) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        Uri photoURI = null;
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(context);
            } catch (IOException ex) {
                ex.printStackTrace();
                Toasts.showToast(context, context.getString(R.string.response_error_msg), Toast.LENGTH_LONG);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared under the package name plus
                // ".android.fileprovider", or getUriForFile throws IllegalArgumentException. A
                // content Uri lets the camera app be granted access to the file through the intent
                // flag.
                photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".android.fileprovider", photoFile);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // With EXTRA_OUTPUT the camera writes the full image to photoURI, so
                // onActivityResult reads the file rather than the returned intent data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                context.startActivityForResult(takePictureIntent, CAPTURE_FROM_CAMERA_REQUEST_CODE);
            }
        }
        return photoURI;
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder, named from the current time
     * plus the random digits that createTempFile inserts, so captures do not overwrite each other.
     * If getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     * It also stores the file and its path in fields, which onActivityResult relies on after the
     * camera returns.
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        filePath = file.getAbsolutePath();
        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resumes the action that needed storage access. Only the first result is checked because
        // each request asks for one permission, and an empty result counts as denied.
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION_FROM_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureFromCamera();
                } else {
                    Toasts.showToast(context, getString(R.string.storage_permission_text), Toast.LENGTH_LONG);
                }
                break;
            case WRITE_STORAGE_PERMISSION_FOR_GALLERY_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    Toasts.showToast(context, getString(R.string.storage_permission_text), Toast.LENGTH_LONG);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful capture uploads the temp file from createImageFile, but only if this
        // instance recorded a camera Uri.
        if ((requestCode == CAPTURE_FROM_CAMERA_REQUEST_CODE) && resultCode == RESULT_OK) {
            if (cameraUri != null) {
                try {
                    needToCompress = true;
                    actualFileToUpload = file.getAbsoluteFile();
                    callUploadImageService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CAPTURE_FROM_CAMERA_REQUEST_CODE && resultCode != RESULT_OK) {
            cameraUri = null;
            file = null;
            filePath = null;
        }

        if (requestCode == PICK_FROM_GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Utils.getPath turns the content Uri into a file path. When it returns null,
                // nothing is uploaded and no message is shown.
                filePath = Utils.getPath(context, uri);
                needToCompress = true;
                if (filePath != null) {
                    actualFileToUpload = new File(filePath);
                    callUploadImageService();
                }
            }
        }
    }

    /**
     * Uploads actualFileToUpload as the multipart part "File". When the reply's Message is
     * Success, the URL from Result.Images.ImageUrl is added as a new pager page. The progress
     * dialog is shown before the request and dismissed first in the callback whatever the outcome,
     * and every failure path shows the same generic alert.
     */
    private void callUploadImageService() {
        progressDialog.show();
        String url = BASE_URL + Services.getServiceName(Services.Service.UPLOAD_IMAGE);
        Builders.Any.B builder = Ion.with(context).load("POST", url);
        // With no file set, the POST is sent without a multipart body.
        if (actualFileToUpload != null) {
            if (needToCompress) {
                try {
                    // Compression replaces the file to send. If it throws, the uncompressed file
                    // is sent instead and needToCompress stays true.
                    actualFileToUpload = new Compressor(this).compressToFile(actualFileToUpload);
                    needToCompress = false;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            builder.setMultipartContentType("multipart/form-data");
            builder.setMultipartFile("File", "image/jpeg", actualFileToUpload);
        }
        builder.asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (e == null && result != null) {
                    try {
                        if (result.get("Message").getAsString().equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(result.get("Result").toString());
                            JSONObject json = new JSONObject(jsonObject.get("Images").toString());
                            String url = json.optString("ImageUrl");
                            vehicleImagesViewPagerAdapter.addImage(url);
                            AlertDialogs.showAlertDialogOk(context, "Image uploaded.", null);
                        } else {
                            AlertDialogs.showAlertDialogOk(context, context.getString(R.string.response_error_msg), null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AlertDialogs.showAlertDialogOk(context, context.getString(R.string.response_error_msg), null);
                    }
                } else {
                    AlertDialogs.showAlertDialogOk(context, context.getString(R.string.response_error_msg), null);
                }
            }
        });
    }
}
