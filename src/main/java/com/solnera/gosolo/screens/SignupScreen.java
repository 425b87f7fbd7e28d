/*
 * Runs the account signup form: it binds the form views, then, when signup is tapped, reads and
 * checks the typed details and posts them to the register service. signup marks each bad field
 * with an error and sends nothing until every check passes. callSignupService builds the request
 * and answers the reply with a dialog; after a successful reply it moves on to email verification.
 * The back arrow and the login link both return to the previous screen.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import org.json.JSONObject;

public class SignupScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate. It is used wherever a Context is needed, including inside
     * the service callback after the request returns.
     */
    private Context context;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.editTextFirstName)
    CustomEditText editTextFirstName;

    @BindView(R.id.editTextLastName)
    CustomEditText editTextLastName;

    @BindView(R.id.editTextPhoneNumber)
    CustomEditText editTextPhoneNumber;

    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;

    @BindView(R.id.radioButtonMale)
    RadioButton radioButtonMale;

    @BindView(R.id.radioButtonFemale)
    RadioButton radioButtonFemale;

    @BindView(R.id.radioGroupRole)
    RadioGroup radioGroupRole;

    @BindView(R.id.radioButtonTourist)
    RadioButton radioButtonTourist;

    @BindView(R.id.radioButtonDriver)
    RadioButton radioButtonDriver;

    @BindView(R.id.editTextEmail)
    CustomEditText editTextEmail;

    @BindView(R.id.editTextPassword)
    CustomEditText editTextPassword;

    @BindView(R.id.textViewSignup)
    CustomTextView textViewSignup;

    @BindView(R.id.textViewLogin)
    CustomTextView textViewLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_screen);
        context = this;
        // Binding must follow setContentView because the lookups search the window's view
        // hierarchy. Called earlier, the required views would be missing and binding would throw.
        ButterKnife.bind(this);

        //for hiding Keyboard
        Utils.hideKeyboard(context, relativeLayoutParent);

        // Listeners are attached only after binding, because before it the view fields are still
        // null.
        setListeners();
    }

    private void setListeners() {
        imageViewBack.setOnClickListener(this);
        textViewLogin.setOnClickListener(this);
        textViewSignup.setOnClickListener(this);
    }

    /**
     * All values are sent as form parameters, with userType and signInType as decimal strings. No
     * headers are added.
     */
    private void callSignupService(String firstName, String lastName, String phoneNumber, String gender, final String email, String password, int userType, int signInType) {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("FirstName", firstName);
        params.put("LastName", lastName);
        params.put("PhoneNumber", phoneNumber);
        params.put("Gender", gender);
        params.put("Email", email);
        params.put("Password", password);
        params.put("User_Type", String.valueOf(userType));
        params.put("SignInType", String.valueOf(signInType));

        WebService service = new WebService();
        // The reply arrives through the callback below. Its body is read only when the request did
        // not fail and its status reports success.
        service.callService(context, 1, true, Services.Service.REGISTER, headers, params, new WebServiceResponse() {
            @Override
            public void onWebServiceResponse(ResponseItem response) {
                // A failed request shows a fixed message. Otherwise a status of Success, in any
                // letter case, counts as success, and any other status shows the server's own
                // message.
                if (response.isError()) {
                    AlertDialogs.showAlertDialogOk(context, "Signup Failed", null);
                } else {
                    try {
                        if (response.getStatus().equalsIgnoreCase("Success")) {
                            // The body is parsed as JSON, and its Result text becomes the dialog
                            // message. Any exception in this block, such as a body that is not
                            // valid JSON, is only printed, so no dialog appears.
                            JSONObject jsonObject = new JSONObject(response.getResponse());
                            AlertDialogs.showAlertDialogOk(context, jsonObject.optString("Result"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Email verification opens when the dialog's button is tapped.
                                    // This screen is not finished, so pressing back returns here.
                                    startActivity(new Intent(context, EmailVerificationScreen.class));
                                }
                            });
                        } else {
                            AlertDialogs.showAlertDialogOk(context, response.getServiceMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void signup() {
        Utils.hideKeyboard(context, relativeLayoutParent);

        //Reset errors.
        editTextFirstName.setError(null);
        editTextLastName.setError(null);
        editTextPhoneNumber.setError(null);
        editTextEmail.setError(null);
        editTextPassword.setError(null);


        // Every text value is trimmed, so a field holding only spaces counts as empty. The
        // password is also length-checked and sent without its outer spaces: '  abc12  ' becomes
        // 'abc12', which is five characters and fails the six-character minimum.
        String firstName = editTextFirstName.getText().toString().trim();
        String lastName = editTextLastName.getText().toString().trim();
        String phoneNumber = editTextPhoneNumber.getText().toString().trim();
        // When nothing is checked, the group returns -1, which never matches the male button's id.
        // So only a checked male button yields Male, and no selection at all is sent as Female.
        String gender = radioGroupGender.getCheckedRadioButtonId() == radioButtonMale.getId() ? "Male" : "Female";

        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // Tourist maps to 0, and any other state, including nothing checked, maps to 1. This
        // number goes out as SignInType, the same values the splash screen uses to pick the
        // tourist or driver home.
        int role = radioGroupRole.getCheckedRadioButtonId() == radioButtonTourist.getId() ? 0 : 1;

        //Check for a valid password.
        boolean isValid = true;
        if (TextUtils.isEmpty(password)) {
            editTextPassword.requestFocus();
            editTextPassword.setError(getString(R.string.password_field_empty_error));
            isValid = false;
        } else if (password.length() < 6) {
            editTextPassword.requestFocus();
            editTextPassword.setError(getString(R.string.password_short_error));
            isValid = false;
        }
        //Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.email_field_empty_error));
            isValid = false;
        } else if (!Utils.isValidEmail(email)) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.invalid_email_error));
            isValid = false;
        }
        //Check for a valid number.
        if (TextUtils.isEmpty(phoneNumber)) {
            editTextPhoneNumber.requestFocus();
            editTextPhoneNumber.setError(getString(R.string.phone_number_field_empty_error));
            isValid = false;
        } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            editTextPhoneNumber.requestFocus();
            editTextPhoneNumber.setError(getString(R.string.invalid_phone_number_error));
            isValid = false;
        }
        if (TextUtils.isEmpty(firstName)) {
            editTextFirstName.requestFocus();
            editTextFirstName.setError(getString(R.string.first_name_field_empty_error));
            isValid = false;
        }
        if (TextUtils.isEmpty(lastName)) {
            editTextLastName.requestFocus();
            editTextLastName.setError(getString(R.string.last_name_field_empty_error));
            isValid = false;
        }
        if (isValid) {
            // userType is always sent as 0, and the chosen role is passed as signInType.
            callSignupService(firstName, lastName, phoneNumber, gender, email, password, 0, role);
        }

    }

    @Override
    public void onClick(View v) {
        // The back arrow and the login link do the same thing: both return to the screen below
        // this one.
        switch (v.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.textViewLogin:
                onBackPressed();
                break;
            case R.id.textViewSignup:
                signup();
                break;

        }
    }
}
