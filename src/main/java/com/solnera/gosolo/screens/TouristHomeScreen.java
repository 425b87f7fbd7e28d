/*
 * Runs the tourist home screen: three image tiles each open a list screen for drivers, hotels or
 * photographers, and a toolbar button toggles a sliding menu built from the stored user. The user
 * is read from shared preferences at creation and reread, with the menu updated, when a profile
 * update returns OK or when any event arrives on the default EventBus. Back closes the menu when
 * it is open before leaving the screen. Creation may also start token registration for a logged-in
 * user.
 */
package com.solnera.gosolo.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.slidingmenu.TouristCustomSlidingMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;

public class TouristHomeScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.imageViewRoadTrip)
    ImageView imageViewRoadTrip;
    @BindView(R.id.imageViewHotel)
    ImageView imageViewHotel;
    @BindView(R.id.imageViewCapture)
    ImageView imageViewCapture;
    private Context context;
    private TouristCustomSlidingMenu touristCustomSlidingMenu;
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourist_home_screen);
        context = this;
        ButterKnife.bind(this);
        // The user has to be read before initSlidingMenu, which builds the menu from it.
        user = (User) AppSharedPreferences.getSharedObject(context, "user",User.class);
        // The menu must exist before the toolbar button can be tapped, because that listener
        // dereferences touristCustomSlidingMenu.
        initSlidingMenu();
        initHeader();
        setListeners();
        // Registration runs only when isUserLoggedIn is true and refreshTokenOnSplash is not
        // false; with neither key stored the defaults false and true mean no registration, while a
        // logged-in user with no refresh key stored does register.
        if(AppSharedPreferences.getSharedBooleanDefaultFalse(context, "isUserLoggedIn") &&
                AppSharedPreferences.getSharedBooleanDefaultTrue(context, "refreshTokenOnSplash"))
            Global.getInstance().registerTokenService(context);
    }

    private void setListeners() {
        imageViewRoadTrip.setOnClickListener(this);
        imageViewHotel.setOnClickListener(this);
        imageViewCapture.setOnClickListener(this);
    }

    private void initSlidingMenu() {
        touristCustomSlidingMenu = new TouristCustomSlidingMenu(context, user);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.sliding_menu_icon_selector, null, null, null, null );

        customToolbar.initHeaderText(null,null,null,null,getString(R.string.home));

        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touristCustomSlidingMenu.getSlidingMenu().toggle(true);
            }
        }, null, null, null, null);
    }

    @Override
    public void onClick(View view) {
        // Each tile opens its list screen with startActivity, so no result returns here; an id
        // other than the three tiles matches no case and does nothing.
        switch (view.getId()) {
            case R.id.imageViewRoadTrip:
                startActivity(new Intent(context, DriverListScreen.class));
                break;
            case R.id.imageViewHotel:
                startActivity(new Intent(context, HotelListScreen.class));
                break;
            case R.id.imageViewCapture:
                startActivity(new Intent(context, PhotographerListScreen.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for UPDATE_PROFILE_REQUEST_CODE rereads the user. Other results leave the menu showing
        // the current user.
        if (requestCode == UPDATE_PROFILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            user = (User) AppSharedPreferences.getSharedObject(context, "user",User.class);
            touristCustomSlidingMenu.update(user);
        }
    }

    @Override
    public void onBackPressed() {
        // With the menu open, back only closes it; a second back then leaves through
        // super.onBackPressed.
        if(touristCustomSlidingMenu.getSlidingMenu().isMenuShowing())
            touristCustomSlidingMenu.getSlidingMenu().toggle(true);
        else
            super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration, which EventBus rejects, when onStart runs
        // again after a stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // onDestroy is the only place this screen leaves the bus; an exception from unregister
            // is printed instead of thrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the parameter is Object, any posted event rereads the stored user and pushes it into
     * the menu, with no result-code check as in onActivityResult.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        //Refresh data
        user = (User) AppSharedPreferences.getSharedObject(context, "user",User.class);
        touristCustomSlidingMenu.update(user);
    }
}
