/*
 * A digits-only edit field that tells a Watcher after each text change which field changed by
 * passing its own view id, so one listener can serve several fields.
 */
package com.zj.mpocket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zj.mpocket.impl.Watcher;

/**
 * EditTextMoneyView for whole numbers (counts, days): digits only, and the Watcher hears each
 * change with the view's id.
 */
@SuppressLint("AppCompatCustomView")
public class EditTextNumberView extends EditText {

	private Watcher listener;

	public void setListener(Watcher listener) {
		this.listener = listener;
	}

	public EditTextNumberView(Context context) {
		super(context);
		init();
	}

	public EditTextNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The plain number class brings up the numeric keyboard and accepts digits only, with no
		// sign or decimal point.
		setInputType(InputType.TYPE_CLASS_NUMBER);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Without a listener, changes go unreported; the id is read at each change.
				if (listener != null)
					listener.onTextChanged(getId());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
