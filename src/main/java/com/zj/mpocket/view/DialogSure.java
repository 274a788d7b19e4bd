/*
 * Plain dialog with a message text and two actions: the confirm view dismisses and then notifies
 * the optional CallBack, the other only dismisses. Views are inflated in the constructor, so
 * textSet can change the message at any time afterwards.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zj.mpocket.R;

public class DialogSure extends  Dialog {
	TextView showText;
	private Context context = null;
	private CallBack mCallBack;

	public interface CallBack {
		void dissMiss();
	}

	public DialogSure(Context context, CallBack callBack) {
		super(context);
		this.context = context;
		this.mCallBack = callBack;
		setDialogContentView();
	}

	private void setDialogContentView() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.showdialog_text_ok, null);
		TextView sureTextView = (TextView) contentView.findViewById(R.id.sureText);
		TextView dissTextView = (TextView) contentView.findViewById(R.id.dissText);
		showText = (TextView) contentView.findViewById(R.id.showText);
		sureTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Dismisses before invoking the callback, and skips the callback when none was
				// given.
				dismiss();
				if (mCallBack!=null){
					mCallBack.dissMiss();
				}
			}
		});
		dissTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
        setContentView(contentView);
	}

	public void textSet(String text){
		showText.setText(text);
	}
}
