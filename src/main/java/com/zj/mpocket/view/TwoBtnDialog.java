/*
 * Builds the app's modal dialogs: two-button confirmation boxes, privacy-policy prompts,
 * password-change reminders and a bottom sheet of share targets. Each static factory inflates its
 * own layout, fills in the texts and wires the button listeners. Those listeners usually forward
 * to the caller's listener and then cancel. The factory then returns the dialog unshown for the
 * caller to show, except Show, which shows its sheet itself. Every factory except Show builds a
 * TwoBtnDialog; its constructor makes it non-cancelable, and its onCreate sizes the window to 80%
 * of the screen width. Sharing goes through showShare, which sets up a OnekeyShare for one
 * platform and an image URL.
 */
package com.zj.mpocket.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zj.mpocket.PocketApplication;
import com.zj.mpocket.R;
import com.zj.mpocket.activity.ModifyPwdActivity;
import com.zj.mpocket.activity.WebViewActivity;
import com.zj.mpocket.other.sharesdk.OnekeyShare;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;

/**
 * Dialog subclass used by the factories below, which return it typed as a plain Dialog.
 */
public class TwoBtnDialog extends Dialog {

    /**
     * Views of the layout inflated in init; the factories work on their own local views instead.
     */
    TextView okButton;
    TextView cancelButton;
    TextView contentText;

    public TwoBtnDialog(Context context) {
        super(context);
        init(context);
    }

    public TwoBtnDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Runs from both constructors. Non-cancelable means the back key and outside taps do not close
     * the dialog, so the buttons must cancel it. The no-title feature has to be requested before
     * setContentView, because window features cannot be requested once content is set. The
     * factories later call setContentView with another layout, which replaces this view.
     */
    private void init(Context context) {
        this.setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_cal_way, null);
        contentText = (TextView) view.findViewById(R.id.content);
        okButton = (TextView) view.findViewById(R.id.ok);
        cancelButton = (TextView) view.findViewById(R.id.cancel);

