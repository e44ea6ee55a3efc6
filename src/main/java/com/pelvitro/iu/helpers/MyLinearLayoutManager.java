/*
 * A LinearLayoutManager whose constructors both turn on setRecycleChildrenOnDetach, so its child
 * views are recycled when the RecyclerView is detached from its window.
 */
package com.pelvitro.iu.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(final Context context) {
        super(context);

        setRecycleChildrenOnDetach(true);
    }

    public MyLinearLayoutManager(final Context context,
                                 final int orientation,
                                 final boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        setRecycleChildrenOnDetach(true);
    }
}
