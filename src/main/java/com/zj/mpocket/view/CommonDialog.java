/*
 * Builds a reusable dialog from one inflated layout that holds a title header, a content frame and
 * a two-button bar, and lets callers fill each part after construction. Every content setter,
 * including the overridden setContentView variants, funnels into setContent. setContent clears the
 * frame and adds one view, so the last call wins. The setters dereference the views found in
 * initViews, which the one- and two-argument constructors run. The static factories instead build
 * separate dialogs from their own layouts and return them unshown.
 */
package com.zj.mpocket.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zj.mpocket.R;
import com.zj.mpocket.adapter.DialogAdapter;
import com.zj.mpocket.adapter.RegisterDialogAdapter;

import java.util.List;

public class CommonDialog extends Dialog {
	public DialogInterface.OnClickListener listener;
	/**
	 * Default padding in pixels for content, set to 30 by the themed constructor and used by
	 * setContent(View) and setMessage; list content passes 0 instead.
	 */
	private int contentPadding;
	protected DialogTitleView titleView;
	protected Button negativeButton;
	protected Button positiveButton;
	protected LinearLayout buttonBar;
	protected FrameLayout contentContainer;
	protected View rootView;
	protected View buttonDivider;
	protected View buttonBarDivider;

	/**
	 * Fallback for both buttons when the caller passes no click listener, so a button with text
	 * but no handler still closes the dialog.
	 */
	protected DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	@SuppressLint("InflateParams")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void initViews(Context context) {
		// Stops outside touches and the default back-key handling from cancelling the dialog;
		// onBackPressed below dismisses it explicitly instead.
		setCancelable(false);
		// The title feature has to be dropped before content is set on the window, which is why
		// this precedes the setContentView call at the end.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

		titleView = (DialogTitleView) rootView.findViewById(R.id.dialog_header);
		contentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
		buttonBarDivider = rootView.findViewById(R.id.button_bar_divider);
		buttonBar = (LinearLayout) rootView.findViewById(R.id.button_bar);
		buttonDivider = rootView.findViewById(R.id.button_divder);
		positiveButton = (Button) rootView.findViewById(R.id.positive_bt);

		negativeButton = (Button) rootView.findViewById(R.id.negative_bt);
		// Calls the superclass directly because this class's own setContentView overrides redirect
		// views into the content frame, which would try to place the root layout inside its own
		// child.
		super.setContentView(rootView);
	}

	public TextView getTitleTextView() {
		// Exposes the header's title TextView so callers can style it directly; titleView is only
		// set once initViews has run.
		return titleView.titleTv;
	}

