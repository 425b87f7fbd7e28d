/*
 * Connects LoginScreen's @BindView fields to views in a layout and clears them again. The
 * constructor looks up each id under a source view and assigns it to the matching field of the
 * screen. unbind nulls those same fields and drops the screen reference, so it may run only once
 * per binding.
 */
package com.solnera.gosolo.screens;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.solnera.gosolo.R;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;

public class LoginScreen_ViewBinding implements Unbinder
{
    private LoginScreen target;

    @UiThread
    public LoginScreen_ViewBinding(LoginScreen target)
    {
        // Without an explicit source, the window's decor view is the root that all ids are
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginScreen_ViewBinding(LoginScreen target, View source)
    {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type; the quoted
        // field name appears in that error.
        target.relativeLayoutParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutParent, "field 'relativeLayoutParent'", RelativeLayout.class);
        target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", CustomEditText.class);
        target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", CustomEditText.class);
        target.textViewForgotPassword = Utils.findRequiredViewAsType(source, R.id.textViewForgotPassword, "field 'textViewForgotPassword'", CustomTextView.class);
        target.textViewLogin = Utils.findRequiredViewAsType(source, R.id.textViewLogin, "field 'textViewLogin'", CustomTextView.class);
        target.textViewFacebookLogin = Utils.findRequiredViewAsType(source, R.id.textViewFacebookLogin, "field 'textViewFacebookLogin'", CustomTextView.class);
        target.textViewSignup = Utils.findRequiredViewAsType(source, R.id.textViewSignup, "field 'textViewSignup'", CustomTextView.class);
        target.loginButtonFacebook = Utils.findRequiredViewAsType(source, R.id.loginButtonFacebook, "field 'loginButtonFacebook'", LoginButton.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LoginScreen target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the screen from keeping references to its views after
        // unbinding.
        target.relativeLayoutParent = null;
        target.editTextEmail = null;
        target.editTextPassword = null;
        target.textViewForgotPassword = null;
        target.textViewLogin = null;
        target.textViewFacebookLogin = null;
        target.textViewSignup = null;
        target.loginButtonFacebook = null;
    }
}
