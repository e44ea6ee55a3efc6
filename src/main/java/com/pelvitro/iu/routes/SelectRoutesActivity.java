/*
 * A screen for choosing which routes are shown. Items from SelectRoutesPresenter fill a
 * RecyclerView through RoutesViewManager. Presenter outputs update the title, toggle the empty
 * view, finish the screen or open a route's details. The current checked IDs are mirrored into
 * tempRoutes and written to the instance state, and on recreation they are pushed back into the
 * presenter. The show all, show none and save controls feed presenter inputs, and every
 * subscription is tied to the activity lifecycle.
 */
package com.pelvitro.iu.routes;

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
import butterknife.OnClick;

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
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.functions.Action1;

public class SelectRoutesActivity extends BaseActivity {

	/**
	 * Bundle key for the checked route IDs.
	 */
	private static String TEMP_SAVED_ROUTES = "temp_saved_routes";

	@BindView(R.id.routes_save)
	View save;
	@BindView(R.id.routes_empty_view)
	View emptyView;
	@BindView(R.id.routes_toolbar)
	Toolbar toolbar;
	@BindView(R.id.routes_recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.routes_title)
	TextView title;

	@Inject
	RoutesViewManager manager;
	@Inject
	SelectRoutesPresenter presenter;

	@Nonnull
	private ArrayList<Integer> tempRoutes = Lists.newArrayList();

	public static Intent newIntent(Context context) {
		return new Intent(context, SelectRoutesActivity.class);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routes);

		ButterKnife.bind(this);
		setupToolbar(toolbar);

		final UniversalAdapter adapter = new UniversalAdapter(
				Lists.<ViewHolderManager>newArrayList(manager));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);

		// On first launch, routes are refreshed and null is pushed as the saved state. On
		// recreation there is no refresh, and the restored list is pushed only when the bundle
		// holds one.
		if (savedInstanceState == null) {
            presenter.refresh().onNext(null);
			presenter.getSavedInstanceState().onNext(null);
		} else {
			final ArrayList<Integer> savedInstanceTempRoutes = savedInstanceState.getIntegerArrayList(TEMP_SAVED_ROUTES);
			if (savedInstanceTempRoutes != null) {
				// The list sent to the presenter is now the same object as tempRoutes, so the
				// clear and addAll below also change the list the presenter received.
				tempRoutes = savedInstanceTempRoutes;
				presenter.getSavedInstanceState().onNext(tempRoutes);
			}
		}

		presenter.getCheckedRoutesList()
				.compose(this.<List<Integer>>bindToLifecycle())
				.subscribe(new Action1<List<Integer>>() {
					@Override
					public void call(List<Integer> integers) {
						// Copying in place keeps tempRoutes as the same list object. Three checked
						// IDs give a title and description formatted with 3.
						tempRoutes.clear();
						tempRoutes.addAll(integers);
						title.setText(getResources().getString(R.string.select_routes_title_param, integers.size()));
                        title.setContentDescription(getResources().getString(R.string.accessibility_title_selected_routes, integers.size()));
					}
				});

		presenter.getItems()
				.compose(this.<List<BaseAdapterItem>>bindToLifecycle())
				.subscribe(adapter);

		presenter.getFinishActivityObserver()
				.compose(this.<Object>bindToLifecycle())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						finish();
					}
				});

		presenter.getOpenSpecificRoute()
				.compose(this.<Route>bindToLifecycle())
				.subscribe(new Action1<Route>() {
					@Override
					public void call(Route route) {
						startActivity(RouteDetailsActivityNew.newIntent(SelectRoutesActivity.this, route));
					}
				});

		presenter.getEmptyViewObservable()
				.compose(this.<Boolean>bindToLifecycle())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						// true shows the empty view and hides save. false does the reverse.
						emptyView.setVisibility(aBoolean? View.VISIBLE: View.GONE);
						save.setVisibility(aBoolean? View.GONE: View.VISIBLE);
					}
				});

		// Each save click is forwarded to the presenter's save observer.
		RxView.clicks(save)
				.compose(this.<Void>bindToLifecycle())
				.subscribe(presenter.saveRoutes());
	}

	@OnClick(R.id.show_all)
	void onShowAllClick() {
		presenter.checkedAllObserver().onNext(null);
	}

	@OnClick(R.id.show_none)
	void onShowNoneClick() {
		presenter.checkedNoneObserver().onNext(null);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		state.putIntegerArrayList(TEMP_SAVED_ROUTES, tempRoutes);
		super.onSaveInstanceState(state);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lifecycle-bound streams end on their own. The presenter's own subscription has to be
		// dropped here explicitly.
		presenter.getSubscription().unsubscribe();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button behaves like back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void initDagger() {
		DaggerActivityComponent
				.builder()
				.activityModule(new ActivityModule(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
				.build()
				.inject(this);
	}
}
