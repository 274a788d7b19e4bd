/*
 * Money-amount input that rewrites its own text as it changes: it keeps at most two digits after
 * the dot and turns a lone dot into "0.". It also cuts a leading zero not followed by a dot back
 * to "0". The Watcher, if set, gets this view's id after each change that passes the zero check.
 */
package com.zj.mpocket.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zj.mpocket.impl.Watcher;

@SuppressLint("AppCompatCustomView")
public class EditTextMoneyView extends EditText {

	private Watcher listener;

	public void setListener(Watcher listener) {
		this.listener = listener;
	}

	public EditTextMoneyView(Context context) {
		super(context);
		init();
	}

	public EditTextMoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		//设置只能输入小数类型的数值，并且只能输入2位小数
		addTextChangedListener(textWatcher);

	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			if (charSequence.toString().contains(".")) {
				// Digits after the dot are length - 1 - dot index; e.g. "12.345" gives 6-1-2=3, so
				// it is cut to "12.34" with the cursor at the end, and setText fires this watcher
				// again for the new text.
				if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
					charSequence = charSequence.toString()
							.subSequence(0, charSequence.toString().indexOf(".") + 3);
					setText(charSequence);
					setSelection(charSequence.length());
				}
			}
			if (charSequence.toString().trim().substring(0).equals(".")) {
				charSequence = "0" + charSequence;
				setText(charSequence);
				setSelection(2);
			}

			// E.g. "05" becomes "0" and returns without notifying the listener; "0.5" passes
			// because its second character is the dot.
			if (charSequence.toString().startsWith("0")
					&& charSequence.toString().trim().length() > 1
					&& !charSequence.toString().substring(1, 2).equals(".")) {
				setText(charSequence.subSequence(0, 1));
				setSelection(1);
				return;
			}
			if (listener!=null)
			listener.onTextChanged(getId());
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};
}
