// Stand-in for CharacterPickerView (cn.jeesoft.widget.pickerview): told the selected index of each wheel.
package cn.jeesoft.widget.pickerview;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
