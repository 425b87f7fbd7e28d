/*
 * Lets the signed-in user edit the profile cached in shared preferences and send it to the server,
 * optionally with a new photo. onCreate binds the views, reads the cached User and fills the form
 * from it; the city picker offers the globally held cities minus their first entry. The public
 * pickFromGallery and captureFromCamera start the pickers. Permission results loop back into them,
 * and the chosen image arrives in onActivityResult as actualFileToUpload. On update the form goes
 * to a multipart Ion request when an image is set, or else to a WebService call. On success the
 * returned User replaces the cached one, and the screen finishes with RESULT_OK once the alert is
 * dismissed.
 */
package com.solnera.gosolo.screens;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.alerts.Toasts;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.bottomsheets.PickImageSheet;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import de.hdodenhof.circleimageview.CircleImageView;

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

import static com.solnera.gosolo.preferences.Keys.CAMERA_REQUEST_CODE;
import static com.solnera.gosolo.preferences.Keys.GALLERY_REQUEST_CODE;
import static com.solnera.gosolo.preferences.Keys.STORAGE_PERMISSION_REQUEST_CODE_FOR_CAMERA;
import static com.solnera.gosolo.preferences.Keys.STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY;

public class EditProfileScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this, kept so the anonymous callbacks can pass the activity as a Context.
     */
    private Context context;

    @BindView(R.id.relativeLayoutParent)RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)CustomToolbar customToolbar;
    @BindView(R.id.imageViewProfile)CircleImageView imageViewProfile;
    @BindView(R.id.textViewEmail)CustomTextView textViewEmail;
    @BindView(R.id.textViewCity)CustomTextView textViewCity;
    @BindView(R.id.editTextFirstName)CustomEditText editTextFirstName;
    @BindView(R.id.editTextLastName)CustomEditText editTextLastName;
    @BindView(R.id.editTextPhoneNumber)CustomEditText editTextPhoneNumber;
    @BindView(R.id.editTextAge) CustomEditText editTextAge;
    @BindView(R.id.radioGroupGender) RadioGroup radioGroupGender;
    @BindView(R.id.radioButtonFemale) RadioButton radioButtonFemale;
    @BindView(R.id.radioButtonMale) RadioButton radioButtonMale;
    @BindView(R.id.editTextAddress) CustomEditText editTextAddress;
    @BindView(R.id.editTextPostalCode) CustomEditText editTextPostalCode;
    @BindView(R.id.textViewUpdate)CustomTextView textViewUpdate;

    /**
     * Cities offered in the picker, filled by initCitySpinner in the same order as the names given
     * to spinnerDialog.
     */
    private ArrayList<City> cities = new ArrayList<>();
    private SpinnerDialog spinnerDialog;
    private User user;

    /**
     * file is the temp file the camera writes into, created by createImageFile. actualFileToUpload
     * is the image sent on update, taken from either the camera file or the gallery path; when it
     * is non-null, updateProfile uses the multipart call.
     */
    private File file, actualFileToUpload;

    /**
     * Path of the last camera temp file or resolved gallery image; cleared when a capture is
     * cancelled.
     */
    private String filePath;

    /**
     * Output URI given to the camera app. It is non-null only after a capture was started, and
     * onActivityResult checks it before using file.
     */
    private Uri cameraUri;

    /**
     * Created in onCreate without being shown; only the multipart upload shows and dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Set to true by each new pick. The upload compresses the file and clears this flag, so a
     * repeated update reuses the compressed file instead of compressing it again.
     */
    private boolean needToCompress = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_screen);

        context = this;

        ButterKnife.bind(this);

        // initData calls methods on this object without a null check, so a User must already be
        // stored under "user".
        user = (User) AppSharedPreferences.getSharedObject(context,"user",User.class);

        Utils.hideKeyboard(context,relativeLayoutParent);

        initHeader();

        // Runs after ButterKnife.bind, because the picker callback writes into textViewCity.
        initCitySpinner();

        setListeners();

        initData();

        progressDialog = AlertDialogs.getProgressDialogWithoutShow(context,context.getString(R.string.please_wait),context.getString(R.string.loading));
    }

    private void initHeader(){
        // Only the first of the five image slots gets an icon, and the back listener below is
        // passed in the same first position. The title goes in the last text slot.
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.edit_profile));

        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void initData(){
        // The remote photo is loaded only when a URL exists. The gender placeholder shows while
        // loading and on error; male is used when gender is missing or equals "Male" ignoring
        // case.
        if(!TextUtils.isEmpty(user.getImageUrl())){
            imageViewProfile.setBackground(null);

            int dummyImage;
            if(user.getGender() == null || user.getGender().equalsIgnoreCase("Male")){
                dummyImage = R.drawable.dummy_profile_male;
            }else {
                dummyImage = R.drawable.dummy_profile_female;
            }

            Glide.with(context).load(user.getImageUrl()).apply(new RequestOptions().placeholder(dummyImage).error(dummyImage)).into(imageViewProfile);
        }
        textViewEmail.setText(user.getEmail());

        String firstName = user.getFirstName();
        String lastName = user.getLastName();

        // Missing names are taken from the full name split on single spaces. "Ana Maria Lopez"
        // gives first "Ana" and last "Lopez", while a one-word "Ana" fills both fields with "Ana".
        // A full name of only spaces splits into an empty array, so the lookup throws and the
        // catch keeps the names as read.
        try {
            if(TextUtils.isEmpty(firstName)){
                String fullName = user.getFullName();
                if (!TextUtils.isEmpty(fullName)){
                    firstName = fullName.split(" ")[0];
                }
            }
            if(TextUtils.isEmpty(lastName)){
                String fullName = user.getFullName();
                if (!TextUtils.isEmpty(fullName)){
                    if(fullName.split(" ").length>0){
                        lastName = fullName.split(" ")[fullName.split(" ").length - 1];
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        editTextFirstName.setText(firstName);
        editTextLastName.setText(lastName);

        editTextPhoneNumber.setText(user.getPhone());

        // An age of 0 counts as not set and leaves the field empty. This matches updateProfile,
        // which sends "0" for an empty field.
        if(user.getAge()!=null && !TextUtils.isEmpty(String.valueOf(user.getAge()))){
            if(user.getAge()!=0){
                editTextAge.setText(String.valueOf(user.getAge()));
            }
        }

        // Any gender other than "Male" (ignoring case) checks Female, and a missing gender
        // defaults to Male, the same choice as the placeholder above.
        if(user.getGender()!=null){
            if(user.getGender().equalsIgnoreCase("Male")){
                radioButtonMale.setChecked(true);
            }else {
                radioButtonFemale.setChecked(true);
            }
        }else {
            radioButtonMale.setChecked(true);
        }

        // An empty city leaves textViewCity with its layout text, and that text is what
        // updateProfile later sends.
        if(!TextUtils.isEmpty(user.getCity())){
            textViewCity.setText(user.getCity());
        }

        editTextAddress.setText(user.getAddress1());
        editTextPostalCode.setText(user.getPostalCode());
    }

    private void initCitySpinner(){
        // Fresh list, so removing the first entry leaves Global's list unchanged. If Global
        // returns an empty list, remove(0) throws.
        cities = new ArrayList<>();
        cities.addAll(Global.getInstance().getCities(context));
        cities.remove(0);

        ArrayList<String> citiesName = new ArrayList<>();
        for (int i = 0; i<cities.size(); i++){
            citiesName.add(cities.get(i).getCity_Name());
        }

        // The dialog gets names only. The chosen name is written straight into textViewCity, which
        // is the value sent as the city.
        spinnerDialog = new SpinnerDialog(this,citiesName,"Select or Search City",R.style.CityDialog,"Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                Utils.hideKeyboard(EditProfileScreen.this.context, relativeLayoutParent);
                textViewCity.setText(item);
            }
        });
    }

    private void setListeners(){
        textViewUpdate.setOnClickListener(this);
        imageViewProfile.setOnClickListener(this);
        textViewCity.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful capture the photo is already in the temp file the camera was told to
        // write, so that file becomes the upload and the URI is previewed. A cancelled capture
        // clears the capture state, but an image picked earlier stays in actualFileToUpload.
        if(requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK){
            if(cameraUri!=null){
                try {

                    needToCompress = true;
                    actualFileToUpload = file.getAbsoluteFile();

                    imageViewProfile.setBackground(null);
                    Glide.with(context).load(cameraUri).apply(new RequestOptions().placeholder(R.drawable.dummy_profile).error(R.drawable.dummy_profile)).into(imageViewProfile);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if(requestCode == CAMERA_REQUEST_CODE && resultCode!=RESULT_OK){

            cameraUri = null;
            file = null;
            filePath = null;
        }

        if(requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK){

            if(data!=null){
                if(data.getData()!=null){
                    Uri selectedImage = data.getData();

                    // The content URI is turned into a file path. A null path leaves the earlier
                    // selection and preview in place.
                    filePath = Utils.getPath(context, selectedImage);

                    needToCompress = true;

                    if (filePath != null) {

                        actualFileToUpload = new File(filePath);

                        imageViewProfile.setBackground(null);
                        Glide.with(context).load(selectedImage).apply(new RequestOptions().placeholder(R.drawable.dummy_profile).error(R.drawable.dummy_profile)).into(imageViewProfile);
                    }
                }
            }
        }
    }

    public void pickFromGallery() {
        // From Android M on, storage permission is checked at runtime. If it is missing, the
        // request result reaches onRequestPermissionsResult, which calls this method again after a
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Utils.isWriteStoragePermissionGranted(context)) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY);
            }
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
        }
    }

    public void captureFromCamera(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (Utils.isWriteStoragePermissionGranted(context)) {
                // The returned URI stays null when no camera app resolves or the temp file cannot
                // be created, and onActivityResult then ignores the camera result.
                cameraUri = pickFromCamera(this);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE_FOR_CAMERA);
            }
        } else {
            cameraUri = pickFromCamera(this);
        }
    }

    public Uri pickFromCamera(Activity activity) {

        Uri uri = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can handle the capture intent, nothing is started and null is returned.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

            File photoFile = null;

            try {
                photoFile = createImageFile(activity);
            } catch (IOException e) {

                e.printStackTrace();
                Toasts.showToast(context, getString(R.string.response_error_msg), Toast.LENGTH_LONG);
            }

            if (photoFile != null) {

                // The authority is the package name plus ".android.fileprovider", so it must match
                // a FileProvider declared with that authority. The camera app writes the image to
                // this URI.
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".android.fileprovider", photoFile);

                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }

        return uri;
    }

    private File createImageFile(Context context) throws IOException {
        // The name is "JPEG_" plus the yyyyMMdd_HHmmss time, then a random part added by
        // createTempFile, then ".jpg", inside the app's external Pictures directory. As a side
        // effect this sets file and filePath, which onActivityResult relies on.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file = File.createTempFile(imageFileName, ".jpg", storageDir);

        filePath = file.getAbsolutePath();
        return file;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each request asks for the single write permission, so only the first grant result is
        // checked. A grant re-enters the matching picker, and a denial shows a toast.
        switch (requestCode) {

            case STORAGE_PERMISSION_REQUEST_CODE_FOR_CAMERA:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureFromCamera();
                } else {

                    Toasts.showToast(context, getString(R.string.storage_permission_text), Toast.LENGTH_LONG);
                }

                break;

            case STORAGE_PERMISSION_REQUEST_CODE_FOR_GALLERY:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {

                    Toasts.showToast(context, getString(R.string.storage_permission_text), Toast.LENGTH_LONG);
                }

                break;


        }
    }

    /**
     * Sends the form values as plain parameters with empty headers through WebService; no image is
     * involved.
     */
    private void callUpdateProfileWithoutImageService(String strFirstName, String strLastName, String strPhoneNumber, String age, String strGender, String strCity, String strAddress, String strPostalCode){
        HashMap<String, String> headers = new HashMap<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("Id", String.valueOf(user.getId()));
        params.put("FirstName", strFirstName);
        params.put("LastName", strLastName);
        params.put("PhoneNumber", strPhoneNumber);
        params.put("Age", age);
        params.put("Gender", strGender);
        params.put("City", strCity);
        params.put("Address", strAddress);
        params.put("PostalCode", strPostalCode);

        WebService webService = new WebService();
        webService.callService(context, 1, true, Services.Service.UPDATE_PROFILE_WITHOUT_IMAGE, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem responseItem) {

                // isError leads to the generic alert. A response whose status is not "Success"
                // shows the server's own message instead.
                if(responseItem.isError()){

                    AlertDialogs.showAlertDialogOk(context,getString(R.string.response_error_msg),null);
                }else {

                    try {
                        if (responseItem.getStatus().equalsIgnoreCase("Success")) {

                            JSONObject jsonObject = new JSONObject(responseItem.getResponse());

                            // The server's Result object replaces the cached "user", so later
                            // reads see the update. The activity finishes only when the success
                            // alert's button is pressed.
                            User user = new Gson().fromJson(jsonObject.getJSONObject("Result").toString(), User.class);

                            AppSharedPreferences.setSharedObject(context,"user",user);

                            AlertDialogs.showAlertDialogOk(context, "Your profile has updated successfully.", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });

                        } else {

                            AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                        }
                    } catch (Exception e) {
                        // Parse failures, such as a missing Result object, end in the generic
                        // error alert.
                        e.printStackTrace();
                        AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                    }
                }
            }
        });
    }

    private void callUpdateProfileWithImageService(String strFirstName, String strLastName, String strPhoneNumber, String age, String strGender, String strCity, String strAddress, String strPostalCode){

        // Shown before compression runs, so the dialog also covers the synchronous compress step.
        progressDialog.show();

        // The URL is WebService.SERVER_URL plus "api/" plus the service's name. Ion sends it so
        // the image can go as a multipart file part.
        String apiUrl = WebService.SERVER_URL + "api/" + Services.getServiceName(Services.Service.UPDATE_PROFILE_WITH_IMAGE);
        Builders.Any.B builder = Ion.with(context).load("POST", apiUrl);
        builder.setMultipartParameter("Id", String.valueOf(user.getId()));
        builder.setMultipartParameter("FirstName", strFirstName);
        builder.setMultipartParameter("LastName", strLastName);
        builder.setMultipartParameter("PhoneNumber", strPhoneNumber);
        builder.setMultipartParameter("Age", age);
        builder.setMultipartParameter("Gender", strGender);
        builder.setMultipartParameter("City", strCity);
        builder.setMultipartParameter("Address", strAddress);
        builder.setMultipartParameter("PostalCode", strPostalCode);
        // 120000 ms gives the upload two minutes.
        builder.setTimeout(120000);

        if(actualFileToUpload!=null){
            // Compress the picked image only once per selection
            if(needToCompress){
                try {
                    // If compression throws, the original file is sent and needToCompress stays
                    // true, so the next update tries again.
                    actualFileToUpload = new Compressor(this).compressToFile(actualFileToUpload);
                    needToCompress = false;
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            builder.setMultipartContentType("multipart/form-data");
            // The part named "File" is always labelled image/jpeg, whatever format was picked.
            builder.setMultipartFile("File", "image/jpeg", actualFileToUpload);
        }

        builder.asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception exception, JsonObject result) {

                        // Dismissed first on every outcome, so the dialog never stays up after the
                        // request ends.
                        if(progressDialog!=null){
                            if(progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                        }

                        if(exception!=null || result==null){
                            AlertDialogs.showAlertDialogOk(context,getString(R.string.response_error_msg),null);
                        }else {
                            try {
                                // Unlike the plain call, success is read from the "Message" field,
                                // and a failure shows Result.ErrorMessage. If either field is
                                // missing, the call throws into the generic alert below.
                                String status = result.get("Message").getAsString();

                                if(status.equalsIgnoreCase("Success")){

                                    User user = new Gson().fromJson(result.getAsJsonObject("Result").toString(), User.class);

                                    AppSharedPreferences.setSharedObject(context,"user",user);

                                    AlertDialogs.showAlertDialogOk(context, "Your profile has updated successfully.", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                }else {

                                    String message = result.getAsJsonObject("Result").get("ErrorMessage").getAsString();

                                    AlertDialogs.showAlertDialogOk(context,message,null);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                AlertDialogs.showAlertDialogOk(context,getString(R.string.response_error_msg),null);
                            }
                        }
                    }
                });
    }

    private void updateProfile(){
        String strFirstName = editTextFirstName.getText().toString().trim();
        String strLastName = editTextLastName.getText().toString().trim();
        String strPhoneNumber = editTextPhoneNumber.getText().toString().trim();
        String age = editTextAge.getText().toString().trim();
        String strGender;
        // Any state other than Male checked sends "Female".
        if(radioGroupGender.getCheckedRadioButtonId()==radioButtonMale.getId()){
            strGender = "Male";
        }else {
            strGender = "Female";
        }
        String strCity = textViewCity.getText().toString().trim();
        String strAddress = editTextAddress.getText().toString().trim();
        String strPostalCode = editTextPostalCode.getText().toString().trim();

        // An empty age is sent as "0", which initData treats as no age.
        if(TextUtils.isEmpty(age)){
            age = "0";
        }

        // A non-null actualFileToUpload, left by a camera or gallery pick, selects the multipart
        // call; otherwise only the fields are sent.
        if(actualFileToUpload!=null){
            callUpdateProfileWithImageService(strFirstName,strLastName,strPhoneNumber,age,strGender,strCity,strAddress,strPostalCode);
        }else {
            callUpdateProfileWithoutImageService(strFirstName,strLastName,strPhoneNumber,age,strGender,strCity,strAddress,strPostalCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textViewUpdate:
                updateProfile();
                break;
            case R.id.imageViewProfile:

                // Shown with an empty tag. A picked photo then comes back through
                // onActivityResult.
                PickImageSheet bottomSheet = new PickImageSheet();
                bottomSheet.show(getSupportFragmentManager(), "");

                break;
            case R.id.textViewCity:
                // Opens the searchable city list; a choice replaces textViewCity's text.
                spinnerDialog.showSpinerDialog();
                break;
        }
    }
}
