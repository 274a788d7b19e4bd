/*
 * Looks up the views of a MyFragment layout by resource id, stores them in the fragment's fields
 * and sends clicks on fourteen views to the fragment's single onClick(View) handler. The
 * constructor does all the wiring in one pass and keeps each clickable view in its own field.
 * unbind() undoes this: it nulls the target reference and the sixteen view fields on the fragment,
 * then detaches each stored click listener. unbind() may run only once per instance, because the
 * cleared target is what guards against a second call.
 */
package com.zj.mpocket.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.swiperefreshlayout.SwipyRefreshLayout;

/**
 * Each instance serves one fragment and one inflated root view, and the constructor is marked to
 * run on the UI thread.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(), so null here means the bindings are
   * already released.
   */
  private MyFragment target;

  /**
   * Kept only so unbind() can remove the click listener from this view; each clickable view below
   * has its own field of this kind.
   */
  private View viewContactJl;

  private View viewShopIntegration;

  private View viewShopSignInfo;

  private View viewSetting;

  private View viewShare;

  private View viewModifyPwd;

  private View viewCommonQuestion;

  private View viewAboutUs;

  private View viewSuggestion;

  private View viewContactService;

  private View viewRecommend;

  private View viewCardLayout;

  private View viewFkRel;

  private View viewPrivacyPolicy;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.loginAccount, "field 'loginAccount'", TextView.class);
    target.customServicePhone = Utils.findRequiredViewAsType(source, R.id.tvCustomServicePhone, "field 'customServicePhone'", TextView.class);
    // This id feeds both a field and the click handler, so the view is looked up once untyped,
    // then cast for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.rlly_contact_jl, "field 'jlRelative' and method 'onClick'");
    target.jlRelative = Utils.castView(view, R.id.rlly_contact_jl, "field 'jlRelative'", RelativeLayout.class);
    viewContactJl = view;
    // DebouncingOnClickListener forwards to doClick only while clicks are enabled, then turns them
    // off until a task posted to the main thread turns them back on, so a quick second tap on any
    // bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, which is how one method can serve all fourteen
        // views.
        target.onClick(p0);
      }
    });
    target.te_point = Utils.findRequiredViewAsType(source, R.id.te_point, "field 'te_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlly_shop_integration, "field 'rlly_shop_integration' and method 'onClick'");
    target.rlly_shop_integration = Utils.castView(view, R.id.rlly_shop_integration, "field 'rlly_shop_integration'", RelativeLayout.class);
    viewShopIntegration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", ImageView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'pointText'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipyRefreshLayout.class);
    // Bound as a plain View, so no type cast is checked for it.
    target.round_view = Utils.findRequiredView(source, R.id.round_view, "field 'round_view'");
    target.totalPoint_text = Utils.findRequiredViewAsType(source, R.id.totalPoint_text, "field 'totalPoint_text'", TextView.class);
    target.top_relativeLayout = Utils.findRequiredViewAsType(source, R.id.top_relativeLayout, "field 'top_relativeLayout'", RelativeLayout.class);
    target.point_layout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'point_layout'", LinearLayout.class);
    target.point_rule_text = Utils.findRequiredViewAsType(source, R.id.point_rule_text, "field 'point_rule_text'", TextView.class);
    target.score_cardView = Utils.findRequiredViewAsType(source, R.id.score_cardView, "field 'score_cardView'", CardView.class);
    // Only a click target: the fragment has no field for this view, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rlly_shop_sign_info, "method 'onClick'");
    viewShopSignInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_modify_pwd, "method 'onClick'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_common_question, "method 'onClick'");
    viewCommonQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_suggestion, "method 'onClick'");
    viewSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_contact_service, "method 'onClick'");
    viewContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_recommend, "method 'onClick'");
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'onClick'");
    viewCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fk_rel, "method 'onClick'");
    viewFkRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlly_pravicy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call reaches this check and throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the fragment once
    // unbinding starts.
    this.target = null;

    // After these resets the fragment holds no references to the bound views, so it must not use
    // these fields after unbind().
    target.ivShop = null;
    target.shopName = null;
    target.loginAccount = null;
    target.customServicePhone = null;
    target.jlRelative = null;
    target.te_point = null;
    target.rlly_shop_integration = null;
    target.levelImg = null;
    target.pointText = null;
    target.swiperefreshlayout = null;
    target.round_view = null;
    target.totalPoint_text = null;
    target.top_relativeLayout = null;
    target.point_layout = null;
    target.point_rule_text = null;
    target.score_cardView = null;

    // Each stored view is non-null here because the constructor set all fourteen; removing the
    // listener drops the listener's reference to the fragment.
    viewContactJl.setOnClickListener(null);
    viewContactJl = null;
    viewShopIntegration.setOnClickListener(null);
    viewShopIntegration = null;
    viewShopSignInfo.setOnClickListener(null);
    viewShopSignInfo = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewCommonQuestion.setOnClickListener(null);
    viewCommonQuestion = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSuggestion.setOnClickListener(null);
    viewSuggestion = null;
    viewContactService.setOnClickListener(null);
    viewContactService = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewCardLayout.setOnClickListener(null);
    viewCardLayout = null;
    viewFkRel.setOnClickListener(null);
    viewFkRel = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
