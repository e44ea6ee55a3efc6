/*
 * Shows a list of transit systems to pick from and connects the view to SelectSystemPresenter
 * through Rx streams. onCreate binds views, builds a UniversalAdapter from the injected view
 * managers, and puts every stream into one SerialSubscription. Presenter output drives the list,
 * the empty view, the search bar, errors and closing. Clicks and text edits are pushed back into
 * the presenter's observers. A location permission request starts at the same time, and its answer
 * comes back through onRequestPermissionsResult. The nested Dagger component and Module supply the
 * presenter's location stream and its distance helper.
 */
package com.pelvitro.iu.system;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appunite.rx.ResponseOrError;
import com.appunite.rx.android.adapter.UniversalAdapter;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityComponent;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.ActivityScope;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.dagger.ForApplication;
import com.pelvitro.iu.helpers.KeyboardHelper;
import com.pelvitro.iu.helpers.RxLocation;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.helpers.SnackbarHelper;
import com.pelvitro.iu.helpers.VectorHelperKt;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import dagger.Provides;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Named;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class SelectSystemActivity extends BaseActivity {
    /**
     * Request code used both to ask for location permission and to route the answer in
     * onRequestPermissionsResult; results with any other code go to the superclass.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST_ID = 1;
    /**
     * Intent extra key; when true, the toolbar home button is ignored and closing the screen
     * starts MainActivity first.
     */
    public static final String FIRST_TIME = "first_time";
    @BindView(R.id.system_recycler_view)
    RecyclerView recyclerView;
    @BindView(com.pelvitro.lagunabeachtransit.R.id.system_toolbar)
    Toolbar toolbar;

    @BindView(R.id.select_system_search_icon)
    View searchIcon;

    @BindView(R.id.select_system_default_layout)
    View defaultLayout;

    @BindView(R.id.select_system_search_text)
    AppCompatEditText searchText;

    @BindView(R.id.select_system_search_cancel)
    View cancelSearch;

    @BindView(R.id.select_system_empty_view)
    View emptyView;

    @Inject
    SelectSystemPresenter presenter;

    @BindView(R.id.select_system_empty_image)
    ImageView emptySystemImage;

    @Inject
    RxPermissions rxPermissions;

    @BindView(R.id.select_system_search_layout)
    View searchLayout;

    @Inject
    BusSystemViewManager busSystemViewManager;

    @Inject
    BusSystemAllHeaderViewManager busSystemAllHeaderViewManager;

    @Inject
    BusSystemNearHeaderViewManager busSystemNearHeaderViewManager;

    /**
     * Read once from the FIRST_TIME extra in onCreate; false when the extra is absent.
     */
    private boolean firstOpening;

    /**
     * Set once in onCreate to a composite of all view streams, then replaced with an empty
     * subscription in onDestroy, which unsubscribes the whole composite at once.
     */
    @Nonnull
    private final SerialSubscription subscription = new SerialSubscription();

    @Nonnull
    private final RxPermissions.PermissionsRequester permissionsRequester = new RxPermissions.PermissionsRequester() {
        @Override
        public void performRequestPermissions(String[] permission) {
            // Always asks for both coarse and fine location, whatever array is passed, under
            // LOCATION_PERMISSIONS_REQUEST_ID so the answer is routed back to this requester.
            ActivityCompat.requestPermissions(SelectSystemActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST_ID);
        }
    };


    public static Intent newIntent(Context context) {
        return new Intent(context, SelectSystemActivity.class);
    }

    /**
     * Same as newIntent but sets FIRST_TIME, which changes home-button and close behaviour.
     */
    public static Intent newFirstTimeIntent(Context context) {
        return new Intent(context, SelectSystemActivity.class).putExtra(FIRST_TIME, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        // Must follow setContentView so the layout's views exist to fill the @BindView fields used
        // below.
        ButterKnife.bind(this);

        firstOpening = getIntent().getBooleanExtra(FIRST_TIME, false);

        if (firstOpening) {
            setupToolbarFirstTime(toolbar);
        } else {
            setupToolbar(toolbar);
        }

        // One adapter serves three row kinds: system rows, an "all" header and a "near" header,
        // each handled by its own injected manager.
        UniversalAdapter adapter = new UniversalAdapter(Lists
                .<ViewHolderManager>newArrayList(busSystemViewManager, busSystemAllHeaderViewManager,
                        busSystemNearHeaderViewManager));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);


        // Hides the soft keyboard whenever the list is touched; removed again in onDestroy.
        recyclerView.addOnItemTouchListener(listener);

        // Bundles, in order: empty-image tint, the location permission request, list items,
        // empty-view visibility, search mode, close, errors, the cancel and search-icon clicks,
        // and search text. Bundling them lets one SerialSubscription replacement tear them all
        // down together.
        subscription.set(Subscriptions.from(
                presenter.getSystemColorObservable()
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer color) {
                                // Re-tints the empty-search image each time the presenter emits a
                                // system color.
                                VectorHelperKt.changeImageColor(SelectSystemActivity.this, emptySystemImage, R.drawable.ic_empty_search, color);
                            }
                        }),
                rxPermissions.request(permissionsRequester, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(),
                presenter.getItems()
                        .subscribe(adapter),
                presenter.getEmptyView()
                        .subscribe(RxView.visibility(emptyView)),
                presenter.searchModeObservable()
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isSearchMode) {
                                // Search mode swaps the default toolbar contents for the search
                                // field and opens the keyboard on it; leaving search mode does the
                                // reverse.
                                if (isSearchMode) {
                                    searchLayout.setVisibility(View.VISIBLE);
                                    defaultLayout.setVisibility(View.GONE);
                                    KeyboardHelper.showSoftKeyboard(searchText, SelectSystemActivity.this);
                                } else {
                                    searchLayout.setVisibility(View.GONE);
                                    defaultLayout.setVisibility(View.VISIBLE);
                                    KeyboardHelper.hideSoftKeyboard(SelectSystemActivity.this);
                                }
                            }
                        }),
                presenter.getCloseActivity()
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // On first opening MainActivity is started before this screen
                                // finishes; otherwise finishing simply returns to whatever
                                // launched it.
                                if (firstOpening) {
                                    startActivity(MainActivity.newIntent(SelectSystemActivity.this));
                                }
                                // Goes through this class's onBackPressed, so search mode is also
                                // reset to false on close.
                                onBackPressed();
                            }
                        }),
                presenter.getErrorObservable()
                        .subscribe(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // Every error, whatever its type, shows the same general network
                                // message anchored to the content view.
                                SnackbarHelper.showErrorSnackBar(findViewById(android.R.id.content), R.string.error_network_general);
                            }
                        }),
                RxView.clicks(cancelSearch)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // setText("") itself emits an empty string through the text-change
                                // stream below. After that, search mode is turned off and null is
                                // pushed into the query observer as well.
                                searchText.setText("");
                                presenter.searchModeObserver().onNext(false);
                                presenter.searchTextChanges().onNext(null);
                            }
                        }),
                RxView.clicks(searchIcon)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                presenter.searchModeObserver().onNext(true);
                            }
                        }),
                RxTextView.textChanges(searchText)
                        .map(new Func1<CharSequence, String>() {
                            @Override
                            public String call(CharSequence charSequence) {
                                // RxTextView.textChanges also emits the current text on subscribe,
                                // so the presenter gets an initial query straight away.
                                return charSequence.toString();
                            }
                        })
                        .subscribe(presenter.searchTextChanges()))
        );
        // While the keyboard is open the empty view is lifted so it is not hidden behind the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        float px = 0;
                        if (isOpen) {
                            // 120dp converted to pixels for this screen's density; at density 2.0
                            // this gives 240px. With the keyboard closed the margin stays 0.
                            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                        }
                        // Fresh params each time keep the view centered and wrap-content, with
                        // only the bottom margin changing between 0 and the lifted value.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, (int) px);
                        params.gravity = Gravity.CENTER;
                        emptyView.setLayoutParams(params);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nonnull String permissions[],
                                           @Nonnull int[] grantResults) {
        // Only the location request is handed to the requester created above.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_ID) {
            permissionsRequester.onRequestPermissionsResult(permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hides the keyboard on any touch but returns false, so nothing is intercepted and the list
     * still scrolls and its rows still receive clicks.
     */
    private RecyclerView.OnItemTouchListener listener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            KeyboardHelper.hideSoftKeyboard(SelectSystemActivity.this);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    @Override
    protected void onDestroy() {
        // Guards against a null list field before detaching the touch listener.
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(listener);
        }
        super.onDestroy();
        // Replacing the content of the SerialSubscription unsubscribes every stream set up in
        // onCreate.
        subscription.set(Subscriptions.empty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // On first opening the home press is consumed but does nothing, so the toolbar
                // cannot close the screen.
                if (!firstOpening) {
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Turns search mode off before the default back handling runs, so the presenter sees the
        // search end before the activity closes.
        presenter.searchModeObserver().onNext(false);
        super.onBackPressed();
    }

    @Override
    protected void initDagger() {
        // Builds the activity-level component from ActivityModule, the nested Module and the
        // application component, then fills this activity's @Inject fields.
        DaggerSelectSystemActivity_Component.builder()
                .activityModule(new ActivityModule(this))
                .module(new Module())
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build().inject(this);
    }

    /**
     * Activity-scoped component that depends on AppComponent and re-exposes the application
     * Context through context().
     */
    @ActivityScope
    @dagger.Component(dependencies = {AppComponent.class}, modules = {ActivityModule.class, Module.class})
    public interface Component extends ActivityComponent {

        @ForApplication
        Context context();

        void inject(SelectSystemActivity selectSystemActivity);
    }

    @dagger.Module
    public static class Module {

        @Provides
        @Nonnull
        @Named("locationObservable")
        Observable<ResponseOrError<RxLocation.LocationCoords>>
        locationObservable(@Nonnull RxLocation rxLocation) {
            // The @Named qualifier must match the name used where this stream is injected, or
            // Dagger will not resolve it.
            return rxLocation.locationObservable();
        }

        @Provides
        @Nonnull
        SelectSystemPresenter.LocationHelper locationHelper() {
            // Wraps each coordinate pair in an android.location.Location and returns distanceTo in
            // meters, a float widened to double.
            return new SelectSystemPresenter.LocationHelper() {
                @Override
                public double distanceBetween(@Nonnull RxLocation.LocationCoords locationCoords1,
                                             @Nonnull RxLocation.LocationCoords locationCoords2) {
                    Location location1 = new Location("");
                    location1.setLatitude(locationCoords1.getLat());
                    location1.setLongitude(locationCoords1.getLng());
                    Location location2 = new Location("");
                    location2.setLatitude(locationCoords2.getLat());
                    location2.setLongitude(locationCoords2.getLng());
                    return location1.distanceTo(location2);
                }
            };
        }
    }
}