	/**
	 * With setCancelable(false) the superclass call does not close the dialog, so the explicit
	 * dismiss is what makes the back key close it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	public void setContent(View view) {
		setContent(view, contentPadding);
	}

	/**
	 * Replaces whatever the frame held with view, sized to fill the frame and padded by padding
	 * pixels on all four sides; does nothing when the views were never inflated.
	 */
	public void setContent(View view, int padding) {
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer.setPadding(padding, padding, padding, padding);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			contentContainer.addView(view, params);
		}
	}

	/**
	 * Bypasses the content frame and replaces the whole window content, header and buttons
	 * included.
	 */
	public void setContentView(View view, boolean disableTransition) {
		super.setContentView(view);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates the layout with the root view's context and no parent, then places it in the
		// content frame like any other view.
		setContent(LayoutInflater.from(rootView.getContext()).inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContent(view);
	}

	/**
	 * Throws rather than honouring the given params; callers have to use setContent or
	 * setContentView(View), which size the view to fill the frame.
	 */
	@Override
	public void setContentView(View view, LayoutParams params) {
		throw new Error("Dialog: User setContent (View view) instead!");
	}

	/**
	 * Shows a list driven by the caller's adapter, without row dividers and with zero frame
	 * padding so rows reach the dialog edges.
	 */
	public void setItems(final BaseAdapter adapter, final AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		listView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		setContent(listView, 0);
	}

	public void setItems(CharSequence[] items, final AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		listView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Wraps the plain labels in a DialogAdapter; the click listener receives the tapped row
		// position as usual for a ListView.
		listView.setAdapter(new DialogAdapter(items));
		listView.setDivider(null);
		listView.setOnItemClickListener(listener);
		setContent(listView, 0);
	}

	public void setItemsWithoutChk(CharSequence[] items, final AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		listView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		DialogAdapter adapter = new DialogAdapter(items);
		// Same list as setItems(CharSequence[], ...), except that the adapter gets
		// setShowChk(false) before it is attached.
		adapter.setShowChk(false);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		setContent(listView, 0);
	}

	public void setItems(CharSequence[] items, int checked_id,
	                     final AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(rootView.getContext());
		// checked_id goes unchanged to DialogAdapter; the transparent cache colour hint keeps a
		// solid colour from being painted behind rows while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(null);
		listView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setAdapter(new DialogAdapter(items, checked_id));
		listView.setOnItemClickListener(listener);

		setContent(listView, 0);
	}

	public void setMessage(int resId) {
		// Resolves the string resource and goes through the String overload, so the text is parsed
		// as HTML.
		String msg = getContext().getResources().getString(resId);
		setMessage(msg);
	}

	public void setMessage(Spanned message) {

		// The message sits in a ScrollView so long text scrolls inside the dialog instead of
		// stretching it; the padding goes on the TextView while the frame padding is 0.
		ScrollView layout = new ScrollView(getContext());
		layout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		TextView textView = new TextView(getContext());
		textView.setTextAppearance(getContext(), R.style.dialog_pinterest_text);
		textView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
		// Multiplies each line's height by 1.3 with no fixed extra spacing.
		textView.setLineSpacing(0, 1.3f);
		textView.setText(message);
		textView.setTextColor(getContext().getResources().getColor(R.color.main_black));
		layout.addView(textView, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setContent(layout, 0);
	}

	public void setMessage(String message) {
		// Interprets message as HTML, so tags such as <b> are rendered and a literal < or & has to
		// be escaped.
		setMessage(Html.fromHtml(message));
	}

	public void setNegativeButton(int resId, android.content.DialogInterface.OnClickListener listener) {
		setNegativeButton(getContext().getString(resId), listener);
	}

	/**
	 * Empty or null text hides the button and the divider between the two buttons; otherwise the
	 * button shows the text and reports clicks to clickListener with which set to 0, or dismisses
	 * when clickListener is null.
	 */
	public void setNegativeButton(String text, final android.content.DialogInterface.OnClickListener clickListener) {
		if (!TextUtils.isEmpty(text)) {
			negativeButton.setText(text);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onClick(CommonDialog.this, 0);
					} else {
						dismissListener.onClick(CommonDialog.this, 0);
					}
				}
			});
			negativeButton.setVisibility(View.VISIBLE);
		} else {
			negativeButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
		}
		// The bar's visibility is recomputed only here, from both buttons' current state, so
		// calling this after setPositiveButton gives the final layout; e.g. positive shown and
		// negative text empty leaves the bar visible with just the positive button.
		if (positiveButton.getVisibility() == View.VISIBLE || negativeButton.getVisibility() == View.VISIBLE) {
			buttonBar.setVisibility(View.VISIBLE);
		} else {
			buttonBarDivider.setVisibility(View.GONE);
			buttonBar.setVisibility(View.GONE);
		}
	}

	public void setPositiveButton(int resId, final android.content.DialogInterface.OnClickListener listener) {
		setPositiveButton(getContext().getString(resId), listener);
	}

	/**
	 * Same rules as setNegativeButton, also passing 0 as which, so a shared listener cannot tell
	 * the buttons apart by that argument; this method leaves the bar's visibility untouched.
	 */
	public void setPositiveButton(String text, final android.content.DialogInterface.OnClickListener clickListener) {
		if (!TextUtils.isEmpty(text)) {
			positiveButton.setText(text);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onClick(CommonDialog.this, 0);
					} else {
						dismissListener.onClick(CommonDialog.this, 0);
					}
				}
			});
			positiveButton.setVisibility(View.VISIBLE);
		} else {
			positiveButton.setVisibility(View.GONE);
			buttonDivider.setVisibility(View.GONE);
		}
	}

	public void setSubTitle(int resId) {
		setSubTitle(getContext().getResources().getString(resId));
	}

	public void setSubTitle(CharSequence subTitle) {
		// Null or empty hides only the subtitle line; the header stays as set by setTitle.
		if (subTitle != null && subTitle.length() > 0) {
			titleView.subTitleTv.setText(subTitle);
			titleView.subTitleTv.setVisibility(View.VISIBLE);
		} else {
			titleView.subTitleTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getResources().getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		// Null or empty hides the entire header, subtitle included.
		if (title != null && title.length() > 0) {
			titleView.titleTv.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	public CommonDialog(Context context) {
		this(context, R.style.dialog_common);
	}

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		// Sets the 30-pixel padding and builds the view tree, so every setter can be used right
		// after construction.
		contentPadding = 30;
		initViews(context);
	}

	public CommonDialog(Context context, int theme, boolean useContextTheme) {
		super(context, theme);
	}

	/**
	 * 注册界面对话框
	 *
	 * @param context
	 * @param conents
	 * @param listener 确认监听
	 * @return
	 */
	public static Dialog createRegisterDialog(Context context, String title, List conents, View.OnClickListener listener) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses its own layout and a CommissionDialog with the Holo light no-action-bar theme, not
		// the common layout of this class.
		final CommissionDialog alertDialog = new CommissionDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

		View v = layoutInflater.inflate(R.layout.dialog_register_storeinfo, null);
		((TextView) v.findViewById(R.id.title)).setText(title);
		v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				alertDialog.cancel();
			}
		});

		// Continue runs the caller's callback first and cancels afterwards, so listener must be
		// non-null and the callback still sees the dialog open.
		v.findViewById(R.id.tvContinue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				listener.onClick(pView);
				alertDialog.cancel();
			}
		});

		// conents is handed to RegisterDialogAdapter unchanged; the list gets a one-pixel
		// ui_base_gray line below each row.
		RegisterDialogAdapter adapter = new RegisterDialogAdapter(conents);
		RecyclerView rvList = (RecyclerView) v.findViewById(R.id.rvList);
		rvList.setHasFixedSize(true);
		rvList.setLayoutManager(new LinearLayoutManager(context));
		rvList.setAdapter(adapter);
		DividerItemDecoration divider = new DividerItemDecoration(context,
				OrientationHelper.VERTICAL, 1, R.color.ui_base_gray);
		rvList.addItemDecoration(divider);
		alertDialog.setContentView(v);
		return alertDialog;
	}

	/**
	 * 加载结果对话框
	 *
	 * @param context
	 * @param titleRid 标题
	 * @param messageRid 提示的信息
	 * @param buttonRid 显示按钮
	 * @param listener 监听
	 * @return
	 */
	public static Dialog createLoadResultDialog(Context context, int titleRid, int messageRid
			, int buttonRid, View.OnClickListener listener) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CommissionDialog alertDialog = new CommissionDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

		View v = layoutInflater.inflate(R.layout.dialog_load_result, null);
		TextView loadStatus = (TextView) v.findViewById(R.id.load_status);
		TextView resultDetail = (TextView) v.findViewById(R.id.result_detail);
		TextView reload = (TextView) v.findViewById(R.id.reload);


		// Each of the three ids is resolved with getString, so each must be a string resource; the
		// reload button calls listener and then cancels the dialog.
		loadStatus.setText(context.getString(titleRid));
		resultDetail.setText(context.getString(messageRid));
		reload.setText(context.getString(buttonRid));
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View pView) {
				listener.onClick(pView);
				alertDialog.cancel();
			}
		});


		alertDialog.setContentView(v);
		return alertDialog;
	}

	/**
	 * 用于显示加载框
	 *
	 * @param context
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CommissionDialog alertDialog = new CommissionDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		// Inflates only the loading layout; the dialog has no buttons of its own and is returned
		// unshown for the caller to show and dismiss.
		View v = layoutInflater.inflate(R.layout.dialog_loading, null);
		alertDialog.setContentView(v);
		return alertDialog;
	}
}
