/*
 * Collects an email address, validates it and asks the forgot-password service to act on it,
 * reporting the result in an alert dialog. onCreate sets the layout, binds the views, hides the
 * keyboard and attaches the click listeners, in that order, since the listeners are set on the
 * bound fields. Submit runs forgotPassword, which calls callForgotPasswordService only for a
 * non-empty address that passes Utils.isValidEmail. On success, the OK button of the alert closes
 * the screen through onBackPressed.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import java.util.HashMap;

public class ForgotPasswordScreen extends BaseActivity implements View.OnClickListener{

    //region Objects...
    private Context context;

    //endregion

    //region XML Elements...
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.editTextEmail)
    CustomEditText editTextEmail;
    @BindView(R.id.textViewSubmit)
    CustomTextView textViewSubmit;
    //endregion

    //region Activity Life Cycle...
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_screen);
        context = this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context,relativeLayoutParent);
        setListeners();
    }
    //endregion

    //region Private Methods ...
    private void setListeners(){
        imageViewBack.setOnClickListener(this);
        textViewSubmit.setOnClickListener(this);
    }

    private void callForgotPasswordService(String email){
        //header params
        HashMap<String, String> headerParams = new HashMap<>();

        //body params
        HashMap<String, String> bodyParams = new HashMap<>();
        // The request sends only the address under "Email"; no headers are added.
        bodyParams.put("Email", email);

        new WebService().callService(context, 0, true,
                Services.Service.FORGOT_PASSWORD, headerParams, bodyParams,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseItem) {

                        // A request-level error shows a generic message from the string resources
                        // rather than any text from the server.
                        if(responseItem.isError()){
                            AlertDialogs.showAlertDialogOk(context,getString(R.string.response_error_msg),null);
                        }else{
                            try {
                                if(responseItem.getStatus().equalsIgnoreCase("Success")){
                                    // The screen closes only when the user taps OK, so the success
                                    // message is always seen before leaving.
                                    AlertDialogs.showAlertDialogOk(context, getString(R.string.forgot_password_success), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onBackPressed();
                                        }
                                    });

                                }else{
                                    // Any other status shows the service's own message and keeps
                                    // the screen open, so the address can be corrected and sent
                                    // again.
                                    AlertDialogs.showAlertDialogOk(context,responseItem.getServiceMessage(),null);
                                }

                            } catch (Exception e) {
                                // Exceptions here are only printed; the user gets no alert.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void forgotPassword(){
        Utils.hideKeyboard(context, relativeLayoutParent);

        // Removes the previous error before validating again.
        editTextEmail.setError(null);

        String email = editTextEmail.getText().toString().trim();

        boolean error = false;
        // The empty check runs before the format check, so blank input gets its own message
        // instead of the invalid-email one.
        if(TextUtils.isEmpty(email)){
            error = true;
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.email_field_empty_error));
        }
        else if (!Utils.isValidEmail(email)) {
            error = true;
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.invalid_email_error));
        }

        if(!error){
            callForgotPasswordService(email);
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
                forgotPassword();
                break;
        }
    }
    //endregion
}
