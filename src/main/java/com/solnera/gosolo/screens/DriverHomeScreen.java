/*
 * Driver's home screen: a toolbar whose left icon opens a sliding menu, and three tiles that open
 * the preferences, vehicles and ride-history screens. onCreate binds the views, loads the stored
 * user, builds the menu from that user, then sets up the header and click listeners, and may
 * register a push token. Back first closes an open menu. When a profile update returns RESULT_OK,
 * the user is reloaded from preferences and passed to the menu, which keeps the menu in step with
 * the stored user.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.slidingmenu.DriverCustomSlidingMenu;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;

public class DriverHomeScreen extends BaseActivity implements View.OnClickListener {

    private Context context;
    private DriverCustomSlidingMenu driverCustomSlidingMenu;
    private User user;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.linearLayoutSetPreferences)
    LinearLayout linearLayoutSetPreferences;
    @BindView(R.id.linearLayoutMyVehicles)
    LinearLayout linearLayoutMyVehicles;
    @BindView(R.id.linearLayoutHistory)
    LinearLayout linearLayoutHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_home_screen);
        context = this;

        ButterKnife.bind(this);
        // Loaded before initSlidingMenu because the menu is built from this user.
        user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);

        // The menu must exist before the toolbar listener can fire, since that listener toggles
        // it.
        initSlidingMenu();

        initHeader();

        setListeners();

        // Registration needs the logged-in flag set (a missing key counts as false) and the
        // refresh flag not set to false (a missing key counts as true).
        if (AppSharedPreferences.getSharedBooleanDefaultFalse(context, "isUserLoggedIn")
                && AppSharedPreferences.getSharedBooleanDefaultTrue(context, "refreshTokenOnSplash")) {
            Global global = Global.getInstance();
            global.registerTokenService(context);
        }

    }

    private void setListeners() {
        linearLayoutSetPreferences.setOnClickListener(this);
        linearLayoutMyVehicles.setOnClickListener(this);
        linearLayoutHistory.setOnClickListener(this);
    }

    private void initSlidingMenu() {
        driverCustomSlidingMenu = new DriverCustomSlidingMenu(context, user);
    }

    private void initHeader() {

        customToolbar.initHeaderImages(R.drawable.sliding_menu_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, getString(R.string.home));

        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the menu open or closed from the toolbar's left icon.
                driverCustomSlidingMenu.getSlidingMenu().toggle(true);
            }
        }, null, null, null, null);

    }

    @Override
    public void onClick(View v) {
        // Each tile opens its screen with a plain startActivity, so none of them sends a result
        // back to onActivityResult.
        switch (v.getId()) {
            case R.id.linearLayoutSetPreferences:
                startActivity(new Intent(context, DriverPreferencesScreen.class));
                break;
            case R.id.linearLayoutMyVehicles:
                startActivity(new Intent(context, MyVehiclesScreen.class));
                break;
            case R.id.linearLayoutHistory:
                startActivity(new Intent(context, DriverHistoryScreen.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UPDATE_PROFILE_REQUEST_CODE with RESULT_OK reloads the stored user and refreshes the menu; any
        // other result is ignored.
        if (requestCode == UPDATE_PROFILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
                driverCustomSlidingMenu.update(user);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu instead of leaving; only with the menu closed does the activity
        // handle back normally.
        if (driverCustomSlidingMenu.getSlidingMenu().isMenuShowing()) {
            driverCustomSlidingMenu.getSlidingMenu().toggle(true);
        } else {
            super.onBackPressed();
        }
    }

}
