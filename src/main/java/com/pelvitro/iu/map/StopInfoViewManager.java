/*
 * Supplies and binds the rows of the stop info list. createViewHolder inflates the stop info row
 * layout, and each Holder looks up its three views once and then fills them on every bind. A bind
 * sets the route label, the arrival text and a spoken description of that text, and colors both
 * the label and the tinted rectangle with the item's route color.
 */
package com.pelvitro.iu.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.BuildConfigUtils;
import com.pelvitro.iu.helpers.DrawableTintHelper;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Row manager for the stop info list. It claims only StopInfoItem items.
 */
public class StopInfoViewManager implements ViewHolderManager {

    @Inject
    StopInfoViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return item instanceof StopInfoItem;
    }

    @Nonnull
    @Override
    public ViewHolderManager.BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater layoutInflater) {
        // Passing false leaves attaching the row to the adapter; parent only supplies layout
        // parameters for the inflated view.
        return new Holder(layoutInflater.inflate(R.layout.stop_info_item, parent, false));
    }

    public class Holder extends BaseViewHolder<StopInfoItem> {

        @Nonnull
        private final TextView routeName;

        @Nonnull
        private final TextView routeInfo;

        @Nonnull
        private final ImageView rect;

        public Holder(@Nonnull View itemView) {
            super(itemView);

            // Views are found once per holder so that bind, which runs on every reuse, only has to
            // set values.
            this.routeName = ButterKnife.findById(itemView, com.pelvitro.lagunabeachtransit.R.id.route_name);
            this.routeInfo = ButterKnife.findById(itemView, com.pelvitro.lagunabeachtransit.R.id.route_info);
            this.rect = ButterKnife.findById(itemView, com.pelvitro.lagunabeachtransit.R.id.route_rect);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }

        @Override
        public void bind(@Nonnull StopInfoItem stopInfoItem) {

            // Laguna Beach builds show the full route name and other builds the short name; the
            // content description always uses the full name.
            routeName.setText(BuildConfigUtils.isLagunaBeachApp() ? stopInfoItem.getRouteName() : stopInfoItem.getRouteShortName());
            routeName.setContentDescription(stopInfoItem.getRouteName());
            routeInfo.setText(stopInfoItem.getTimes());
            routeInfo.setContentDescription(generateContentDescriptionForEta(stopInfoItem.getTimes()));

            routeName.setTextColor(stopInfoItem.makeColor());
            // Tints the rectangle's current drawable with the same route color used for the label
            // text.
            rect.setImageDrawable(DrawableTintHelper.tint(rect.getDrawable(), stopInfoItem.makeColor()));
        }

        /**
         * Turns the times text into a spoken phrase: "5-10 min" loses "min" and commas, splits on
         * spaces to "5-10", becomes "5 to 10", and yields "Times to arrive: 5 to 10 minutes, ".
         * times must not be null, since replace is called on it directly.
         */
        private String generateContentDescriptionForEta(String times) {
            String[] etaArray = times.replace("min", "").replace(",", "").split(" ");
            ArrayList<String> etaTempArray = new ArrayList<String>();
            for (String eta : etaArray) {
                etaTempArray.add(eta.replace("-", " to "));
            }
            StringBuilder builder = new StringBuilder();
            builder.append("Times to arrive: ");
            for (String eta : etaTempArray) {
                builder.append(eta).append(" minutes, ");
            }
            return builder.toString();
        }
    }
}
