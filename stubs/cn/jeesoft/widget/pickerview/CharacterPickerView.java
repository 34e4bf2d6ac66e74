// Stand-in for CharacterPickerView (cn.jeesoft.widget.pickerview): one to three linked text wheels
// (NumberPickers); the second and third wheels list the items that belong to the selection before them.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class CharacterPickerView extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<String> options1;
    private List<? extends List<String>> options2;
    private List<? extends List<? extends List<String>>> options3;
    private OnOptionChangedListener listener;
    private float textSize;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index));
            addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            wheels[i] = wheel;
        }
    }

    public void setPicker(List<String> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<String> options1Items, List<? extends List<String>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<String> options1Items, List<? extends List<String>> options2Items,
                          List<? extends List<? extends List<String>>> options3Items) {
        this.options1 = options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        fill(0, options1);
        refill(1);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel.getVisibility() != VISIBLE) break;
            wheel.setValue(Math.max(0, Math.min(options[i], wheel.getMaxValue())));
            if (i < wheels.length - 1) refill(i + 1);
        }
    }

    public void setMaxTextSize(float size) {
        this.textSize = size;
        for (NumberPicker wheel : wheels) applyTextSize(wheel);
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    private void applyTextSize(NumberPicker wheel) {
        // Below API 29 this stub ignores the size, because NumberPicker only gains setTextSize at
        // that level. The library's own wheels draw their text themselves and take the size on any
        // level.
        if (textSize > 0 && android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        }
    }

    private int value(int index) {
        return wheels[index].getVisibility() == VISIBLE ? wheels[index].getValue() : 0;
    }

    private void fill(int index, List<String> items) {
        NumberPicker wheel = wheels[index];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(GONE);
            return;
        }
        int keep = wheel.getVisibility() == VISIBLE ? wheel.getValue() : 0;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(Math.min(keep, items.size() - 1));
        applyTextSize(wheel);
        wheel.setVisibility(VISIBLE);
    }

    /** Refills the wheels from index on to match the selection before them. */
    private void refill(int index) {
        if (index <= 1) {
            List<String> second = options2 != null && value(0) < options2.size() ? options2.get(value(0)) : null;
            fill(1, second);
        }
        List<String> third = null;
        if (options3 != null && value(0) < options3.size()) {
            List<? extends List<String>> group = options3.get(value(0));
            if (group != null && value(1) < group.size()) third = group.get(value(1));
        }
        fill(2, third);
    }

    private void onWheelChanged(int index) {
        if (index < wheels.length - 1) refill(index + 1);
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) listener.onOptionChanged(value(0), value(1), value(2));
    }
}
