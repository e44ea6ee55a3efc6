/*
 * Shows a list from which the user picks what an alert applies to. The intent carries an integer
 * id and a flag, and onCreate pushes the id into one of two presenter subjects depending on the
 * flag. The presenter's item, empty-state and click streams are then subscribed, each bound to the
 * activity lifecycle. A click yields a stop and route pair that opens CreateAlertActivity for a
 * result, and an OK result for that request also closes this screen. The @Inject fields are filled
 * by the component that initDagger builds.
 */
package com.pelvitro.iu.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.appunite.rx.functions.BothParams;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.alerts.CreateAlertActivity;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.DaggerActivityComponent;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.lagunabeachtransit.R;
import com.google.common.collect.Lists;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.functions.Action1;

public class AlertChooseActivity extends BaseActivity {
    private static String EXTRA_ID = "extra_id";
    private static String EXTRA_WHAT_REQUESTED = "extra_is_stop";

    /**
     * Request code for CreateAlertActivity; onActivityResult compares against it to know the
     * result came from that screen.
     */
    public static int SETTING_TIME_REQUEST_CODE = 3;

    @Inject
    AlertChoosePresenter presenter;

    @Inject
    AlertStopViewManager stopViewManager;

    @Inject
    AlertRouteViewManager routeViewManager;
    @Inject
    AlertMessageViewManager messageViewManager;

    @BindView(R.id.system_toolbar)
    Toolbar toolbar;

    @BindView(R.id.alert_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.alert_empty_text)
    TextView emptyText;

    @BindView(R.id.alert_empty_view)
    View emptyView;

    @BindView(com.pelvitro.iu.R.id.alert_choose_title)
    TextView titleText;
    /**
     * Flag values read in onCreate. Only 1 selects the stop branch, so 0 and any other number, for
     * example 5, take the route branch.
     */
    public static int EXTRA_STOP_REQUESTED = 1;
    public static int EXTRA_BUS_REQUESTED = 0;

    /**
     * Pairs with the getIntExtra calls in onCreate, which read the same two keys back.
     */
    public static Intent newIntent(Context context, @Nonnull Integer id, @Nonnull Integer whatRequested) {
        Intent intent = new Intent(context, AlertChooseActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_WHAT_REQUESTED, whatRequested);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvitro.iu.R.layout.activity_alert_choose);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // A missing extra defaults to EXTRA_STOP_REQUESTED, so a bare intent shows a stop's routes.
        // A missing id falls back to 0.
        int whatRequested = getIntent().getIntExtra(EXTRA_WHAT_REQUESTED, EXTRA_STOP_REQUESTED);
        Integer id = getIntent().getIntExtra(EXTRA_ID, 0);
        // The id's meaning follows the flag. In the stop branch it goes to the stop-routes
        // subject, and otherwise to the route-stops subject. Both branches set the same title
        // string and differ only in the empty-state text.
        if (whatRequested == EXTRA_STOP_REQUESTED) {
            presenter.getStopRoutesSubject().onNext(id);
            titleText.setText(getString(com.pelvitro.iu.R.string.alert_choose_stop_title));
            emptyText.setText(getString(com.pelvitro.iu.R.string.alert_choose_empty_stops));
        } else {
            presenter.getRouteStopsSubject().onNext(id);
            titleText.setText(getString(com.pelvitro.iu.R.string.alert_choose_stop_title));
            emptyText.setText(getString(com.pelvitro.iu.R.string.stop_info_empty_text));
        }
        setupToolbar(toolbar);

        // The adapter receives the three injected view-holder managers and is itself the
        // subscriber of the item stream below.
        UniversalAdapter adapter = new UniversalAdapter(Lists.<ViewHolderManager>newArrayList(messageViewManager,
                routeViewManager,
                stopViewManager));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Declares that the RecyclerView's own size does not change with its adapter contents.
        recyclerView.setHasFixedSize(true);

        // bindToLifecycle ties each subscription to the activity lifecycle, so the streams stop
        // delivering to this activity when the matching lifecycle event arrives.
        presenter.getItemsObservable()
                .compose(bindToLifecycle())
                .subscribe(adapter);

        presenter.getEmptyViewObservable()
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Exactly one of the two views is visible. true shows the empty view and
                        // hides the list, and false does the reverse.
                        emptyView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                        recyclerView.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    }
                });
        presenter.getAlertItemClickObservable()
                .compose(this.<BothParams<Stop, Route>>bindToLifecycle())
                .subscribe(new Action1<BothParams<Stop, Route>>() {
                    @Override
                    public void call(BothParams<Stop, Route> params) {
                        Stop stop = params.param1();
                        Route route = params.param2();
                        // The chosen pair is handed to CreateAlertActivity. Starting it with
                        // SETTING_TIME_REQUEST_CODE lets onActivityResult recognise its answer.
                        startActivityForResult(CreateAlertActivity.newIntent(AlertChooseActivity.this, route, stop), SETTING_TIME_REQUEST_CODE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request finishes the activity. A cancelled alert setup
        // returns the user to the list.
        if (requestCode == SETTING_TIME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initDagger() {
        // Wraps this activity in an ActivityModule, takes the app component from the application,
        // and inject(this) fills the presenter and view-manager fields.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build()
                .inject(this);
    }
}
