/*
 * Screen that lists alerts and is driven by AlertsPresenter through Rx streams. initDagger builds
 * an activity component on top of the application's component and injects the view manager,
 * presenter and Gson. onCreate then sets up a RecyclerView whose UniversalAdapter has the injected
 * view manager as its only view holder manager. It subscribes the adapter, the empty view, the
 * toolbar colour and a snackbar to the presenter's four streams, each through bindToLifecycle so
 * the subscriptions end with the activity. The toolbar's up arrow behaves like the back key.
 */
package com.pelvitro.iu.alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.UniversalAdapter;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.DaggerActivityComponent;
import com.pelvitro.iu.helpers.SnackbarHelper;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The alerts this device created, each with its route, stop and time, and a way to remove it.
 */
public class AlertsActivity extends BaseActivity {

    /**
     * Only ViewHolderManager given to the list adapter, so every item the presenter emits must be
     * a kind this manager handles.
     */
    @Inject
    AlertsViewManager viewManager;
    @Inject
    AlertsPresenter presenter;
    @Inject
    Gson gson;

    public static Intent newIntent(Context context) {
        return new Intent(context, AlertsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected viewManager and presenter are read from here on, so initDagger must have
        // run by this point.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);

        final Toolbar toolbar = findViewById(R.id.alerts_toolbar);
        setupToolbar(toolbar);

        final RecyclerView recyclerView = findViewById(R.id.alerts_recycler_view);
        final View emptyView = findViewById(R.id.alerts_empty_view);

        // The adapter is created once per onCreate and reused; new data reaches it only through
        // the subscription below.
        final UniversalAdapter adapter = new UniversalAdapter(Lists.<ViewHolderManager>newArrayList(viewManager));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The adapter itself is the subscriber, so each list the presenter emits is handed
        // directly to it.
        presenter.getItemsObservable()
                .compose(this.<List<BaseAdapterItem>>bindToLifecycle())
                .subscribe(adapter);

        // The empty view and the list are never shown together.
        presenter.getEmptyViewObservable()
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean empty) {
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }
                });

        presenter.getSystemColorObservable()
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer color) {
                        toolbar.setBackgroundColor(color);
                    }
                });

        presenter.getErrorObservable()
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String message) {
                        // The snackbar is anchored to the window's content root, so it shows
                        // whether the list or the empty view is currently visible.
                        SnackbarHelper.showErrorSnackBar(findViewById(android.R.id.content), message);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up arrow leaves the screen the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initDagger() {
        // A new component is built for each activity, combining an ActivityModule bound to this
        // instance with the shared application component, and it then fills this activity's
        // injected fields.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build()
                .inject(this);
    }
}
