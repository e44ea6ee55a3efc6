/*
 * Binds SelectRoutesActivity's views in the ButterKnife style. The constructor looks up each
 * required view by ID, writes it into the activity's fields, and gives show all and show none
 * debounced click listeners that call the activity. unbind clears those fields and listeners
 * again.
 */
package com.pelvitro.iu.routes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvitro.iu.R;

public class SelectRoutesActivity_ViewBinding implements Unbinder {
  private SelectRoutesActivity target;

  /**
   * These two views are kept only so unbind can remove their listeners.
   */
  private View showAllView;
  private View showNoneView;

  @UiThread
  public SelectRoutesActivity_ViewBinding(SelectRoutesActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoutesActivity_ViewBinding(final SelectRoutesActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail, and the quoted text names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.routes_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.routes_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.routes_title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredView(source, R.id.routes_save, "field 'save'");
    target.emptyView = Utils.findRequiredView(source, R.id.routes_empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.show_all, "method 'onShowAllClick'");
    showAllView = view;
    // The debouncing listener ignores a click that comes before its reset runs, so a fast double
    // tap calls onShowAllClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_none, "method 'onShowNoneClick'");
    showNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowNoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRoutesActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.title = null;
    target.save = null;
    target.emptyView = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    showAllView.setOnClickListener(null);
    showAllView = null;
    showNoneView.setOnClickListener(null);
    showNoneView = null;
  }
}
