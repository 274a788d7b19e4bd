/*
 * Builds small confirmation and editing dialogs on the SureDialog class, each assembled by one
 * static factory that inflates its own layout, fills in labels, wires the buttons and returns the
 * dialog unshown. Every factory passes a Holo light no-action-bar theme to the two-argument
 * constructor, whose init step makes the dialog non-cancelable and untitled before the factory
 * swaps in its own content view. onCreate then sizes the window to 80% of the screen width once
 * the dialog is shown. Confirm buttons run the caller's click listener first and then cancel the
 * dialog; editing factories also report their values through OnEditViewListener after cancelling.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.model.RateValueList;
import com.zj.mpocket.utils.CommonUtil;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.StringUtils;

import java.util.List;

public class SureDialog extends Dialog {
    public SureDialog(Context context) {
        super(context);
        init(context);
    }

    TextView contentText;
    TextView okButton;
    TextView cancelButton;


    public SureDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Runs from both constructors, so every dialog starts non-cancelable by the back key and
     * without a title bar; requestWindowFeature must come before setContentView or Android rejects
     * it. The factories later call setContentView with their own layout, replacing the view
     * inflated here.
     */
    private void init(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_sure_way, null);
        contentText = (TextView) mView.findViewById(R.id.content);
        okButton = (TextView) mView.findViewById(R.id.ok);
        cancelButton = (TextView) mView.findViewById(R.id.cancel);
        setContentView(mView);
    }

    /**
     * Reads the default display's metrics and sets the window width to 80% of the screen width,
     * truncated to an int: a 1080 px wide screen gives 864 px. Height stays as the theme and
     * layout define it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        lp.width = (int) (d.widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    /**
     * Plain message dialog with a confirm button and an optional cancel button. An empty
     * cancelString hides the cancel button entirely, leaving confirm as the only way to close it,
     * since init made the dialog non-cancelable. Confirm passes the clicked view to listener
     * before cancelling, so the listener runs while the dialog is still showing.
     */
    public static Dialog createTwoBtnDialog(final Context context, String okString, String cancelString, String content,
                                            final View.OnClickListener listener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_sure_way, null);
        TextView content_text = (TextView) layout.findViewById(R.id.content);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        content_text.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * Result callbacks for the editing factories: onEditClick is called by createInputMarkDialog
     * and createEditDialog with trimmed input, and onEditMemberClick by createMemberEditDialog
     * with the resulting count and the reason text.
     */
    public interface OnEditViewListener {
        void onEditClick(String inputText);
        void onEditMemberClick(String numberCount,String reasonText);
    }
    private OnEditViewListener OnEditViewListener;
    static EditText inputEdit;
    static String inputText;
    /**
     * Remark input dialog with a live character counter. Confirm refuses blank input (after
     * trimming) with a toast and keeps the dialog open; otherwise it calls listener, cancels, and
     * then hands the trimmed remark to OnEditViewListener.onEditClick.
     */
    public static Dialog createInputMarkDialog(final Context context, String okString, String cancelString,
                                               final View.OnClickListener listener,final OnEditViewListener OnEditViewListener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_input_mark, null);
        final EditText content_text = (EditText) layout.findViewById(R.id.content);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        final TextView tv_size = (TextView) layout.findViewById(R.id.tv_size);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        // setMaxEms bounds the field's width in ems; the counter below is what shows length
        // against 20.
        content_text.setMaxEms(20);
        content_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit, e.g. seven characters typed show "7/20".
                int length = s.length();
                tv_size.setText(length + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty because of trim, so "   " triggers the
                // toast and nothing is reported.
                if (StringUtils.isEmpty(content_text.getText().toString().trim())) {
                    CommonUtil.showToastMessage(context, "备注不能为空");
                } else {
                    listener.onClick(v);
                    dialog.cancel();
                    OnEditViewListener.onEditClick(content_text.getText().toString().trim());
                }
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * Confirmation dialog listing rate entries: one gh_cal_pop_item row is inflated and appended
     * to the content container per list element, showing its rate value and its description. An
     * empty list adds no rows; buttons behave as in createTwoBtnDialog.
     */
    public static Dialog createGHBtnDialog(final Context context, String okString, String cancelString, List<RateValueList> list,
                                           final View.OnClickListener listener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_sure_way_gh, null);
        LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);

        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        // Rows are added in list order, so the first element appears at the top of the container.
        for (int i = 0; i < list.size(); i++) {
            View mView = LayoutInflater.from(context).inflate(R.layout.gh_cal_pop_item, null);
            TextView rangeText = (TextView) mView.findViewById(R.id.range_text);
            TextView flText = (TextView) mView.findViewById(R.id.fl_text);
            flText.setText(list.get(i).getRateValue());
            rangeText.setText(list.get(i).getRateValueDesc());
            content.addView(mView);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * Member count editing dialog with two modes chosen by radio buttons: pt_button adds to the
     * starting count shown in befor_text and hj_button subtracts from it, with the result shown in
     * after_text. Confirm calls listener, cancels, and then reports after_text's text and the
     * reason text through onEditMemberClick.
     */
    public static Dialog createMemberEditDialog(final Context context, String okString, String cancelString, String money,
                                                final View.OnClickListener listener, final OnEditViewListener OnEditViewListener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_member_edit, null);
        MyRadioGroup radio_group = (MyRadioGroup) layout.findViewById(R.id.radio_group);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final RadioButton pt_button = (RadioButton) layout.findViewById(R.id.pt_button);
        final RadioButton hj_button = (RadioButton) layout.findViewById(R.id.hj_button);
        final RelativeLayout add_rel = (RelativeLayout) layout.findViewById(R.id.add_rel);
        final RelativeLayout minus_rel = (RelativeLayout) layout.findViewById(R.id.minus_rel);
        final EditText add_number = (EditText) layout.findViewById(R.id.add_number);
        final EditText minus_number = (EditText) layout.findViewById(R.id.minus_number);
        final ImageView min_number = (ImageView) layout.findViewById(R.id.min_number);
        final ImageView add_number_img = (ImageView) layout.findViewById(R.id.add_number_img);
        final ImageView min_refund = (ImageView) layout.findViewById(R.id.min_refund);
        final ImageView add_refund_number = (ImageView) layout.findViewById(R.id.add_refund_number);
        final TextView after_text = (TextView) layout.findViewById(R.id.after_text);
        final TextView befor_text = (TextView) layout.findViewById(R.id.befor_text);
        final EditText reason_edit = (EditText) layout.findViewById(R.id.reason_edit);

        // Both number fields start non-focusable, so nothing can be typed until a radio button is
        // chosen and the matching branch makes its field focusable.
        add_number.setFocusable(false);
        add_number.setFocusableInTouchMode(false);
        minus_number.setFocusable(false);
        minus_number.setFocusableInTouchMode(false);

        MyRadioGroup.OnCheckedChangeListener groupListener = new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Add mode: only add_number becomes editable, and the selected states highlight
                // the add row and its stepper buttons while un-highlighting the subtract row.
                if (checkedId == R.id.pt_button) {
                    minus_number.setFocusable(false);
                    minus_number.setFocusableInTouchMode(false);
                    add_number.setFocusable(true);
                    add_number.setFocusableInTouchMode(true);
                    add_rel.setSelected(pt_button.isChecked());
                    min_refund.setSelected(hj_button.isChecked());
                    add_refund_number.setSelected(hj_button.isChecked());
                    min_number.setSelected(pt_button.isChecked());
                    add_number_img.setSelected(pt_button.isChecked());
                    minus_rel.setSelected(hj_button.isChecked());
                    add_number.requestFocus();
                    add_number.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // Recomputes the result from the base and the added amount, e.g.
                        // befor_text 100 and add_number 5 give 105.
                        @Override
                        public void afterTextChanged(Editable s) {
                            int befor = StringUtils.getInt2(befor_text.getText().toString());
                            int add = StringUtils.getInt2(add_number.getText().toString());
                            int after = befor + add;
                            after_text.setText(after + "");
                        }
                    });


                    // Decrement is skipped on empty text and stops at zero: "3" becomes "2", while
                    // "0" stays "0".
                    min_number.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(add_number.getText().toString())) {
                                int addNumber = Integer.valueOf(add_number.getText().toString());
                                if (addNumber > 0) {
                                    addNumber--;
                                    add_number.setText(addNumber + "");
                                }
                            }
                        }
                    });

                    // Increment also needs existing text; an empty field is left empty rather than
                    // set to 1.
                    add_number_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(add_number.getText().toString())) {
                                int addNumber = Integer.valueOf(add_number.getText().toString());
                                addNumber++;
                                add_number.setText(addNumber + "");
                            }
                        }
                    });


                } else if (checkedId == R.id.hj_button) {
                    min_number.setSelected(pt_button.isChecked());
                    add_number_img.setSelected(pt_button.isChecked());
                    add_number.setFocusable(false);
                    add_rel.setSelected(pt_button.isChecked());
                    add_number.setFocusableInTouchMode(false);
                    minus_number.setFocusable(true);
                    minus_number.setFocusableInTouchMode(true);
                    minus_rel.setSelected(hj_button.isChecked());
                    min_refund.setSelected(hj_button.isChecked());
                    add_refund_number.setSelected(hj_button.isChecked());
                    minus_number.requestFocus();
                    minus_number.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Result is base minus the entered amount, e.g. 100 minus 30 shows 70,
                            // while 100 minus 120 falls into the zero branch below.
                            int befor = StringUtils.getInt2(befor_text.getText().toString());
                            int add = StringUtils.getInt2(minus_number.getText().toString());
                            int after = befor - add;
                            // Zero or below shows "0" with a toast saying it cannot go lower.
                            if (after <= 0) {
                                CommonUtil.showToastMessage(context, "不能再减了");
                                after_text.setText("0");
                            } else {
                                after_text.setText(after + "");
                            }

                        }
                    });

                    // Same guard as the add-side stepper: no change on empty text, and the value
                    // never steps below zero.
                    min_refund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(minus_number.getText().toString())) {
                                int minusNumber = Integer.valueOf(minus_number.getText().toString());
                                if (minusNumber > 0) {
                                    minusNumber--;
                                    minus_number.setText(minusNumber + "");
                                }
                            }
                        }
                    });

                    // Raising the subtracted amount lowers the result, which the watcher above
                    // clamps at "0" once it reaches zero or less.
                    add_refund_number.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(minus_number.getText().toString())) {
                                int minusNumber = Integer.valueOf(minus_number.getText().toString());
                                minusNumber++;
                                minus_number.setText(minusNumber + "");
                            }
                        }
                    });
                }
            }
        };
        radio_group.setOnCheckedChangeListener(groupListener);
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
                // Reports the displayed text, so in subtract mode a clamped result is reported as
                // "0" rather than the negative difference.
                OnEditViewListener.onEditMemberClick(after_text.getText().toString(), reason_edit.getText().toString());
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }


    /**
     * Stock count dialog with a single add mode: after_text starts at baseNumber and shows
     * baseNumber plus the amount in add_number as it changes. The add row and its steppers are
     * marked selected from the start so they render as active; confirm only calls listener and
     * cancels.
     */
    public static Dialog createStockEditDialog(final Context context, String okString, String cancelString, final String baseNumber,
                                               final View.OnClickListener listener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_stock_member_edit, null);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final TextView pt_button = (TextView) layout.findViewById(R.id.pt_button);

        final RelativeLayout add_rel = (RelativeLayout) layout.findViewById(R.id.add_rel);

        final EditText add_number = (EditText) layout.findViewById(R.id.add_number);
        final ImageView min_number = (ImageView) layout.findViewById(R.id.min_number);
        final ImageView add_number_img = (ImageView) layout.findViewById(R.id.add_number_img);
        final TextView after_text = (TextView) layout.findViewById(R.id.after_text);
        after_text.setText(baseNumber);
        add_number.setSelected(true);
        add_rel.setSelected(true);
        min_number.setSelected(true);
        add_number_img.setSelected(true);

        // Decrement ignores an empty field and never goes below zero.
        min_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(add_number.getText().toString())) {
                    int addNumber = Integer.valueOf(add_number.getText().toString());
                    if (addNumber > 0) {
                        addNumber--;
                        add_number.setText(addNumber + "");
                    }
                }
            }
        });

        // Increment only acts when the field already holds text.
        add_number_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(add_number.getText().toString())) {
                    int addNumber = Integer.valueOf(add_number.getText().toString());
                    addNumber++;
                    add_number.setText(addNumber + "");
                }
            }
        });

        add_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Base comes from the baseNumber argument, not from after_text, so repeated edits
                // do not compound: base "10" with add "4" shows "14", and changing add to "5"
                // shows "15".
                int befor = StringUtils.getInt2(baseNumber);
                int add = StringUtils.getInt2(add_number.getText().toString());
                int after = befor + add;
                after_text.setText(after + "");
            }
        });
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * Dialog with a message and an input field, whose trimmed text is reported through onEditClick
     * after listener runs and the dialog is cancelled.
     */
    public static Dialog createEditDialog(final Context context, String okString, String cancelString, String content,
                                          final View.OnClickListener listener, final OnEditViewListener OnEditViewListener) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_edit_sure_way, null);
        TextView content_text = (TextView) layout.findViewById(R.id.content);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        final TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        // inputEdit is static, so a later createEditDialog call replaces the field an earlier
        // dialog's ok button reads.
        inputEdit = (EditText) layout.findViewById(R.id.pwd);
        // Captured right after inflation, before the user can type, so inputText holds the
        // layout's initial text; the ok handler reads inputEdit again instead.
        inputText = inputEdit.getText().toString().trim();
        LogUtil.error("dadadd" + cancel.getText().toString().trim());
        LogUtil.error("dadadd" + inputText);
        if (StringUtils.isEmpty(cancelString)) {
            cancel.setVisibility(View.GONE);
        }
        ok.setText(okString);
        cancel.setText(cancelString);
        content_text.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
                // Reports the text typed into the dialog's field, trimmed.
                OnEditViewListener.onEditClick(inputEdit.getText().toString().trim());

            }
        });
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * Two-option chooser where each text item runs its own listener and then cancels the dialog.
     * Unlike the other factories it lets a tap outside the window close the dialog, in which case
     * neither listener runs.
     */
    public static Dialog createTwoTitleDialog(final Context context, String textFirst, String textSecond,
                                              final View.OnClickListener listenerFirst, final View.OnClickListener listenerSecond) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final SureDialog dialog = new SureDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_two_way, null);
        TextView firstText = (TextView) layout.findViewById(R.id.text_first);
        TextView secondText = (TextView) layout.findViewById(R.id.text_second);
        firstText.setText(textFirst);
        secondText.setText(textSecond);
        firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerFirst.onClick(v);
                dialog.cancel();
            }
        });
        secondText.setText(textSecond);
        secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenerSecond.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);

        return dialog;
    }
}
