/*
 * Wraps PickerView so callers work with a string list and an index. setItems keeps the list and
 * hands it to the picker, and each selection is turned back into a position by searching that
 * list.
 */
package com.ixdelin.lianlianujia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixdelin.lianlianujia.utils.datepicker.PickerView;

import java.util.List;

/** A single-choice scroll wheel; the listener hears the index and text of each new choice. */
public class WheelView extends PickerView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        setDataList(items);
    }

    public void setSeletion(int selection) {
        setSelected(selection);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                // indexOf returns the first match, so duplicate texts all report the earliest
                // position; -1 comes back when no list was set or the text is not in it.
                listener.onSelected(items == null ? -1 : items.indexOf(selected), selected);
            }
        });
    }
}
