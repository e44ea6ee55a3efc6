/*
 * Wires the search screen to SearchPresenter. onCreate builds a RecyclerView adapter from four row
 * managers, feeds it the presenter's item lists, sends every change of the query field to the
 * presenter, and reacts to three click streams. Each subscription is bound to the activity
 * lifecycle, and onDestroy also ends the presenter's own work. initDagger fills the injected
 * fields with a component built from the app component and an ActivityModule for this activity.
 */
package com.pelvitro.iu.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.UniversalAdapter;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.DaggerActivityComponent;
import com.pelvitro.iu.details.RouteDetailsActivityNew;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Searches the system's stops and routes by name. A picked stop goes back to the caller under
 * STOP_EXTRA (the main screen selects it on the map); a picked route opens its details.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Since putExtra accepts a Stop, Stop is Parcelable or Serializable.
     */
    private static final String STOP_EXTRA = "stop_id_extra";

    @Inject
    SearchPresenter presenter;
    @Inject
    RouteResultViewManager routeResultViewManager;
    @Inject
    StopResultViewManager stopResultViewManager;
    @Inject
    NoResultViewManager noResultViewManager;
    @Inject
    RecentResultViewManager recentResultViewManager;

    /**
     * The intent carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_search);

        final Toolbar toolbar = findViewById(R.id.system_toolbar);
        final EditText queryText = findViewById(R.id.search_query);
        final RecyclerView recyclerView = findViewById(R.id.search_recycler_view);
        // setupToolbar comes from BaseActivity.
        setupToolbar(toolbar);

        // One manager each for stop, route, recent and no-result rows; an item with no matching
        // manager has no way to be shown.
        final UniversalAdapter adapter = new UniversalAdapter(Lists.<ViewHolderManager>newArrayList(
                stopResultViewManager, routeResultViewManager, recentResultViewManager, noResultViewManager));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The adapter is itself the observer of item lists; bindToLifecycle ends this subscription
        // with the activity.
        presenter.getAdapterItems()
                .compose(this.<List<BaseAdapterItem>>bindToLifecycle())
                .subscribe(adapter);

        // textChanges emits the current text at once on subscribe, so the presenter gets the
        // starting query, which may be empty, before any typing.
        RxTextView.textChanges(queryText)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                })
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String query) {
                        presenter.onQueryTextChange(query);
                    }
                });

        presenter.getOnStopItemClick()
                .compose(this.<Stop>bindToLifecycle())
                .subscribe(new Action1<Stop>() {
                    @Override
                    public void call(Stop stop) {
                        // Returns the picked stop to the caller and closes the search screen.
                        setResult(Activity.RESULT_OK, new Intent().putExtra(STOP_EXTRA, stop));
                        finish();
                    }
                });

        presenter.getOnRouteItemClick()
                .compose(this.<Route>bindToLifecycle())
                .subscribe(new Action1<Route>() {
                    @Override
                    public void call(Route route) {
                        // Opens the route details on top; the search screen stays open behind
                        // them.
                        startActivity(RouteDetailsActivityNew.newIntent(SearchActivity.this, route));
                    }
                });

        presenter.getOnRecentItemClick()
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String recent) {
                        // setText fires textChanges above, so the recent text reaches the
                        // presenter as a new query; setSelection then puts the cursor at the end,
                        // which is index 3 for "abc".
                        queryText.setText(recent);
                        queryText.setSelection(recent.length());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's own subscriptions, which bindToLifecycle does not cover.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void initDagger() {
        // Builds a new component on each call and injects the fields marked @Inject above.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build()
                .inject(this);
    }
}
