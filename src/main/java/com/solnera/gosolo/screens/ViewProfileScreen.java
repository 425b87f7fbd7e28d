/*
 * Shows a read-only profile of the user passed in the intent extra "user": photo, names, phone,
 * email, age, gender, city, address and postal code. onCreate binds the views and reads both the
 * logged-in user and the profile user. It hides the phone line when "showProfileNumber" is false,
 * then sets up the back-arrow toolbar and fills the fields. The placeholder photo and the checked
 * gender button both treat a null gender as male, and any value other than "Male" (ignoring case)
 * as female.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewProfileScreen extends BaseActivity implements View.OnClickListener {
    private Context context;
    private User user;
    private User profileUser;
    private boolean showProfileNumber;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.imageViewProfile)
    CircleImageView imageViewProfile;
    @BindView(R.id.textViewFirstName)
    CustomTextView textViewFirstName;
    @BindView(R.id.textViewLastName)
    CustomTextView textViewLastName;
    @BindView(R.id.textViewPhoneNumber)
    CustomTextView textViewPhoneNumber;
    @BindView(R.id.textViewEmail)
    CustomTextView textViewEmail;
    @BindView(R.id.textViewAge)
    CustomTextView textViewAge;
    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    @BindView(R.id.radioButtonMale)
    RadioButton radioButtonMale;
    @BindView(R.id.radioButtonFemale)
    RadioButton radioButtonFemale;
    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;
    @BindView(R.id.textViewAddress)
    CustomTextView textViewAddress;
    @BindView(R.id.textViewPostalCode)
    CustomTextView textViewPostalCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_profile_screen);
        this.context = this;
        ButterKnife.bind(this);
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
        profileUser = (User) getIntent().getSerializableExtra("user");
        Utils.hideKeyboard(context, relativeLayoutParent);
        // An absent extra reads as true, so the phone number is shown unless a caller passes
        // false.
        showProfileNumber = getIntent().getBooleanExtra("showProfileNumber", true);
        if (!showProfileNumber) {
            textViewPhoneNumber.setVisibility(View.GONE);
        }
        initHeader();
        setListeners();
        initData();
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.profile_small));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    private void initData() {
        // Without an image URL, Glide is not called and the view keeps its layout background. With
        // one, the background is cleared so only the loaded image or the placeholder shows.
        if (!TextUtils.isEmpty(profileUser.getImageUrl())) {
            imageViewProfile.setBackground(null);
            // The same drawable is used while loading and on load failure. It is chosen from the
            // shown user's gender; no gender picks the male one.
            int placeHolder = profileUser.getGender() == null || profileUser.getGender().equalsIgnoreCase("Male") ? R.drawable.dummy_profile_male : R.drawable.dummy_profile_female;
            Glide.with(context)
                    .load(profileUser.getImageUrl())
                    .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                    .into(imageViewProfile);
        }
        textViewEmail.setText(profileUser.getEmail());
        String firstName = profileUser.getFirstName();
        String lastName = profileUser.getLastName();
        // Fall back to the parts of the full name when first or last name is missing
        try {
            if (TextUtils.isEmpty(firstName)) {
                String fullName = profileUser.getFullName();
                if (!TextUtils.isEmpty(fullName)) {
                    // Splitting on single spaces, "first middle last" gives "first". A full name
                    // made only of spaces splits to an empty array, so this index throws; the
                    // catch then skips the last-name fallback too, and both names stay as read.
                    firstName = fullName.split(" ")[0];
                }
            }
            if (TextUtils.isEmpty(lastName)) {
                String fullName = profileUser.getFullName();
                if (!TextUtils.isEmpty(fullName) && fullName.split(" ").length > 0) {
                    // The last token is taken, so "first middle last" gives "last", and a one-word
                    // name fills both fields with the same word.
                    lastName = fullName.split(" ")[fullName.split(" ").length - 1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewFirstName.setText(firstName);
        textViewLastName.setText(lastName);
        textViewPhoneNumber.setText(profileUser.getPhone());
        // Age is shown only when present and non-zero; otherwise the view keeps the text from the
        // layout.
        if (profileUser.getAge() != null && !TextUtils.isEmpty(String.valueOf(profileUser.getAge())) && profileUser.getAge() != 0) {
            textViewAge.setText(String.valueOf(profileUser.getAge()));
        }
        // A null gender or "Male" checks the male button, and every other value checks female.
        if (profileUser.getGender() != null && !profileUser.getGender().equalsIgnoreCase("Male")) {
            radioButtonFemale.setChecked(true);
        } else {
            radioButtonMale.setChecked(true);
        }
        // An empty city leaves the layout's text, while address and postal code below are set
        // without any check.
        if (!TextUtils.isEmpty(profileUser.getCity())) {
            textViewCity.setText(profileUser.getCity());
        }
        textViewAddress.setText(profileUser.getAddress1());
        textViewPostalCode.setText(profileUser.getPostalCode());
    }

    private void setListeners() {

    }

    @Override
    public void onClick(View v) {
    }
}
