/*
 * Serves as the app's start screen. On creation it plays a silent looping background video and,
 * for a logged-in user whose stored refresh flag allows it, registers a token through the shared
 * Global instance. It also fetches cities and checks the rate prompt. Navigation happens only on
 * the start button tap, which routes by the stored login state and user to the tourist home, the
 * driver home or the login screen. The slider's automatic cycling is stopped whenever the screen
 * stops.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.RateDialog;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.SliceLayout;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashScreen extends BaseActivity implements View.OnClickListener {

    private Context context;
    private Handler handler = new Handler();


    @BindView(R.id.sliceLayout)
    SliceLayout sliceLayout;

    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;

    @BindView(R.id.textViewStartAdventure)
    CustomTextView textViewStartAdventure;

    @BindView(R.id.videoViewSplash)
    VideoView videoViewSplash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        context = this;
        ButterKnife.bind(this);

        playVideo();

        setListeners();

        // If the user is logged in and token refresh on splash is enabled, register the token

        if (AppSharedPreferences.getSharedBooleanDefaultFalse(context, "isUserLoggedIn") && AppSharedPreferences.getSharedBooleanDefaultTrue(context, "refreshTokenOnSplash")) {
            Global.getInstance().registerTokenService(context);
        }
        // Cities are fetched and the rate check runs on every creation, whether or not anyone is
        // logged in.
        Global.getInstance().fetchCities(context);
        RateDialog.checkRateDialog(context);
    }

    /**
     * Logs one Base64 string per signing certificate of this package, under the tag testing; each
     * string is the SHA digest of the certificate's bytes. Flag 0 is Base64.DEFAULT, which ends
     * the output with a line break. Any failure, including a missing digest algorithm, is only
     * printed.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("testing", "hashKey: " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play splash video
     */
    private void playVideo() {
        //Play Video In Loop.
        videoViewSplash.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume 0 on both channels mutes the clip, and looping replays it without another
                // start call. Both settings wait for onPrepared because the MediaPlayer is handed
                // over only then.
                mp.setVolume(0f, 0f);
                mp.setLooping(true);
            }
        });

        // An android.resource URI built from the package name and the raw resource id points the
        // video view at the clip bundled in the app.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.splash_screen_video;
        videoViewSplash.setVideoURI(Uri.parse(path));
        videoViewSplash.start();
    }

    private void setListeners() {
        textViewStartAdventure.setOnClickListener(this);
    }

    /**
     * Reads the stored login flag, then the saved User object. Sign-in type 0 opens the tourist
     * home and 1 opens the driver home. The splash is finished after either branch of the login
     * check, so back never returns to it.
     */
    private void openScreen() {
        if (AppSharedPreferences.getSharedBooleanDefaultFalse(context, "isUserLoggedIn")) {
            User user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
            if (user.getSignInType() == 0) {
                startActivity(new Intent(this, TouristHomeScreen.class));
            } else if (user.getSignInType() == 1) {
                startActivity(new Intent(this, DriverHomeScreen.class));
            }
            finish();
        } else {
            startActivity(new Intent(this, LoginScreen.class));
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Stops the slider's automatic paging before the activity stops.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacks(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textViewStartAdventure:
                openScreen();
                break;

        }
    }
}
