/*
 * Builds the tourist's left-side sliding menu on the hosting activity, shows the user's picture
 * and name in its header, and sends taps on its rows to screens, a share chooser or a logout
 * confirmation. initSlidingMenu inflates the layout and then runs setSlidingMenuClickListeners,
 * which also decides whether the change-password row is shown. update repeats only that step for a
 * new user on the same views. The context, the menu and the current user are shared by every
 * handler.
 */
package com.solnera.gosolo.slidingmenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.screens.ChangePasswordScreen;
import com.solnera.gosolo.screens.EditProfileScreen;
import com.solnera.gosolo.screens.NotificationsScreen;
import com.solnera.gosolo.screens.TouristHistoryScreen;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.hdodenhof.circleimageview.CircleImageView;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;

public class TouristCustomSlidingMenu implements View.OnClickListener {

    /**
     * The menu this instance built, attached to its activity; it goes with the activity.
     */
    private SlidingMenu slidingMenu;
    /**
     * Must be an Activity: initSlidingMenu and the edit-profile branch of onClick cast it, and any
     * other Context would throw ClassCastException there.
     */
    private Context context;
    /**
     * Read again on every refresh; gender, picture URL, name and user type all come from it.
     */
    private User user;

    public TouristCustomSlidingMenu(Context context, User user) {

        this.context = context;
        this.user = user;
        // Runs last, because building the header reads both fields set above.
        initSlidingMenu();
    }

    /**
     * Reuses the inflated menu. Its views are looked up again, refilled from the new user, and
     * given the listener again, which replaces the earlier one.
     */
    public void update(User user) {
        this.user = user;
        setSlidingMenuClickListeners();
    }

    private void initSlidingMenu() {

        slidingMenu = new SlidingMenu(context);
        slidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.attachToActivity((Activity) context, 1);
        // Inflates the menu layout. Every findViewById in setSlidingMenuClickListeners searches
        // it, so that call has to come after this one.
        slidingMenu.setMenu(R.layout.tourist_sliding_menu_layout);
        slidingMenu.setMode(SlidingMenu.LEFT);
        setSlidingMenuClickListeners();
    }

    private void setSlidingMenuClickListeners() {

        CustomTextView textViewEdit = slidingMenu.findViewById(R.id.textViewEdit);

        CircleImageView imageViewProfile = slidingMenu.findViewById(R.id.imageViewProfile);
        CustomTextView textViewName = slidingMenu.findViewById(R.id.textViewName);

        int placeHolderImage;

        // The match ignores case, so Male or MALE picks the male drawable; any other value picks
        // the female one.
        if(user.getGender().equalsIgnoreCase("Male")){
            placeHolderImage = R.drawable.dummy_profile_male;
        }else{
            placeHolderImage = R.drawable.dummy_profile_female;
        }

        // The same drawable is the placeholder while Glide loads and the error image, so a failed
        // load still leaves a gender-matched picture.
        Glide.with(context).load(user.getImageUrl())
                .apply(new RequestOptions().placeholder(placeHolderImage).error(placeHolderImage)).into(imageViewProfile);


        // With a first name present, first and last are joined by a space, for example Sam and
        // Reed give Sam Reed; without one the full name is shown.
        textViewName.setText(user.getFirstName()!=null? user.getFirstName()+" "+user.getLastName(): user.getFullName());

        RelativeLayout relativeLayoutNotifications = slidingMenu.findViewById(R.id.relativeLayoutNotifications);
        RelativeLayout relativeLayoutHistory = slidingMenu.findViewById(R.id.relativeLayoutHistory);
        RelativeLayout relativeLayoutChangePassword = slidingMenu.findViewById(R.id.relativeLayoutChangePassword);
        RelativeLayout relativeLayoutPrivacyPolicy = slidingMenu.findViewById(R.id.relativeLayoutPrivacyPolicy);
        RelativeLayout relativeLayoutShare = slidingMenu.findViewById(R.id.relativeLayoutShare);
        RelativeLayout relativeLayoutLogout = slidingMenu.findViewById(R.id.relativeLayoutLogout);

        // User type 1 gets no change-password entry. GONE takes no space and no clicks, so its
        // listener below never fires. Other types get the row shown again, as update may follow
        // a type-1 user.
        if (user.getUser_Type() == 1) {
            relativeLayoutChangePassword.setVisibility(View.GONE);
        } else {
            relativeLayoutChangePassword.setVisibility(View.VISIBLE);
        }

        // All seven views route to this one listener, and onClick picks the action by view id.
        textViewEdit.setOnClickListener(this);
        relativeLayoutNotifications.setOnClickListener(this);
        relativeLayoutHistory.setOnClickListener(this);
        relativeLayoutChangePassword.setOnClickListener(this);
        relativeLayoutPrivacyPolicy.setOnClickListener(this);
        relativeLayoutShare.setOnClickListener(this);
        relativeLayoutLogout.setOnClickListener(this);
    }

    /**
     * Tries the store app's market link first and, when no activity can handle it, opens the web
     * store page for the same package instead.
     */
    private void openRateScreen() {

        String appPackageName = context.getApplicationInfo().packageName;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    private void openInviteScreen() {

        String appPackageName = context.getApplicationInfo().packageName;
        // The shared text is the localized invite message, then a new line with the store page
        // link for this package.
        String description = context.getString(R.string.invite_desc_text) + "\nAndroid : https://play.google.com/store/apps/details?id="+appPackageName;

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, description);
        share.setType("text/*");
        // The chooser, titled with invite_text, lists apps that accept a text send.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.invite_text)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayoutChangePassword:
                context.startActivity(new Intent(context, ChangePasswordScreen.class));
                break;
            case R.id.relativeLayoutHistory:
                context.startActivity(new Intent(context, TouristHistoryScreen.class));
                break;
            case R.id.relativeLayoutNotifications:
                context.startActivity(new Intent(context, NotificationsScreen.class));
                break;
            case R.id.relativeLayoutLogout:
                logout();
                break;
            case R.id.relativeLayoutPrivacyPolicy:
                context.startActivity(new Intent(context, PrivacyPolicyScreen.class));
                break;
            case R.id.relativeLayoutShare:
                openInviteScreen();
                break;
            // The result comes back to the host activity's onActivityResult with UPDATE_PROFILE_REQUEST_CODE,
            // which it must match.
            case R.id.textViewEdit:
                ((Activity) context).startActivityForResult(new Intent(context, EditProfileScreen.class), UPDATE_PROFILE_REQUEST_CODE);
                // Closes the open menu with animation so it is not showing when the user comes
                // back from editing.
                slidingMenu.toggle(true);
                break;
        }
    }

    private void logout() {

        // The menu is closed first, so the confirmation dialog appears over the main content.
        slidingMenu.toggle(true);
        // Yes hands logout to Global's callLogoutService with this context; No only dismisses the
        // dialog.
        AlertDialogs.showAlertDialog(context, context.getString(R.string.logout_text), context.getString(R.string.logout_sure_text),
                context.getString(R.string.yes), context.getString(R.string.no), false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Global.getInstance().callLogoutService(context);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns the menu this instance built.
     */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
