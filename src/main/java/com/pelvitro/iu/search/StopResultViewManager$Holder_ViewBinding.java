/*
 * Wires a StopResultViewManager.Holder to its views. The constructor looks up R.id.stop_name in
 * the source view as a required TextView and assigns it to stopName. unbind clears that field and
 * the target, so a second call throws IllegalStateException.
 */
package com.pelvitro.iu.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvitro.lagunabeachtransit.R;

public class StopResultViewManager$Holder_ViewBinding implements Unbinder {
  private StopResultViewManager.Holder target;

  @UiThread
  public StopResultViewManager$Holder_ViewBinding(StopResultViewManager.Holder target, View source) {
    this.target = target;

    target.stopName = Utils.findRequiredViewAsType(source, R.id.stop_name, "field 'stopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopResultViewManager.Holder target = this.target;
    // The cleared target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopName = null;
  }
}
