// Stand-in for the SingleDateAndTimePicker library's picker view (its support-era build is not
// served by any registry): the framework's DatePicker above its TimePicker, in spinner form when
// given a Holo context.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation")
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final boolean mustBeOnFuture;
    private final int minutesStep;

    public SingleDateAndTimePicker(Context context, Date defaultDate, boolean mustBeOnFuture, int minutesStep,
                                   boolean displayAmPm) {
        super(context);
        setOrientation(VERTICAL);
        this.mustBeOnFuture = mustBeOnFuture;
        this.minutesStep = Math.max(1, minutesStep);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDate != null ? defaultDate : new Date());

        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (mustBeOnFuture) {
            // Earlier days cannot be picked; an earlier default moves to today. The limit is the
            // day's start, as the framework's calendar rejects a selected day before its limit.
            Calendar today = Calendar.getInstance();
            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            today.set(Calendar.MILLISECOND, 0);
            datePicker.setMinDate(today.getTimeInMillis());
        }
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(!displayAmPm);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        addView(datePicker);
        addView(timePicker);
    }

    /**
     * The picked day and time, the minutes rounded down to the step; a past time when only future
     * times are allowed becomes now.
     */
    public Date getDate() {
        int minute = timePicker.getCurrentMinute();
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), minute - minute % minutesStep, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date now = new Date();
        return mustBeOnFuture && calendar.getTime().before(now) ? now : calendar.getTime();
    }
}
