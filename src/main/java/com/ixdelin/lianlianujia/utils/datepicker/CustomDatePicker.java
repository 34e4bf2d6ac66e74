/*
 * Builds the dialog in code from a DatePicker, a 24-hour TimePicker and an OK button. The limits
 * are parsed once in the constructor. show reads cancelable and preciseTime while building, so the
 * setters belong before show. OK turns the picker values into milliseconds, clamps them to the
 * limits, dismisses the dialog and then calls back.
 */
package com.ixdelin.lianlianujia.utils.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date (and, when precise, time) picker dialog limited to [begin, end]; the callback hears the
 * chosen time in milliseconds, kept within the limits.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long begin;
    private final long end;
    private boolean cancelable = true;
    private boolean preciseTime;
    private Dialog dialog;

    /** begin and end as DateFormatUtils texts with the time. */
    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this.context = context;
        this.callback = callback;
        // Text that doesn't parse, or null, becomes 0, which later checks read as no lower limit.
        this.begin = DateFormatUtils.str2Long(beginTime, true);
        // If end is not after begin, including when it is 0, there is no upper limit.
        this.end = DateFormatUtils.str2Long(endTime, true);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.preciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }

    /** Opens the dialog on the given time (a DateFormatUtils text with the time). */
    public void show(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        long shown = DateFormatUtils.str2Long(dateStr, true);
        // If the text doesn't parse, the dialog opens on the current time.
        if (shown > 0) {
            calendar.setTimeInMillis(shown);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        // The minimum is rounded down to the whole minute: a begin of 10:05:30.250 gives
        // 10:05:00.000.
        if (begin > 0) datePicker.setMinDate(begin - begin % 60000);
        // The maximum is set only when end is after begin.
        if (end > begin) datePicker.setMaxDate(end);
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // In date-only mode the time picker is hidden, and OK uses midnight.
        timePicker.setVisibility(preciseTime ? View.VISIBLE : View.GONE);
        layout.addView(timePicker);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        layout.addView(ok);
        dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // Seconds are set to zero here and milliseconds on the next line, so the result
                // lands exactly on the minute.
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        preciseTime ? timePicker.getCurrentHour() : 0, preciseTime ? timePicker.getCurrentMinute() : 0, 0);
                chosen.set(Calendar.MILLISECOND, 0);
                long time = chosen.getTimeInMillis();
                // Clamping is needed because the time picker has no limits: choosing 08:00 on the
                // first day when begin is 09:30 yields begin.
                if (begin > 0 && time < begin) time = begin;
                if (end > begin && time > end) time = end;
                dialog.dismiss();
                // The callback runs after dismiss, so it can open another dialog without this one
                // still showing.
                callback.onTimeSelected(time);
            }
        });
        dialog.show();
    }
}
