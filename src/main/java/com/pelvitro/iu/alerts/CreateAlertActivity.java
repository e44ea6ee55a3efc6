/*
 * Lets the user set the time for a new alert. The route, shown in its colour, and the stop come
 * from the injected CreateAlertPresenter. Each time picked in a TimePickerDialog is pushed into
 * the presenter's time observer. The time label, the save button's enabled state, the created
 * alert and errors all come back through presenter observables bound to the activity lifecycle.
 * onCreate reads createAlertPresenter right after super.onCreate, so injection through initDagger
 * has to be done by then. The last time is mirrored in pickedTime so the dialog reopens on it and
 * it survives recreation.
 */
package com.pelvitro.iu.alerts;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.helpers.SnackbarHelper;
import com.pelvitro.iu.model.Alert;
import com.pelvitro.iu.model.BaseErrorModel;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import dagger.Provides;
import rx.functions.Action1;

/**
 * The user sets the time of an alert for one stop on one route and saves it. A saved alert ends
 * the screen with RESULT_OK; a failure shows the error and keeps the screen.
 */
public class CreateAlertActivity extends BaseActivity {

    private static final String EXTRA_ROUTE = "extra_route";
    private static final String EXTRA_STOP = "extra_stop";
    private static final String STATE_TIME = "state_time";

    @Inject
    CreateAlertPresenter createAlertPresenter;
    @Inject
    AccessibilityManager accessibilityManager;

    /**
     * Minutes after midnight of the last time the presenter emitted, or -1 while none is set. The
     * saved state uses the same -1 for "no time".
     */
    private int pickedTime = -1;

    /**
     * Route and stop travel as serializable extras under these keys, and Module reads them back
     * with the same keys.
     */
    public static Intent newIntent(Context context, @Nonnull Route route, @Nonnull Stop stop) {
        return new Intent(context, CreateAlertActivity.class)
                .putExtra(EXTRA_ROUTE, route)
                .putExtra(EXTRA_STOP, stop);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_alert);

        final Toolbar toolbar = findViewById(R.id.create_alert_toolbar);
        setupToolbar(toolbar);

        final Route route = createAlertPresenter.getRoute();
        final TextView routeName = findViewById(R.id.create_alert_route_name);
        routeName.setText(route.name);
        routeName.setTextColor(route.makeColor());
        final TextView stopName = findViewById(R.id.create_alert_stop_name);
        stopName.setText(createAlertPresenter.getStop().name);

        final TextView time = findViewById(R.id.create_alert_time);
        final View save = findViewById(R.id.create_alert_save);

        // Every emitted time, whether picked in the dialog or restored from state, updates
        // pickedTime and the label in the same way.
        createAlertPresenter.getTimeObservable()
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer minutesOfDay) {
                        pickedTime = minutesOfDay;
                        time.setText(AlertTime.display(CreateAlertActivity.this, minutesOfDay));
                        // Announces the new text only when accessibility is on, so a screen reader
                        // user hears the time chosen in the dialog.
                        if (accessibilityManager.isEnabled()) {
                            time.announceForAccessibility(time.getText());
                        }
                    }
                });

        createAlertPresenter.getSaveEnabledObservable()
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        // The button starts disabled and turns on once the presenter has a time,
                        // in step with the presenter ignoring saves made before a time exists.
                        save.setEnabled(enabled);
                    }
                });

        RxView.clicks(time)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void ignore) {
                        showTimePicker();
                    }
                });

        // Clicks go straight to the presenter's save observer, and the outcome returns through the
        // alert-created and error streams below.
        RxView.clicks(save)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(createAlertPresenter.getSaveObserver());

        createAlertPresenter.getAlertCreatedObservable()
                .compose(this.<Alert>bindToLifecycle())
                .subscribe(new Action1<Alert>() {
                    @Override
                    public void call(Alert alert) {
                        // RESULT_OK only tells the caller that an alert was created; the alert
                        // itself is not put into the result.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });

        createAlertPresenter.getErrorObservable()
                .compose(this.<Throwable>bindToLifecycle())
                .subscribe(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The screen stays open after an error, so the user can save again. The
                        // message text comes from BaseErrorModel.messageOrDefault.
                        SnackbarHelper.showErrorSnackBar(findViewById(android.R.id.content),
                                BaseErrorModel.messageOrDefault(throwable, getResources()));
                    }
                });

        // Restores only a saved time of 0 or more. Pushing it into the time observer sends it
        // through the same subscriptions as a picked time, which restores the label, pickedTime
        // and the save button.
        if (savedInstanceState != null && savedInstanceState.getInt(STATE_TIME, -1) >= 0) {
            createAlertPresenter.getTimeObserver().onNext(savedInstanceState.getInt(STATE_TIME));
        }
    }

    /**
     * Opens at the time already set, or at the current time.
     */
    private void showTimePicker() {
        final int minutesOfDay;
        if (pickedTime >= 0) {
            minutesOfDay = pickedTime;
        } else {
            final Calendar now = Calendar.getInstance();
            // With no time set yet, the dialog starts at the clock time; for example, 14:05 gives
            // 14 * 60 + 5 = 845.
            minutesOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        }
        // Opens on minutesOfDay / 60 and minutesOfDay % 60, so 450 opens at 7:30. It uses a 12- or
        // 24-hour clock according to the device setting.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Converts the choice back to minutes after midnight, so 7:30 becomes 450. The
                // label changes only when the presenter re-emits this value.
                createAlertPresenter.getTimeObserver().onNext(hourOfDay * 60 + minute);
            }
        }, minutesOfDay / 60, minutesOfDay % 60, DateFormat.is24HourFormat(this)).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores -1 when nothing was picked, which onCreate treats as nothing to restore.
        outState.putInt(STATE_TIME, pickedTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves like back, so the screen closes without setting a
            // result here.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initDagger() {
        // Combines this activity's Module with the application-wide AppComponent, then fills in
        // the @Inject fields of this activity.
        DaggerCreateAlertActivity_Component
                .builder()
                .module(new Module(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build()
                .inject(this);
    }

    @dagger.Component(
            dependencies = AppComponent.class,
            modules = {ActivityModule.class, Module.class})
    public interface Component {
        void inject(CreateAlertActivity activity);
    }

    /**
     * Gives the route and the stop that newIntent put in the intent.
     */
    @dagger.Module
    public static class Module {

        @Nonnull
        private final Activity activity;

        public Module(@Nonnull Activity activity) {
            this.activity = activity;
        }

        @Provides
        Route provideRoute() {
            // The cast expects an intent built by newIntent. A missing extra yields null, which
            // the route factory's checkNotNull rejects.
            return (Route) activity.getIntent().getSerializableExtra(EXTRA_ROUTE);
        }

        @Provides
        Stop provideStop() {
            return (Stop) activity.getIntent().getSerializableExtra(EXTRA_STOP);
        }
    }
}
