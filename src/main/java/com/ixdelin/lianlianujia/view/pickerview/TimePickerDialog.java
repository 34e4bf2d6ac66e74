/*
 * Builds its view in code: two rows of three PickerViews over the int arrays start and end, each
 * holding year, month and day. Each wheel's listener writes into its array slot and then clamps
 * the day to the month's length. The OK button formats both arrays, swaps them when start sorts
 * after end, dismisses, and then calls the listener if one is set. Builder only fills a
 * PickerConfig that build hands to a new dialog.
 */
package com.ixdelin.lianlianujia.view.pickerview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.utils.datepicker.PickerView;
import com.ixdelin.lianlianujia.view.pickerview.config.PickerConfig;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;
import com.ixdelin.lianlianujia.view.pickerview.data.WheelCalendar;
import com.ixdelin.lianlianujia.view.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dialog that picks a date range: a start and an end row of year, month and day wheels, both
 * opening on the current time. OK hands both to the OnDateSetListener as "yyyy-MM-dd", the
 * earlier one first.
 */
public class TimePickerDialog extends DialogFragment {

    private PickerConfig mPickerConfig;
    /**
     * row fills these with the current date when the view is built, and the wheel listeners change
     * them later; index 0 is the year, 1 the month counting from 1, and 2 the day.
     */
    private final int[] start = new int[3];
    private final int[] end = new int[3];

    public static class Builder {
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            mPickerConfig.mCallBack = callBack;
            return this;
        }

        public Builder setYearText(String text) {
            mPickerConfig.mYear = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mPickerConfig.mMonth = text;
            return this;
        }

        public Builder setDayText(String text) {
            mPickerConfig.mDay = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            mPickerConfig.mMinCalendar = new WheelCalendar(millis);
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(millis);
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millis);
            return this;
        }

        public Builder setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mPickerConfig.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mPickerConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mPickerConfig.mWheelTVSize = size;
            return this;
        }

        /**
         * Each build gives a new dialog, but all of them share this builder's one config object.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mPickerConfig = mPickerConfig;
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mPickerConfig == null) {//重建时(无参构造)没有配置，不再显示
            dismiss();
            return null;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(row(start));
        root.addView(row(end));
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String a = format(start), b = format(end);
                // Zero padding makes string order match date order. For example, within the same
                // year "-03-05" sorts after "-01-20", so the two are swapped and the earlier date
                // goes first.
                if (a.compareTo(b) > 0) {
                    String t = a;
                    a = b;
                    b = t;
                }
                dismiss();
                if (mPickerConfig.mCallBack != null) {
                    mPickerConfig.mCallBack.onDateSet(TimePickerDialog.this, a, b);
                }
            }
        });
        root.addView(ok);
        return root;
    }

    private static String format(int[] date) {
        // Locale.US keeps ASCII digits so the padded fields compare as text.
        return String.format(Locale.US, "%04d-%02d-%02d", date[0], date[1], date[2]);
    }

    private LinearLayout row(final int[] date) {
        WheelCalendar current = mPickerConfig.mCurrentCalendar;
        date[0] = current.year;
        date[1] = current.month;
        date[2] = current.day;
        // A minimum or maximum of 0 millis counts as unset, and the year range then runs from ten
        // years before the current year up to the current year. With current year Y that gives
        // Y-10 to Y, eleven entries, with Y at index 10.
        int minYear = mPickerConfig.mMinCalendar.getMillis() > 0 ? mPickerConfig.mMinCalendar.year : current.year - 10;
        int maxYear = mPickerConfig.mMaxCalendar.getMillis() > 0 ? mPickerConfig.mMaxCalendar.year : current.year;
        LinearLayout row = new LinearLayout(getContext());
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        // Math.max keeps at least one year when the maximum lies before the minimum.
        row.addView(wheel(date, 0, minYear, Math.max(minYear, maxYear), mPickerConfig.mYear), new LinearLayout.LayoutParams(0, height, 1));
        row.addView(wheel(date, 1, 1, 12, mPickerConfig.mMonth), new LinearLayout.LayoutParams(0, height, 1));
        // Days always run from 1 to 31 here; the month length is applied only to the stored value,
        // in the listener.
        row.addView(wheel(date, 2, 1, 31, mPickerConfig.mDay), new LinearLayout.LayoutParams(0, height, 1));
        return row;
    }

    private View wheel(final int[] date, final int field, int from, int to, String unit) {
        LinearLayout column = new LinearLayout(getContext());
        PickerView picker = new PickerView(getContext());
        List<String> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(String.valueOf(i));
        }
        picker.setDataList(values);
        // The list starts at from, so the value minus from is its index; month 5 on the 1..12
        // wheel is index 4.
        picker.setSelected(date[field] - from);
        picker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                date[field] = Integer.parseInt(selected);
                Calendar c = Calendar.getInstance();
                // Day 1 keeps set from spilling into the next month, and month minus one matches
                // Calendar's zero-based months. Choosing month 4 with day 31 stored gives 30. The
                // day wheel's own choice is clamped too: picking 31 while the month is 2 stores 28
                // or 29.
                c.set(date[0], date[1] - 1, 1);
                date[2] = Math.min(date[2], c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        });
        column.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView label = new TextView(getContext());
        label.setText(unit);
        column.addView(label);
        return column;
    }
}
