/*
 * Binds the MainActivity's toolbar, drawer section labels, drawer entries, logo views and
 * deep-link list to the activity's fields by looking each id up under one root view, and clears
 * those fields again on unbind. The constructor does every lookup at once. Between construction
 * and unbind, the activity's fields point into the view hierarchy they were found in. Unbind may
 * run only once, because a second call throws.
 */
package com.pelvitro.iu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvitro.iu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. It is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window. The
    // activity's layout must already be in place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.drawerSectionControlsLabel = Utils.findRequiredViewAsType(source, R.id.drawer_section_controls, "field 'drawerSectionControlsLabel'", TextView.class);
    target.drawerSectionConfigurationLabel = Utils.findRequiredViewAsType(source, R.id.drawer_section_configuration, "field 'drawerSectionConfigurationLabel'", TextView.class);
    target.drawerSectionExternalLinksLabel = Utils.findRequiredViewAsType(source, R.id.drawer_section_external_links, "field 'drawerSectionExternalLinksLabel'", TextView.class);
    target.drawerAnnouncements = Utils.findRequiredViewAsType(source, R.id.drawer_announcements, "field 'drawerAnnouncements'", TextView.class);
    target.drawerRoutes = Utils.findRequiredViewAsType(source, R.id.drawer_routes, "field 'drawerRoutes'", TextView.class);
    target.drawerFavourites = Utils.findRequiredViewAsType(source, R.id.drawer_favourites, "field 'drawerFavourites'", TextView.class);
    target.drawerAlerts = Utils.findRequiredViewAsType(source, R.id.drawer_alerts, "field 'drawerAlerts'", TextView.class);
    target.drawerSystem = Utils.findRequiredViewAsType(source, R.id.drawer_system, "field 'drawerSystem'", TextView.class);
    target.drawerFeedback = Utils.findRequiredViewAsType(source, R.id.drawer_feedback, "field 'drawerFeedback'", TextView.class);
    target.drawerGoogleMaps = Utils.findRequiredViewAsType(source, R.id.drawer_google_maps, "field 'drawerGoogleMaps'", TextView.class);
    // This field is bound as a LinearLayout rather than a TextView, so the view with this id must
    // be a LinearLayout or a subclass of it.
    target.drawerTicketing = Utils.findRequiredViewAsType(source, R.id.drawer_tickets, "field 'drawerTicketing'", LinearLayout.class);
    target.drawerPlanATrip = Utils.findRequiredViewAsType(source, R.id.drawer_plan_trip, "field 'drawerPlanATrip'", TextView.class);
    target.drawerVersionName = Utils.findRequiredViewAsType(source, R.id.drawer_version_name, "field 'drawerVersionName'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.main_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.drawer_logo, "field 'logo'", ImageView.class);
    target.logoBig = Utils.findRequiredViewAsType(source, R.id.drawer_logo_big, "field 'logoBig'", ImageView.class);
    // Taken as a plain View with no type check, so any kind of view with this id satisfies the
    // lookup. The same holds for logoTextLayout below.
    target.logoLayout = Utils.findRequiredView(source, R.id.drawer_logo_layout, "field 'logoLayout'");
    target.logoText = Utils.findRequiredViewAsType(source, R.id.drawer_logo_text, "field 'logoText'", TextView.class);
    target.logoTextLayout = Utils.findRequiredView(source, R.id.drawer_logo_text_layout, "field 'logoTextLayout'");
    target.drawerWhiteFilter = Utils.findRequiredViewAsType(source, R.id.drawer_white_filter, "field 'drawerWhiteFilter'", ImageView.class);
    target.drawerWebsitesLayout = Utils.findRequiredViewAsType(source, R.id.drawer_websites_layout, "field 'drawerWebsitesLayout'", LinearLayout.class);
    // The deep-link entries live in this RecyclerView rather than in fixed TextViews like the
    // other drawer items.
    target.drawerDeepLinks = Utils.findRequiredViewAsType(source, R.id.drawer_deep_links_list, "field 'drawerDeepLinks'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the field can be nulled first while the
    // activity's fields are still reachable.
    MainActivity target = this.target;
    // A second unbind finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views so the hierarchy can be
    // released. Activity code that touches these fields after unbind sees null.
    target.toolbar = null;
    target.drawer = null;
    target.drawerSectionControlsLabel = null;
    target.drawerSectionConfigurationLabel = null;
    target.drawerSectionExternalLinksLabel = null;
    target.drawerAnnouncements = null;
    target.drawerRoutes = null;
    target.drawerFavourites = null;
    target.drawerAlerts = null;
    target.drawerSystem = null;
    target.drawerFeedback = null;
    target.drawerGoogleMaps = null;
    target.drawerTicketing = null;
    target.drawerPlanATrip = null;
    target.drawerVersionName = null;
    target.toolbarTitle = null;
    target.logo = null;
    target.logoBig = null;
    target.logoLayout = null;
    target.logoText = null;
    target.logoTextLayout = null;
    target.drawerWhiteFilter = null;
    target.drawerWebsitesLayout = null;
    target.drawerDeepLinks = null;
  }
}
