/*
 * ButterKnife binding for AlertChooseActivity. The constructor looks up five views by id under a
 * root view and assigns them to the activity's fields, and unbind sets those fields back to null.
 * The binding keeps a reference to the activity until unbind, which may run only once.
 */
package com.pelvitro.iu.alert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvitro.lagunabeachtransit.R;

public class AlertChooseActivity_ViewBinding implements Unbinder {
  private AlertChooseActivity target;

  @UiThread
  public AlertChooseActivity_ViewBinding(AlertChooseActivity target) {
    // Uses the window's decor view as the root, so setContentView has to have run already, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertChooseActivity_ViewBinding(AlertChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error. The ids come from two R classes, matching the
    // activity's annotations.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.system_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.alert_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.pelvitro.iu.R.id.alert_choose_title, "field 'titleText'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.alert_empty_text, "field 'emptyText'", TextView.class);
    // emptyView only has to exist, since any View type is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.alert_empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertChooseActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.toolbar = null;
    target.recyclerView = null;
    target.titleText = null;
    target.emptyText = null;
    target.emptyView = null;
  }
}
