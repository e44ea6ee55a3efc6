/*
 * An adapter view manager for MessageItem rows. It claims only those items and inflates a layout
 * whose text view shows the prompt string.
 */
package com.pelvitro.iu.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.MessageItem;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class AlertMessageViewManager implements ViewHolderManager {

    @Inject
    AlertMessageViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof MessageItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup, @Nonnull LayoutInflater inflater) {
        // Passing false for attachToRoot applies the parent's layout params without adding the
        // view to the parent yet.
        return new Holder(inflater.inflate(R.layout.alert_choose_message_item, viewGroup, false));
    }

    public class Holder extends BaseViewHolder<MessageItem> {

        @Nonnull
        private final TextView text;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            // Looked up once per holder, so bind does not search the view tree again.
            text = ButterKnife.findById(itemView, R.id.alert_message);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
        }

        @Override
        public void bind(@Nonnull MessageItem item) {
            // The text comes from the string resource; the single message item carries none.
            text.setText(itemView.getContext().getString(R.string.alert_choose_message));
        }
    }
}
