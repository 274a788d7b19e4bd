/*
 * Binds the store-editing screen's views into fields of EditStoreActivity and routes taps on six
 * image views and two text buttons to the activity's handler methods. The constructor looks up
 * each view under one root view and checks its type. It stores every view on the activity and also
 * keeps each clickable one in a private field here. unbind() later uses those private fields to
 * detach the listeners and clears the activity's fields, so it depends on the constructor having
 * finished and may run only once.
 */
package com.zj.mpocket.activity.my.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zj.mpocket.R;

public class EditStoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose handlers are called. unbind() sets it to null,
   * which is how a second unbind() call is detected.
   */
  private EditStoreActivity target;

  /**
   * Each of these eight fields keeps a clicked view so unbind() can remove its listener even after
   * the activity's own field for that view has been cleared.
   */
  private View ivTitleUrl1ClickView;
  private View ivTitleDescUrl11ClickView;
  private View ivTitleDescUrl12ClickView;
  private View ivTitleUrl2ClickView;
  private View ivTitleDescUrl2ClickView;
  private View ivTitleUrl3ClickView;
  private View tvSaveStoreInfoClickView;
  private View tvPreviewStoreInfoClickView;

  /**
   * Form used for an activity: the window's decor view is the root, so every id below is searched
   * for in the whole window content.
   */
  @UiThread
  public EditStoreActivity_ViewBinding(EditStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws an exception naming the field, and the method where there is one,
   * from its description string if the id is absent under source. castView also throws if the view
   * has a different type, so the layout must contain every one of these ids with the matching
   * widget class.
   */
  @UiThread
  public EditStoreActivity_ViewBinding(final EditStoreActivity target, View source) {
    this.target = target;

    View view;
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.etTitle1 = Utils.findRequiredViewAsType(source, R.id.etTitle1, "field 'etTitle1'", EditText.class);
    // The plain View is fetched first because it is needed both for the listener and for the click
    // field; the typed cast onto the activity field follows separately.
    view = Utils.findRequiredView(source, R.id.ivTitleUrl1, "field 'ivTitleUrl1' and method 'ivTitleUrl1'");
    target.ivTitleUrl1 = Utils.castView(view, R.id.ivTitleUrl1, "field 'ivTitleUrl1'", ImageView.class);
    ivTitleUrl1ClickView = view;
    // DebouncingOnClickListener ignores further taps until the main loop has run again after a
    // handled tap, so a quick double tap produces one call to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleUrl1();
      }
    });
    target.etTitleDesc11 = Utils.findRequiredViewAsType(source, R.id.etTitleDesc11, "field 'etTitleDesc11'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTitleDescUrl11, "field 'ivTitleDescUrl11' and method 'ivTitleDescUrl11'");
    target.ivTitleDescUrl11 = Utils.castView(view, R.id.ivTitleDescUrl11, "field 'ivTitleDescUrl11'", ImageView.class);
    ivTitleDescUrl11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleDescUrl11();
      }
    });
    // The first section has two description images, ivTitleDescUrl11 and ivTitleDescUrl12, each
    // wired to its own handler. The second section has one.
    view = Utils.findRequiredView(source, R.id.ivTitleDescUrl12, "field 'ivTitleDescUrl12' and method 'ivTitleDescUrl12'");
    target.ivTitleDescUrl12 = Utils.castView(view, R.id.ivTitleDescUrl12, "field 'ivTitleDescUrl12'", ImageView.class);
    ivTitleDescUrl12ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleDescUrl12();
      }
    });
    target.etTitleDesc12 = Utils.findRequiredViewAsType(source, R.id.etTitleDesc12, "field 'etTitleDesc12'", EditText.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.etTitle2 = Utils.findRequiredViewAsType(source, R.id.etTitle2, "field 'etTitle2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTitleUrl2, "field 'ivTitleUrl2' and method 'ivTitleUrl2'");
    target.ivTitleUrl2 = Utils.castView(view, R.id.ivTitleUrl2, "field 'ivTitleUrl2'", ImageView.class);
    ivTitleUrl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleUrl2();
      }
    });
    target.etTitleDesc2 = Utils.findRequiredViewAsType(source, R.id.etTitleDesc2, "field 'etTitleDesc2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTitleDescUrl2, "field 'ivTitleDescUrl2' and method 'ivTitleDescUrl2'");
    target.ivTitleDescUrl2 = Utils.castView(view, R.id.ivTitleDescUrl2, "field 'ivTitleDescUrl2'", ImageView.class);
    ivTitleDescUrl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleDescUrl2();
      }
    });
    // The third section binds a title image but no description image; only the etTitleDesc3 text
    // is bound for its description.
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.etTitle3 = Utils.findRequiredViewAsType(source, R.id.etTitle3, "field 'etTitle3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivTitleUrl3, "field 'ivTitleUrl3' and method 'ivTitleUrl3'");
    target.ivTitleUrl3 = Utils.castView(view, R.id.ivTitleUrl3, "field 'ivTitleUrl3'", ImageView.class);
    ivTitleUrl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ivTitleUrl3();
      }
    });
    target.etTitleDesc3 = Utils.findRequiredViewAsType(source, R.id.etTitleDesc3, "field 'etTitleDesc3'", EditText.class);
    // The save button's listener calls save() and the preview button's listener calls preview().
    // Unlike the image views, these handler names differ from the field names.
    view = Utils.findRequiredView(source, R.id.tvSaveStoreInfo, "field 'tvSaveStoreInfo' and method 'save'");
    target.tvSaveStoreInfo = Utils.castView(view, R.id.tvSaveStoreInfo, "field 'tvSaveStoreInfo'", TextView.class);
    tvSaveStoreInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviewStoreInfo, "field 'tvPreviewStoreInfo' and method 'preview'");
    target.tvPreviewStoreInfo = Utils.castView(view, R.id.tvPreviewStoreInfo, "field 'tvPreviewStoreInfo'", TextView.class);
    tvPreviewStoreInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.preview();
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw IllegalStateException instead of running
   * the cleanup again on null fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the views; any activity code that reads these fields
    // after unbind() gets null.
    target.llOne = null;
    target.etTitle1 = null;
    target.ivTitleUrl1 = null;
    target.etTitleDesc11 = null;
    target.ivTitleDescUrl11 = null;
    target.ivTitleDescUrl12 = null;
    target.etTitleDesc12 = null;
    target.llTwo = null;
    target.etTitle2 = null;
    target.ivTitleUrl2 = null;
    target.etTitleDesc2 = null;
    target.ivTitleDescUrl2 = null;
    target.llThree = null;
    target.etTitle3 = null;
    target.ivTitleUrl3 = null;
    target.etTitleDesc3 = null;
    target.tvSaveStoreInfo = null;
    target.tvPreviewStoreInfo = null;

    // The listeners are anonymous classes that capture the activity, so setting them to null
    // breaks that link from the view tree back to the activity.
    ivTitleUrl1ClickView.setOnClickListener(null);
    ivTitleUrl1ClickView = null;
    ivTitleDescUrl11ClickView.setOnClickListener(null);
    ivTitleDescUrl11ClickView = null;
    ivTitleDescUrl12ClickView.setOnClickListener(null);
    ivTitleDescUrl12ClickView = null;
    ivTitleUrl2ClickView.setOnClickListener(null);
    ivTitleUrl2ClickView = null;
    ivTitleDescUrl2ClickView.setOnClickListener(null);
    ivTitleDescUrl2ClickView = null;
    ivTitleUrl3ClickView.setOnClickListener(null);
    ivTitleUrl3ClickView = null;
    tvSaveStoreInfoClickView.setOnClickListener(null);
    tvSaveStoreInfoClickView = null;
    tvPreviewStoreInfoClickView.setOnClickListener(null);
    tvPreviewStoreInfoClickView = null;
  }
}
