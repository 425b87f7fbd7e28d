// Stand-in for the SingleDateAndTimePicker library's dialog (its support-era build is not served by
// any registry): a framework AlertDialog with the title, the date and time pickers and OK/Cancel;
// OK tells the Listener the chosen Date. bottomSheet() places it at the bottom of the screen;
// curved() changes nothing.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.Gravity;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    private SingleDateAndTimePickerDialog() {
    }

    public static class Builder {
        private final Context context;
        private boolean bottomSheet;
        private boolean mustBeOnFuture;
        private int minutesStep = 1;
        private boolean displayAmPm;
        private Date defaultDate;
        private DisplayListener displayListener;
        private String title;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
            displayAmPm = !DateFormat.is24HourFormat(context);
        }

        /**
         * Unlike the library, which slides its picker up from the bottom in a panel of its own,
         * this only sets the flag that display() turns into bottom gravity on the AlertDialog's
         * window.
         */
        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        public Builder curved() {
            return this;
        }

        public Builder mustBeOnFuture() {
            mustBeOnFuture = true;
            return this;
        }

        public Builder minutesStep(int minutesStep) {
            this.minutesStep = minutesStep;
            return this;
        }

        public Builder displayAmPm(boolean displayAmPm) {
            this.displayAmPm = displayAmPm;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void display() {
            // A Holo theme gives the framework pickers their compact spinner form.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Holo_Light_Dialog);
            final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(builder.getContext(), defaultDate,
                    mustBeOnFuture, minutesStep, displayAmPm);
            AlertDialog dialog = builder
                    .setTitle(title)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onDateSelected(picker.getDate());
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            if (bottomSheet) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            if (displayListener != null) {
                displayListener.onDisplayed(picker);
            }
        }
    }
}
