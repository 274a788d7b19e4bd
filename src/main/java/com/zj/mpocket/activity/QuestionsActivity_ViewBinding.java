/*
 * Binds six views of QuestionsActivity to its fields with Butter Knife and nulls them again in
 * unbind. The one-argument constructor searches the activity's decor view and the other searches
 * the given root. Binding fails fast if any id is missing.
 */
package com.zj.mpocket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zj.mpocket.R;
import com.zj.mpocket.view.CustomGridView;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to match the field's type; otherwise it
    // throws, naming the field.
    target.hotQuestionLin = Utils.findRequiredViewAsType(source, R.id.hot_questions, "field 'hotQuestionLin'", LinearLayout.class);
    target.quesGridView = Utils.findRequiredViewAsType(source, R.id.question_gridView, "field 'quesGridView'", CustomGridView.class);
    target.commonRel = Utils.findRequiredViewAsType(source, R.id.common_rel, "field 'commonRel'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'scrollView'", ScrollView.class);
    target.hot_rel = Utils.findRequiredViewAsType(source, R.id.hot_rel, "field 'hot_rel'", RelativeLayout.class);
    // viewLin is bound as a plain View, so only its presence is checked, not its type.
    target.viewLin = Utils.findRequiredView(source, R.id.viewLin, "field 'viewLin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.hotQuestionLin = null;
    target.quesGridView = null;
    target.commonRel = null;
    target.scrollView = null;
    target.hot_rel = null;
    target.viewLin = null;
  }
}
