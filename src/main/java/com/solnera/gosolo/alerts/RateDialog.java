/*
 * Decides on each call whether to ask for a Play Store rating, using two shared-preference
 * entries: the flag "shouldShowRateDialog", which defaults to true, and the counter
 * "appOpenTimes". Every check while the flag is true raises the counter, and once the counter
 * reaches SHOW_DIALOG_ON_APP_LAUNCH_TIMES the dialog appears. "Never" and "Rate Now" clear the
 * flag, which stops all further counting. "Later" resets the counter, so the prompt waits another
 * full cycle.
 */
package com.solnera.gosolo.alerts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.solnera.gosolo.R;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.util.Utils;

import static com.solnera.gosolo.preferences.Keys.SHOW_DIALOG_ON_APP_LAUNCH_TIMES;

public class RateDialog {

	/**
	 * Each call counts as one launch. With a threshold of N and a stored count of N-1, this call
	 * stores N and shows the dialog.
	 */
	public static void checkRateDialog(final Context context) {
		boolean shouldShowRateDialog = AppSharedPreferences.getSharedBooleanDefaultTrue(context, "shouldShowRateDialog");
		if (shouldShowRateDialog) {
			int appOpenTimes = AppSharedPreferences.getSharedInt(context, "appOpenTimes", 0);
			AppSharedPreferences.setSharedInt(context, "appOpenTimes", ++appOpenTimes);
			// The test is >=, not ==, so every later call shows the dialog again until a button
			// resets the counter or clears the flag.
			if (AppSharedPreferences.getSharedInt(context, "appOpenTimes", 0) >= SHOW_DIALOG_ON_APP_LAUNCH_TIMES) {
				showRateDialog(context);
			}
		}
	}

	private static AlertDialog showRateDialog(final Context context) {
		int dialogTheme = Utils.getDialogTheme();
		final AlertDialog alertDialog = new AlertDialog.Builder(context, dialogTheme).create();
		// The dialog cannot be cancelled, so the user must pick one of the three buttons, and each
		// of them updates the stored state.
		alertDialog.setCancelable(false);
		alertDialog.setIcon(R.mipmap.app_icon);
		alertDialog.setTitle("Rate our App");
		alertDialog.setMessage("If you love our app, please take a moment to rate it in the Play Store. Thanks for your support");
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Never", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppSharedPreferences.setSharedBoolean(context,
						"shouldShowRateDialog",
						false);
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate Now", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppSharedPreferences.setSharedBoolean(context, "shouldShowRateDialog", false);
				openRateScreen(context);
			}
		});
		// Only the counter is reset here and the flag stays true, so counting starts again from
		// zero on the next check.
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Later", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppSharedPreferences.setSharedInt(context, "appOpenTimes", 0);
			}
		});
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_positive));
				alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_negative));
				alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(context.getResources().getColor(R.color.alert_dialog_neutral));
			}
		});

		alertDialog.show();
		return alertDialog;
	}

	/**
	 * The market: URI opens the Play Store app when one is installed. If no activity handles it,
	 * ActivityNotFoundException triggers the fallback to the web page for the same package id, and
	 * that second startActivity is not wrapped in a try.
	 */
	private static void openRateScreen(Context context) {
		String appPackageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
}
