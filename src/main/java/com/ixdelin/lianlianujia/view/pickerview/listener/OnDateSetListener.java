package com.ixdelin.lianlianujia.view.pickerview.listener;

import com.ixdelin.lianlianujia.view.pickerview.TimePickerDialog;

/** Hears the range chosen in a TimePickerDialog, each end as "yyyy-MM-dd". */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, String start, String end);
}
