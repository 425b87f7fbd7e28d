/*
 * Builds and immediately shows themed alert dialogs, and creates indeterminate progress dialogs,
 * for a caller-supplied Context. Each alert method makes its dialog from a builder with the theme
 * from Utils.getDialogTheme, sets the text and button listeners, and registers an OnShowListener
 * that recolours the buttons. It then shows the dialog and returns it so the caller can dismiss it
 * later. The progress helpers either show the dialog at once or hand back an unshown,
 * non-cancelable one for the caller to show.
 */
package com.solnera.gosolo.alerts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;

import com.solnera.gosolo.R;
import com.solnera.gosolo.util.Utils;

public class AlertDialogs {
	
	/**
	 * Both button labels and listeners come from the caller, and `cancelable` decides whether back
	 * or an outside tap can close the dialog.
	 */
	public static AlertDialog showAlertDialog(final Context context, String title, String message, String positiveButton, String negativeButton, boolean cancelable, OnClickListener positiveListener, OnClickListener negativeListener) {
		int dialogTheme = Utils.getDialogTheme();
		final AlertDialog alertDialog = new AlertDialog.Builder(context, dialogTheme).create();
		alertDialog.setCancelable(cancelable);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeButton, negativeListener);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveButton, positiveListener);
		// Colours are applied in onShow because getButton returns null until the dialog has been
		// shown and its buttons created.
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_positive));
				alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_negative));
			}
		});
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * A single-button notice with an empty title that cannot be cancelled, so only OK closes it. A
	 * null okListener, as Global passes, still lets the button dismiss the dialog.
	 */
	public static AlertDialog showAlertDialogOk(final Context context, String message, OnClickListener okListener) {
		int dialogTheme = Utils.getDialogTheme();
		final AlertDialog alertDialog = new AlertDialog.Builder(context, dialogTheme).create();
		alertDialog.setCancelable(false);
		alertDialog.setTitle("");
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", okListener);
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.theme));
			}
		});
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Non-cancelable prompt with "Update" and "Later". Only Update runs caller code, and both
	 * buttons use the theme colour.
	 */
	public static AlertDialog showUpdateProfileAlertDialog(final Context context, String message, OnClickListener updateListener) {
		int dialogTheme = Utils.getDialogTheme();
		final AlertDialog alertDialog = new AlertDialog.Builder(context, dialogTheme).create();
		alertDialog.setCancelable(false);
		alertDialog.setTitle("");
		alertDialog.setMessage(message);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update", updateListener);
		// Later only needs the default dismiss-on-click behaviour, so its listener is empty.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Later", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.theme));
				alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.theme));
			}
		});
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * The four-argument ProgressDialog.show creates, shows and returns an indeterminate dialog
	 * that is not cancelable.
	 */
	public static ProgressDialog showProgressDialog(Context context, String title, String message) {
		return ProgressDialog.show(context, title, message, true);
	}

	public static ProgressDialog getProgressDialog(Context context, String title, String message) {
		return ProgressDialog.show(context, title, message, true);
	}
	
	/**
	 * Configured like the shown variants but not displayed; the caller must call show(), and
	 * because it is non-cancelable, it must also call dismiss().
	 */
	public static ProgressDialog getProgressDialogWithoutShow(Context context, String title, String message) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		return progressDialog;
	}
}
