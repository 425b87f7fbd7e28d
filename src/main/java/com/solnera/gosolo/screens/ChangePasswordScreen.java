/*
 * Lets a signed-in user change their password. It checks the three password fields, sends the old
 * and new passwords with the stored user's id to the change-password service, and reports the
 * outcome in a dialog. onCreate binds the views, loads the user from shared preferences and wires
 * the toolbar back arrow and the submit text. A submit click runs changePassword, which validates
 * and calls callChangePasswordService only when every check passes. A successful reply shows the
 * server's result text and closes the screen when OK is pressed; every other outcome shows a
 * message and leaves the screen open.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordScreen extends BaseActivity implements View.OnClickListener {

    private Context context;
    /**
     * Read once in onCreate from the "user" preference; its id is the "Id" parameter sent with the
     * request.
     */
    private User user;
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.editTextOldPassword)
    CustomEditText editTextOldPassword;
    @BindView(R.id.editTextNewPassword)
    CustomEditText editTextNewPassword;
    @BindView(R.id.editTextConfirmNewPassword)
    CustomEditText editTextConfirmNewPassword;
    @BindView(R.id.textViewChangePassword)
    CustomTextView textViewChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_screen);
        context = this;

        // Must follow setContentView so the layout's views exist; the @BindView fields stay null
        // until this call.
        ButterKnife.bind(this);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        Utils.hideKeyboard(context, relativeLayoutParent);

        initHeader();

        setListeners();

    }

    private void initHeader() {

        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.change_password_small));

        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);

    }

    private void setListeners() {
        textViewChangePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewChangePassword:
                changePassword();
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked bottom-up: confirm, then new, then old. Each failing field calls
     * requestFocus, so focus ends on the topmost bad field. Errors from the last attempt are
     * cleared first so only current problems show. Example: old empty, new "abcdef", confirm
     * "abcdeg". Confirm gets the mismatch error, new passes, old gets the empty error, focus lands
     * on old, and nothing is sent.
     */
    private void changePassword() {
        Utils.hideKeyboard(context, relativeLayoutParent);

        editTextOldPassword.setError(null);
        editTextNewPassword.setError(null);
        editTextConfirmNewPassword.setError(null);

        // Values are trimmed, so surrounding spaces do not count toward the six-character minimum:
        // " abc12 " becomes "abc12", length 5, and is rejected as too short.
        String oldPassword = editTextOldPassword.getText().toString().trim();
        String newPassword = editTextNewPassword.getText().toString().trim();
        String confirmNewPassword = editTextConfirmNewPassword.getText().toString().trim();

        boolean isValid = true;

        // Only the first failing confirm check reports. The match test is reached only when
        // confirm has at least six characters and new is not empty.
        if (TextUtils.isEmpty(confirmNewPassword)) {
            isValid = false;
            editTextConfirmNewPassword.requestFocus();
            editTextConfirmNewPassword.setError(getString(R.string.new_confirm_password_filed_empty_error));
        } else if (confirmNewPassword.length() < 6) {
            isValid = false;
            editTextConfirmNewPassword.requestFocus();
            editTextConfirmNewPassword.setError(getString(R.string.password_short_error));
        } else if (TextUtils.isEmpty(newPassword)) {
            isValid = false;
        } else if (!newPassword.equals(confirmNewPassword)) {
            isValid = false;
            editTextConfirmNewPassword.requestFocus();
            editTextConfirmNewPassword.setError(getString(R.string.password_not_matched));
        }

        if (TextUtils.isEmpty(newPassword)) {
            isValid = false;
            editTextNewPassword.requestFocus();
            editTextNewPassword.setError(getString(R.string.new_password_field_empty_error));
        } else if (newPassword.length() < 6) {
            isValid = false;
            editTextNewPassword.requestFocus();
            editTextNewPassword.setError(getString(R.string.password_short_error));
        }

        if (TextUtils.isEmpty(oldPassword)) {
            isValid = false;
            editTextOldPassword.requestFocus();
            editTextOldPassword.setError(getString(R.string.old_password_field_empty_error));
        } else if (oldPassword.length() < 6) {
            isValid = false;
            editTextOldPassword.requestFocus();
            editTextOldPassword.setError(getString(R.string.password_short_error));
        }

        // Any failed check has cleared the flag, so a request goes out only when all three fields
        // passed.
        if (isValid) {
            callChangePasswordService(oldPassword, newPassword);
        }
    }

    /**
     * Sends Id, OldPassword and NewPassword as parameters with an empty header map; the reply
     * arrives later in the WebServiceResponse callback.
     */
    private void callChangePasswordService(String oldPassword, String newPassword) {
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("Id", String.valueOf(user.getId()));
        parameters.put("OldPassword", oldPassword);
        parameters.put("NewPassword", newPassword);

        WebService webService = new WebService();
        webService.callService(context, 1, true, Services.Service.CHANGE_PASSWORD, headers, parameters, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                // A response flagged as an error gets the generic message, without looking at
                // status or body.
                if (response.isError()) {
                    AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                } else {
                    try {
                        String status = response.getStatus();
                        // Status is compared ignoring case; any other status shows the service's
                        // own message instead.
                        if (status.equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            // optString gives an empty string when "Result" is absent, so the
                            // dialog still appears. Its OK button goes back, closing this screen.
                            AlertDialogs.showAlertDialogOk(context, jsonObject.optString("Result"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });
                        } else {
                            AlertDialogs.showAlertDialogOk(context, response.getServiceMessage(), null);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
                    }
                }
            }
        });
    }

}
