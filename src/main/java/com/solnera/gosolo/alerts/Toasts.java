/*
 * Thin wrappers that show a Toast, or a Snackbar anchored to the activity's content root view. The
 * Snackbar methods cast the Context to Activity, so they need an Activity; any other Context
 * throws ClassCastException.
 */
package com.solnera.gosolo.alerts;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class Toasts {

	public static void showToast(Context context, String message, int length) {
		Toast.makeText(context, message, length).show();
	}

	public static void showSnackbar(Context context, String message, int length) {
		Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, length).show();
	}

	/**
	 * LENGTH_INDEFINITE keeps the Snackbar on screen until the action is tapped or it is dismissed
	 * or replaced.
	 */
	public static void showSnackbarAction(Context context, String message, String actionLabel, View.OnClickListener actionListener) {
		Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).setAction(actionLabel, actionListener).show();
	}
}
