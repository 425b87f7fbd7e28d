/*
 * Lets a user enter a verification code, checks it locally and sends it to the email verification
 * service; on success it saves the returned user and opens the home screen that matches the
 * account's sign-in type. onCreate sets the layout before ButterKnife.bind, because binding looks
 * views up in that layout, and attaches listeners only afterwards, once the fields are filled. A
 * submit click runs verifyEmail, which calls callEmailVerifyService only when the pin passes its
 * checks. The service answer arrives in a callback that either shows an alert or navigates away.
 * The back arrow uses onBackPressed.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class EmailVerificationScreen extends BaseActivity implements View.OnClickListener{
    /**
     * The activity itself, kept so the anonymous listeners below can reach it where this would
     * mean the listener.
     */
    private Context context;

    //region XML Elements...
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.pinEntryEditText)
    PinEntryEditText pinEntryEditText;
    @BindView(R.id.textViewSubmit)
    CustomTextView textViewSubmit;
    //endregion

    //region Activity Life Cycle...
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verification_screen);
        context = this;
        ButterKnife.bind(this);
        // Closes any soft keyboard as the screen opens.
        Utils.hideKeyboard(context,relativeLayoutParent);
        setListeners();
    }
    //endregion

    //region Private Methods ...
    private void setListeners(){
        imageViewBack.setOnClickListener(this);
        textViewSubmit.setOnClickListener(this);

        // A complete pin only closes the keyboard; nothing is sent until the user taps submit.
        pinEntryEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener(){
            @Override
            public void onPinEntered(CharSequence pin) {
                Utils.hideKeyboard(context, relativeLayoutParent);
            }
        });
    }

    private void callEmailVerifyService(String code){
        //header params
        HashMap<String, String> headerParams = new HashMap<>();

        //body params
        HashMap<String, String> bodyParams = new HashMap<>();
        // The body carries just the code under "VerificationCode"; the header map stays empty.
        bodyParams.put("VerificationCode",code );

        // The outcome is delivered later through the WebServiceResponse callback, not returned
        // from this call.
        new WebService().callService(context, 1, true,
                Services.Service.EMAIL_VERIFICATION, headerParams, bodyParams,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseItem) {

                        // A request-level error shows a fixed "Verification Failed" alert; the
                        // status is examined only for responses without an error.
                        if(responseItem.isError()){
                            AlertDialogs.showAlertDialogOk(context,"Verification Failed",null);
                        }else{
                            try {

                                // Status is compared ignoring case, so "success" also proceeds;
                                // any other status shows the message the service sent.
                                if(responseItem.getStatus().equalsIgnoreCase("Success")){
                                    JSONObject response = new JSONObject(responseItem.getResponse());

                                    Gson gson = new Gson();
                                    // Only the "Result" object of the response JSON is mapped onto
                                    // User; if that key is missing, JSONException is thrown and
                                    // caught below.
                                    User userItem = gson.fromJson(response.getJSONObject("Result").toString(),User.class);

                                    // The user and the logged-in flag are saved before navigating,
                                    // so the home screen can read them on start.
                                    AppSharedPreferences.setSharedObject(context, "user", userItem);
                                    AppSharedPreferences.setSharedBoolean(context, "isUserLoggedIn", true);

                                    // Sign-in type 0 opens the tourist home and 1 the driver home;
                                    // the flags start a new task and clear the old one, so back
                                    // cannot return here. Any other value starts no screen, but
                                    // finish still runs.
                                    if(userItem.getSignInType() == 0){
                                        startActivity(new Intent(context, TouristHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }else if(userItem.getSignInType() == 1){
                                        startActivity(new Intent(context, DriverHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }

                                    finish();
                                }else{
                                    AlertDialogs.showAlertDialogOk(context,responseItem.getServiceMessage(),null);
                                }

                            } catch (Exception e) {
                                // Parse or storage failures are only printed; no alert is shown
                                // and the screen stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void verifyEmail(){
        Utils.hideKeyboard(context, relativeLayoutParent);

        // Clears any earlier error first, so a corrected retry does not keep showing the old
        // message.
        pinEntryEditText.setError(null);

        String pin = pinEntryEditText.getText().toString().trim();

        boolean error = false;
        // Checks emptiness first, then length: "12" fails the second check, while "1234" passes
        // both. Each failure focuses the field and sets an error message, and the request is
        // skipped.
        if(TextUtils.isEmpty(pin)){
            error = true;
            pinEntryEditText.requestFocus();
            pinEntryEditText.setError(getString(R.string.pin_field_empty_error));
        }else if(pin.length()< 4){
            error = true;
            pinEntryEditText.requestFocus();
            pinEntryEditText.setError(getString(R.string.pin_short_error));
        }

        if(!error){
            callEmailVerifyService(pin);
        }
    }

    //endregion

    //region Interface Implementation Methods ...
    @Override
    public void onClick(View view) {
        // Only the back arrow and the submit button are registered with this listener.
        switch (view.getId()){
            case R.id.imageViewBack:
                onBackPressed();
                break;

            case R.id.textViewSubmit:
                verifyEmail();
                break;
        }
    }
    //endregion
}
