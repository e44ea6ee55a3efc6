/*
 * Finds each view the activity uses in a given root view and stores it in the activity's
 * package-visible fields, failing if a view is missing or of the wrong type. unbind later clears
 * the same fields.
 */
package com.pelvitro.iu.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvitro.lagunabeachtransit.R;

public class SelectSystemActivity_ViewBinding implements Unbinder {
  private SelectSystemActivity target;

  @UiThread
  public SelectSystemActivity_ViewBinding(SelectSystemActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSystemActivity_ViewBinding(SelectSystemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.system_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.pelvitro.iu.R.id.system_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchIcon = Utils.findRequiredView(source, com.pelvitro.iu.R.id.select_system_search_icon, "field 'searchIcon'");
    target.defaultLayout = Utils.findRequiredView(source, com.pelvitro.iu.R.id.select_system_default_layout, "field 'defaultLayout'");
    target.searchText = Utils.findRequiredViewAsType(source, com.pelvitro.iu.R.id.select_system_search_text, "field 'searchText'", AppCompatEditText.class);
    target.cancelSearch = Utils.findRequiredView(source, com.pelvitro.iu.R.id.select_system_search_cancel, "field 'cancelSearch'");
    target.emptyView = Utils.findRequiredView(source, com.pelvitro.iu.R.id.select_system_empty_view, "field 'emptyView'");
    target.emptySystemImage = Utils.findRequiredViewAsType(source, com.pelvitro.iu.R.id.select_system_empty_image, "field 'emptySystemImage'", ImageView.class);
    target.searchLayout = Utils.findRequiredView(source, com.pelvitro.iu.R.id.select_system_search_layout, "field 'searchLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSystemActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.toolbar = null;
    target.recyclerView = null;
    target.searchIcon = null;
    target.defaultLayout = null;
    target.searchText = null;
    target.cancelSearch = null;
    target.emptyView = null;
    target.emptySystemImage = null;
    target.searchLayout = null;
  }
}
