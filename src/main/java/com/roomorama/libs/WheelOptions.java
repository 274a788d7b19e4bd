/*
 * Drives three NumberPicker wheels from one, two or three nested lists. setPicker stores the lists
 * and setCurrentItems redraws every wheel; with linkage on, it picks the second wheel's list from
 * the first wheel's position and the third wheel's list from both positions. The listeners set in
 * the constructor give the cascade: turning the first wheel resets the other two to 0, and turning
 * the second resets the third. Labels are suffixes added to every shown item, so setLabels redraws
 * at the current positions. Until setPicker runs the lists are null, so any redraw hides every
 * wheel.
 */
package com.roomorama.libs;

import android.view.View;
import android.widget.NumberPicker;

import com.caldroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The up to three wheels of an options picker (options1, options2, options3 in its view). The
 * second and third wheels show the lists given for the first wheel's position when linked, else
 * their first lists; a wheel given no items is hidden.
 */
public class WheelOptions {
    /** The screen's height in pixels, set by the popup that holds the wheels. */
    public int screenheight;

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final String[] labels = new String[3];
    private ArrayList<String> items1;
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    private boolean linkage;

    public WheelOptions(View view) {
        wheels[0] = (NumberPicker) view.findViewById(R.id.options1);
        wheels[1] = (NumberPicker) view.findViewById(R.id.options2);
        wheels[2] = (NumberPicker) view.findViewById(R.id.options3);
        for (NumberPicker wheel : wheels) {
            // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from taking focus, so
            // items are chosen by scrolling rather than typed in.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // A new first-wheel position resets the second and third wheels to their first
                    // item, because their lists are chosen from the first wheel.
                    setCurrentItems(newVal, 0, 0);
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    setCurrentItems(wheels[0].getValue(), newVal, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<String> optionsItems, ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        this.items1 = optionsItems;
        this.items2 = options2Items;
        this.items3 = options3Items;
        this.linkage = linkage;
        setCurrentItems(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        show(0, items1, option1);
        // Read after show(0) so the clamped value is used. Example: with linkage, wheel 0 at 5 and
        // items2 holding 3 lists, Math.min gives index 2, the last list; without linkage index 0
        // is always used.
        int i1 = linkage ? wheels[0].getValue() : 0;
        show(1, items2 == null || items2.isEmpty() ? null : items2.get(Math.min(i1, items2.size() - 1)), option2);
        ArrayList<ArrayList<String>> third = items3 == null || items3.isEmpty() ? null : items3.get(Math.min(i1, items3.size() - 1));
        int i2 = linkage ? wheels[1].getValue() : 0;
        show(2, third == null || third.isEmpty() ? null : third.get(Math.min(i2, third.size() - 1)), option3);
    }

    public void setLabels(String label1, String label2, String label3) {
        labels[0] = label1;
        labels[1] = label2;
        labels[2] = label3;
        setCurrentItems(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** The position of each wheel; a hidden wheel gives 0. */
    public int[] getCurrentItems() {
        int[] current = new int[3];
        for (int i = 0; i < 3; i++) {
            current[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
        }
        return current;
    }

    private void show(int index, List<String> items, int position) {
        NumberPicker wheel = wheels[index];
        // Clearing the old labels before changing the range means the previous array never has to
        // fit the new min and max, which NumberPicker checks against the displayed values.
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            // An empty or missing list collapses the wheel to the range 0..0 and hides it;
            // getCurrentItems then reports 0 for it.
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            // The label is a suffix: item "3" with label "月" shows as "3月"; a null label leaves
            // the item unchanged.
            shown[i] = labels[index] == null ? items.get(i) : items.get(i) + labels[index];
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        // The position is clamped into range: 7 over 5 items gives 4, and -1 gives 0.
        wheel.setValue(Math.max(0, Math.min(position, shown.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }
}