        this.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, on the first show or create, so it already sees the content set by the
        // factory. The width is 80% of the display width in pixels, truncated: 1080 px gives 864
        // px. The height is left as the window's own.
        android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        lp.width = (int) (displayMetrics.widthPixels * 0.8); // 设置宽度
        this.getWindow().setAttributes(lp);
    }

    /**
     * 加载确认框
     *
     * @param context
     * @param ok
     * @param cancel
     * @param con
     * @param listener
     * @return
     */
    public static Dialog createTwoBtnDialog(final Context context, String ok, String cancel, String con, final View.OnClickListener listener) {
        // The cancel button only closes the dialog. OK runs listener and then cancels, so listener
        // must be non-null. A null String argument leaves its TextView empty.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The Holo light dialog theme without an action bar; the privacy and password dialogs
        // further down use the app's selectorDialog style instead.
        final TwoBtnDialog dialog = new TwoBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_custom_cal_way, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        contentText.setText(con);
        // 更改两个按钮的事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, so any OnCancelListener the caller sets on the returned
                // dialog also fires.
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                // The listener runs while this dialog is still up, so anything it opens appears
                // before this one closes.
                dialog.cancel();
            }
        });
        // Replaces the layout inflated by init, so the returned dialog shows these views, not the
        // ones held in the fields.
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 加载确认框
     *
     * @param context
     * @param ok
     * @param cancel
     * @param con
     * @param ti
     * @param listener
     * @return
     */
    public static Dialog createTwoBtnHasTitleDialog(final Context context, String ok, String cancel, String con, String ti, final View.OnClickListener listener) {
        // Same flow as createTwoBtnDialog, but with the layout that also has a title view, filled
        // from ti.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_custom_two_btn, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        TextView title = (TextView) layout.findViewById(R.id.title);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        contentText.setText(con);
        title.setText(ti);
        // 更改两个按钮的事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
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
     * Shows a bottom sheet of share targets. Each target shares imageUrl and closes the sheet, and the
     * cancel view only closes it.
     */
    public static void Show(final Context context, final String imageUrl) {
        LogUtil.log("222222222222222222");
        View view = LayoutInflater.from(context).inflate(R.layout.share_pop, null);
        // A plain Dialog with the common_dialog style, so the TwoBtnDialog width rule and
        // non-cancelable setting do not apply here. Dim 0.3 darkens the screen behind it only
        // lightly.
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setDimAmount(0.3f);
        dialog.setContentView(view);
        // Shown before the listeners and layout params are set; the later setAttributes call
        // updates the window that is already visible.
        dialog.show();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                LogUtil.log("333333333333");
                // One listener serves all five views and dispatches on id. Each share target calls
                // showShare with imageUrl and then dismisses the sheet, and any other id does
                // nothing.
                switch (clickedView.getId()) {
                    case R.id.view_share_pyq:
                        showShare(WechatMoments.NAME, imageUrl);
                        dialog.dismiss();
                        break;
                    case R.id.view_share_weixin:
                        LogUtil.log("444444444444444");
                        showShare(Wechat.NAME, imageUrl);
                        dialog.dismiss();
                        break;
                    case R.id.view_share_qq:
                        showShare(QQ.NAME, imageUrl);
                        dialog.dismiss();
                        break;
                    case R.id.view_share_qq_hy:
                        showShare(QZone.NAME, imageUrl);
                        dialog.dismiss();
                        break;
                    case R.id.share_cancel_btn:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        // The casts expect these ids to be ViewGroups in share_pop. An id missing from the layout
        // gives null, and the setOnClickListener call below then throws.
        ViewGroup viewshare_pyq = (ViewGroup) view.findViewById(R.id.view_share_pyq);
        ViewGroup viewshare_weixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup viewshare_qq = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup viewshare_qq_hy = (ViewGroup) view.findViewById(R.id.view_share_qq_hy);

        TextView qq_cancel_btn = (TextView) view.findViewById(R.id.share_cancel_btn);

        viewshare_pyq.setOnClickListener(onClickListener);
        viewshare_weixin.setOnClickListener(onClickListener);
        qq_cancel_btn.setOnClickListener(onClickListener);
        viewshare_qq.setOnClickListener(onClickListener);
        viewshare_qq_hy.setOnClickListener(onClickListener);

        Window dialogWindow = dialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width and BOTTOM gravity makes the sheet
        // span the full width along the bottom edge of the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    /**
     * showShare()
     *
     * @param platform
     */
    public static void showShare(String platform, String imageUrl) {
        // Initialises ShareSDK with the application context on every call, then configures and
        // shows a one-shot OnekeyShare. A null platform leaves the platform unset; otherwise the
        // share targets the named one, such as Wechat.NAME from the share sheet.
        LogUtil.log("55555555555");
        LogUtil.log("platform:" + platform);
        LogUtil.log("model:" + imageUrl);
        ShareSDK.initSDK(PocketApplication.getContext());
        // A new OnekeyShare per call, so no settings carry over from one share to the next.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setImageUrl(imageUrl); //位图路径
        // Only an image is shared; the text is set to null.
        oks.setText(null);
        // 启动分享GUI
        oks.show(PocketApplication.getContext());
        LogUtil.log("66666666666");
    }

    /**
     * First privacy prompt: a titled dialog with agree and cancel buttons and a body holding one
     * tappable link to the policy page. Both buttons call listener and then cancel. Only agree
     * first stores the consent flag, so the listener can tell the two apart by the clicked view's
     * id and can already read the flag.
     */
    public static Dialog yoreCreatePrivateShow(final Context context,  final View.OnClickListener listener){
        LogUtil.log("弹出隐私政策提示 yoreCreatePrivateShow");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.private_dialog, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        TextView title = (TextView) layout.findViewById(R.id.title);
        // Forces the cancel button visible, whatever visibility the layout gives it.
        cancelButton.setVisibility(View.VISIBLE);
        title.setText("温馨提示");
        okButton.setText("同意");

        String contents = "    欢迎下载使用示例钱包商户APP，感谢您的信任！\n" +
                "    为了保障客户端的正常稳定运行以及能够向您提供更全面的功能服务，我们需要您授权获取您使用的设备信息，包括IMEI、MAC地址、IP地址等信息，用于数据统计、通知消息等服务，如不同意相关授权，以上服务有可能无法正常使用。\n" +
                "    我们非常重视您的个人信息和隐私保护，未经您的授权，我们不会向任何第三方提供您的个人信息。\n" +
                "    请您在使用示例钱包商户APP前点击查看完整版《隐私保护政策》了解详尽的个人信息处理规则和用户权利义务，并确认是否同意。";
        SpannableString spannableString = new SpannableString(contents);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context, but startActivity goes through
                // the caller's context.
                Intent intent = WebViewActivity.getInstance(PocketApplication.getContext(), "http://www.merchant.example/webapps/app/agreement/deal_private_e.html", true, false);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling from super, then sets the color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_eb8c24));
                ds.setUnderlineText(false);
            }
        };
        // Fixed character offsets into contents: start 216 inclusive, end 224 exclusive, so eight
        // characters become the link. Editing the text before that point moves the link. An end
        // past the text length makes setSpan throw.
        spannableString.setSpan(clickableSpan, 216, 224, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the span
        // only shows its color.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the listener runs, so the caller sees it when handling
                // the click.
                PreferenceUtil.setPrefBoolean(PocketApplication.getContext(),
                        "user_info_gh", Context.MODE_PRIVATE,
                        "private_agree", true);
                listener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Follow-up privacy prompt with a fixed reassurance text and a reread button. Both buttons
     * call listener and then cancel, and no consent is stored here. The listener decides what
     * happens next from the clicked view.
     */
    public static Dialog yoreCreatePrivateShowSecond(final Context context, final View.OnClickListener listener) {
        LogUtil.log("弹出隐私政策提示 yoreCreatePrivateShow");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.private_dialog, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        TextView title = (TextView) layout.findViewById(R.id.title);
        cancelButton.setVisibility(View.VISIBLE);
        title.setText("温馨提示");
        okButton.setText("重新阅读");

        String contents = "    请放心，示例钱包将严格按照协议及政策为您提供服务，坚决保障您的隐私信息安全。\n" +
                "    若您不同意本隐私保护政策，很遗憾我们将无法为您提供服务。";
        SpannableString spannableString = new SpannableString(contents);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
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
     * Privacy prompt whose body comes from the private_show string resource, with two links to the
     * same policy page. Cancel only calls listener and leaves the dialog open. Agree stores the
     * consent flag and closes the dialog without calling listener.
     */
    public static Dialog createPrivateShow(final Context context, final View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.private_dialog, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        TextView title = (TextView) layout.findViewById(R.id.title);

        String private_show = context.getResources().getString(R.string.private_show);
        SpannableString spannableString = new SpannableString(private_show);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = WebViewActivity.getInstance(PocketApplication.getContext(), "http://www.merchant.example/webapps/app/agreement/deal_private_e.html", true, false);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.col_ce000d));
                ds.setUnderlineText(false);
            }
        };
        // Covers characters 16 up to 24 of private_show. The resource must be at least 24
        // characters long, and the offsets must follow any edit to it.
        spannableString.setSpan(clickableSpan, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = WebViewActivity.getInstance(PocketApplication.getContext(), "http://www.merchant.example/webapps/app/agreement/deal_private_e.html", true, false);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.col_ce000d));
                ds.setUnderlineText(false);
            }
        };
        // Second link at 59 up to 67; the string must reach 67 characters or setSpan throws.
        spannableString.setSpan(clickableSpan2, 59, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtil.setPrefBoolean(PocketApplication.getContext(),
                        "user_info_gh", Context.MODE_PRIVATE,
                        "private_agree", true);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }


    /**
     * Single-button prompt: OK opens ModifyPwdActivity from the caller's context and then closes
     * the dialog. It stays non-cancelable, so neither the back key nor an outside tap closes it.
     */
    public static Dialog createFirstPassWordShow(final Context context, final View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.first_password_dialog, null);

        TextView okButton = (TextView) layout.findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyPwdActivity.class);
                context.startActivity(intent);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Like the first-password prompt, plus a close image that only cancels the dialog.
     */
    public static Dialog createNinetyPassWordShow(final Context context, final View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.ninety_day_password_dialog, null);
        ImageView close_img = (ImageView) layout.findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView okButton = (TextView) layout.findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyPwdActivity.class);
                context.startActivity(intent);
                dialog.cancel();
            }
        });
        // Turning this on also makes the dialog cancelable again, so the back key closes it too,
        // overriding the setting made in init.
        dialog.setCanceledOnTouchOutside(true);//设置dialog点击外部是否可以取消显示。
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Second-stage privacy dialog. Cancel only forwards to listener and leaves the dialog open. OK
     * only closes it, without storing the consent flag or calling listener.
     */
    public static Dialog createPrivateTwoShow(final Context context, final View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, R.style.selectorDialog);
        View layout = inflater.inflate(R.layout.private_dialog_two, null);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        // 更改两个按钮的事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }



    /**
     * 加载确认框
     *
     * @param context
     * @param ok
     * @param cancel
     * @param con
     * @param ti
     * @param listener
     * @return
     */
    public static Dialog createTwoBtnHasTitleDialog(final Context context, int ok, int cancel, int con, int ti, final View.OnClickListener listener) {
        // Each int is resolved as a string resource id via getString before it is set, so each
        // must be a valid id or Resources.NotFoundException is thrown. Otherwise this follows the
        // same flow as the String version.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TwoBtnDialog dialog = new TwoBtnDialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        View layout = inflater.inflate(R.layout.dialog_custom_two_btn, null);
        TextView contentText = (TextView) layout.findViewById(R.id.content);
        TextView okButton = (TextView) layout.findViewById(R.id.ok);
        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
        TextView title = (TextView) layout.findViewById(R.id.title);
        okButton.setText(context.getResources().getString(ok));
        cancelButton.setText(context.getResources().getString(cancel));
        contentText.setText(context.getResources().getString(con));
        title.setText(context.getResources().getString(ti));
        // 更改两个按钮的事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.cancel();
            }
        });
        dialog.setContentView(layout);
        return dialog;
    }





}
