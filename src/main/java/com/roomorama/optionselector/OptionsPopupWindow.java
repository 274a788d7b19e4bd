/*
 * Presents a popup that hosts up to three option wheels and reports the chosen positions. The
 * constructor inflates the layout, tags the two buttons and hands the picker area to a
 * WheelOptions. The forwarding setters then set that object's data, starting positions, labels and
 * cycling. A submit click reads the wheels' current items, passes them to the registered listener
 * and then dismisses the popup, while cancel only dismisses.
 */
package com.roomorama.optionselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.caldroid.R;
import com.roomorama.libs.ScreenInfo;
import com.roomorama.libs.WheelOptions;

import java.util.ArrayList;

/**
 * PopupWindow for option selection.
 */

public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
    public interface OnOptionsSelectListener {
        /**
         * Called on a submit click, before the popup is dismissed, with the first three entries
         * that the wheels report as current.
         */
        void onOptionsSelect(int option1, int option2, int option3);
    }

    /**
     * The tags let onClick tell the two buttons apart through getTag rather than through view ids.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private View btnSubmit, btnCancel;
    private View rootView;

    WheelOptions wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against a container, and the width and height set above govern the window size.
        rootView = mLayoutInflater.inflate(R.layout.pw_options, null);

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        View optionspickerView = rootView.findViewById(R.id.optionspicker);
        // The context must be an Activity because it is cast here for ScreenInfo, and any other
        // Context throws ClassCastException.
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        wheelOptions = new WheelOptions(optionspickerView);
        // The screen height is copied onto the wheels before the root view becomes the window's
        // content.
        wheelOptions.screenheight = screenInfo.getHeight();

        setContentView(rootView);
    }

    /**
     * In the single-wheel form, the second and third levels are passed as null and linkage is off.
     */
    public void setPicker(ArrayList<String> optionsItems) {
        wheelOptions.setPicker(optionsItems, null, null, false);
    }

    /**
     * In the two-wheel form, the third level is null and linkage is passed through unchanged.
     */
    public void setPicker(ArrayList<String> optionsItems, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        wheelOptions.setPicker(optionsItems, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<String> optionsItems,
                          ArrayList<ArrayList<String>> options2Items,
                          ArrayList<ArrayList<ArrayList<String>>> options3Items,
                          boolean linkage) {
        wheelOptions.setPicker(optionsItems, options2Items, options3Items, linkage);
    }

    /**
     * Wheels that are not named are set to position 0, so setSelectOptions(2) becomes (2, 0, 0)
     * and the two-argument form fills only the third.
     */
    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    /**
     * Labels that are not given are passed as null.
     */
    public void setLabels(String label1) {
        wheelOptions.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }


    @Override
    public void onClick(View v) {
        // Tags are set only in the constructor, so this String cast assumes v is one of the two
        // buttons.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
            // With no listener registered, a submit click still dismisses, but the selection is
            // not reported anywhere.
            if (optionsSelectListener != null) {
                int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            dismiss();
            return;
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }
}
