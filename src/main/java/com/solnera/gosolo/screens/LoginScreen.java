/*
 * Lets a user sign in with email and password or through Facebook. On success it stores the
 * returned user and opens a home screen picked by that user's sign-in type. onCreate binds the
 * views, then wires the click listeners and a Facebook callback. The login text view runs local
 * validation before callLoginService. The Facebook text view clicks the SDK button, whose success
 * callback hands the Facebook user id and token to callExternalLoginService. Both service
 * callbacks parse the same Result object, save it under the "user" preference key along with the
 * isUserLoggedIn flag, and replace the task with a home screen.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * One OnClickListener implementation serves all four text views, told apart by view id in onClick.
 */
public class LoginScreen extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.editTextEmail)
    CustomEditText editTextEmail;
    @BindView(R.id.editTextPassword)
    CustomEditText editTextPassword;
    @BindView(R.id.textViewForgotPassword)
    CustomTextView textViewForgotPassword;
    @BindView(R.id.textViewLogin)
    CustomTextView textViewLogin;
    @BindView(R.id.textViewFacebookLogin)
    CustomTextView textViewFacebookLogin;
    @BindView(R.id.textViewSignup)
    CustomTextView textViewSignup;
    @BindView(R.id.loginButtonFacebook)
    LoginButton loginButtonFacebook;

    /**
     * Holds this activity. It is set in processArguments and then used for intents, dialogs,
     * preferences and service calls, including inside the response callbacks.
     */
    private Context context;
    /**
     * Created in setListeners and read in onActivityResult, so onActivityResult depends on
     * onCreate having run.
     */
    private CallbackManager facebookSdkCallbackManager;

    public LoginScreen()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before processArguments, because ButterKnife.bind looks the
        // bound views up in it.
        setContentView(R.layout.login_screen);
        // processArguments must run before initLayout, which reads context and the bound
        // relativeLayoutParent.
        processArguments();
        initLayout();
    }

    private void processArguments()
    {
        // Assigned before binding so that every later step can use context.
        context = this;
        ButterKnife.bind(this);
    }

    private void initLayout()
    {
        Utils.hideKeyboard(context, relativeLayoutParent);
        // Listeners are attached only after the views are bound, since setListeners dereferences
        // every bound field.
        setListeners();
    }

    private void setListeners()
    {
        // Initialize the Facebook callback manager
        facebookSdkCallbackManager = CallbackManager.Factory.create();
        // These are the read permissions the SDK button requests when it is clicked, either
        // directly or through textViewFacebookLogin.
        loginButtonFacebook.setReadPermissions(Arrays.asList("email", "public_profile"));
        // Callback registration
        loginButtonFacebook.registerCallback(facebookSdkCallbackManager, new FacebookCallback<LoginResult>()
        {
            @Override
            public void onSuccess(LoginResult loginResult)
            {
                Log.d("testing", "user ID: " + loginResult.getAccessToken().getUserId());

                // Clears the SDK's current login right after a success. loginResult keeps its own
                // AccessToken object, so the next line can still read the user id and token.
                LoginManager.getInstance().logOut();
                callExternalLoginService(loginResult.getAccessToken().getUserId(), loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onError(FacebookException error)
            {

            }
        });

        textViewForgotPassword.setOnClickListener(this);
        textViewLogin.setOnClickListener(this);
        textViewFacebookLogin.setOnClickListener(this);
        textViewSignup.setOnClickListener(this);
    }

    private void callExternalLoginService(String userId, String accessToken)
    {
        // No extra headers are sent; the request is described entirely by the service constant and
        // params.
        HashMap<String, String> headers = new HashMap<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("accessToken", accessToken);
        params.put("User_Type", "0");

        new WebService()
                .callService(context, 0, true, Services.Service.EXTERNAL_LOGIN, headers, params,
                             new WebServiceResponse()
                             {
                                 @Override
                                 public void onWebServiceResponse(ResponseItem result)
                                 {
                                     // A transport or server error shows a fixed "Login Failed"
                                     // dialog; no status or message is read from the result on
                                     // this path.
                                     if (result.isError())
                                     {
                                         AlertDialogs.showAlertDialogOk(context, "Login Failed", null);
                                     }
                                     else
                                     {
                                         try
                                         {
                                             // Compared ignoring case. Any other status shows the
                                             // service's own message instead.
                                             if (result.getStatus().equalsIgnoreCase("Success"))
                                             {
                                                 JSONObject resultObj = new JSONObject(result.getResponse());
                                                 Gson gson = new Gson();
                                                 // Only the "Result" object inside the response JSON
                                                 // is mapped to User. A missing key throws
                                                 // JSONException, which the catch below prints.
                                                 User user = gson.fromJson(resultObj.getJSONObject("Result").toString(), User.class);
                                                 // The saved user is what later screens read back
                                                 // under the "user" key; the boolean marks the
                                                 // session as active.
                                                 AppSharedPreferences.setSharedObject(context, "user", user);
                                                 AppSharedPreferences.setSharedBoolean(context, "isUserLoggedIn", true);

                                                 // Type 0 opens the tourist home and type 1 opens the
                                                 // driver home.
                                                 if (user.getSignInType() == 0)
                                                 {
                                                     // NEW_TASK together with CLEAR_TASK empties the back
                                                     // stack, so Back from the home screen cannot return
                                                     // here.
                                                     startActivity(new Intent(context, TouristHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                                 }
                                                 else if (user.getSignInType() == 1)
                                                 {
                                                     startActivity(new Intent(context, DriverHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                 }
                                                 // Runs after either branch, removing this screen
                                                 // once the user has been stored.
                                                 finish();
                                             }
                                             else
                                             {
                                                 // If login failed
                                                 AlertDialogs.showAlertDialogOk(context, result.getServiceMessage(), null);
                                             }
                                         }
                                         catch (Exception e)
                                         {
                                             // Any exception in parsing or navigation is only
                                             // printed, so the user stays on this screen without a
                                             // dialog.
                                             e.printStackTrace();
                                         }
                                     }
                                 }
                             });
    }

    private void callLoginService(final String email, String password)
    {
        HashMap<String, String> headers = new HashMap<>();

        HashMap<String, String> params = new HashMap<>();
        params.put("Email", email);
        params.put("Password", password);

        new WebService()
                .callService(context, 1, true, Services.Service.LOGIN, headers, params,
                             new WebServiceResponse()
                             {
                                 @Override
                                 public void onWebServiceResponse(ResponseItem result)
                                 {
                                     if (result.isError())
                                     {
                                         // Status 406 is treated as an unverified email. Pressing
                                         // OK on that dialog opens EmailVerificationScreen; every
                                         // other error gets a plain dialog with no listener.
                                         if (result.getStatusCode() == 406)
                                         {
                                             AlertDialogs.showAlertDialogOk(context, "User email is not verified.", new DialogInterface.OnClickListener()
                                             {
                                                 @Override
                                                 public void onClick(DialogInterface dialogInterface, int which)
                                                 {
                                                     startActivity(new Intent(context, EmailVerificationScreen.class));
                                                 }
                                             });
                                         }
                                         else
                                         {
                                             AlertDialogs.showAlertDialogOk(context, "Login Failed", null);
                                         }
                                     }
                                     else
                                     {
                                         try
                                         {
                                             // Same success handling as callExternalLoginService:
                                             // parse Result, store the user and login flag, then
                                             // route by sign-in type.
                                             if (result.getStatus().equalsIgnoreCase("Success"))
                                             {
                                                 JSONObject resultObj = new JSONObject(result.getResponse());
                                                 Gson gson = new Gson();
                                                 User user = gson.fromJson(resultObj.getJSONObject("Result").toString(), User.class);
                                                 AppSharedPreferences.setSharedObject(context, "user", user);
                                                 AppSharedPreferences.setSharedBoolean(context, "isUserLoggedIn", true);

                                                 if (user.getSignInType() == 0)
                                                 {
                                                     startActivity(new Intent(context, TouristHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                 }
                                                 else if (user.getSignInType() == 1)
                                                 {
                                                     startActivity(new Intent(context, DriverHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                 }
                                                 finish();
                                             }
                                             else
                                             {
                                                 // If login failed
                                                 AlertDialogs.showAlertDialogOk(context, result.getServiceMessage(),
                                                                                result.getServiceMessage().equalsIgnoreCase("User email is not verified.") ? new DialogInterface.OnClickListener()
                                                                                {
                                                                                    // This listener is attached only when the service
                                                                                    // message equals the not-verified text, ignoring
                                                                                    // case, matching the 406 branch above. Any other
                                                                                    // message gets a null listener.
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialogInterface, int which)
                                                                                    {
                                                                                        startActivity(new Intent(context, EmailVerificationScreen.class));
                                                                                    }
                                                                                } : null);
                                             }
                                         }
                                         catch (Exception e)
                                         {
                                             e.printStackTrace();
                                         }
                                     }
                                 }
                             });
    }

    /**
     * Validates both fields locally and calls the login service only when every check passes;
     * otherwise it marks the fields and moves focus.
     */
    private void login()
    {
        Utils.hideKeyboard(context, relativeLayoutParent);
        // Errors left from an earlier attempt are cleared first, so only the current problems
        // show.
        editTextEmail.setError(null);
        editTextPassword.setError(null);
        boolean cancel = false;
        View focus = null;

        // Both values are trimmed, so a password of spaces counts as empty and surrounding spaces
        // do not count toward its length.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();

        // Check for a valid Password
        if (TextUtils.isEmpty(password))
        {
            // Password checks run before email checks, so when both fail, focus ends on the email
            // field. Example: an empty email plus a 4-character password sets both errors and
            // focuses editTextEmail.
            cancel = true;
            focus = editTextPassword;
            editTextPassword.setError(getString(R.string.password_field_empty_error));
        }
        else if (password.length() < 6)
        {
            // Reached only for a non-empty password. For example, "abc12" has length 5 and fails
            // here.
            cancel = true;
            focus = editTextPassword;
            editTextPassword.setError(getString(R.string.password_short_error));
        }

        // Check for a valid email
        if (TextUtils.isEmpty(email))
        {
            cancel = true;
            focus = editTextEmail;
            editTextEmail.setError(getString(R.string.email_field_empty_error));
        }
        else if (!Utils.isValidEmail(email))
        {
            // Reached only for a non-empty email that Utils.isValidEmail rejects.
            cancel = true;
            focus = editTextEmail;
            editTextEmail.setError(getString(R.string.invalid_email_error));
        }

        // focus is never null here when cancel is true, because every branch that sets cancel also
        // sets focus.
        if (cancel)
            focus.requestFocus();
        else
            callLoginService(email, password);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.textViewForgotPassword:
            {
                startActivity(new Intent(context, ForgotPasswordScreen.class));
                break;
            }
            case R.id.textViewLogin:
            {
                login();
                break;
            }
            case R.id.textViewFacebookLogin:
            {
                // Clicking the SDK LoginButton starts its login flow with the permissions and
                // callback set in setListeners.
                loginButtonFacebook.performClick();
                break;
            }
            case R.id.textViewSignup:
            {
                startActivity(new Intent(context, SignupScreen.class));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwarding is needed for the Facebook callback registered in setListeners to receive the
        // login result.
        facebookSdkCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
