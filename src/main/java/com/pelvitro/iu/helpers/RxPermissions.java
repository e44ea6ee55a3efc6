package com.pelvitro.iu.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.AsyncSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Runtime permissions as Rx streams. The grant state is the system's, and the answers to requests
 * go through one stream for the whole app, so every RxPermissions object sees the same state
 * (the module hands out a new object on each call).
 */
public class RxPermissions {

    /**
     * The permissions of each answered request, as the Activity got them back.
     */
    private static final Subject<List<String>, List<String>> answeredPermissions =
            PublishSubject.<List<String>>create().toSerialized();

    @Nonnull
    private final Context context;

    public RxPermissions(@Nonnull Context context) {
        this.context = context;
    }

    /**
     * Emits whether the permission is granted now, then each change after a request is answered.
     */
    @Nonnull
    public Observable<Boolean> observe(@Nonnull final String permission) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return answeredPermissions
                        .filter(new Func1<List<String>, Boolean>() {
                            @Override
                            public Boolean call(List<String> answered) {
                                return answered.contains(permission);
                            }
                        })
                        .map(new Func1<List<String>, Boolean>() {
                            @Override
                            public Boolean call(List<String> answered) {
                                return isGranted(permission);
                            }
                        })
                        .startWith(isGranted(permission))
                        .distinctUntilChanged();
            }
        });
    }

    /**
     * Asks at once, through the requester, for those of the permissions not granted yet. Emits
     * once, when the answer is back (at once if nothing had to be asked), whether all of them are
     * granted, and completes.
     */
    @Nonnull
    public Observable<Boolean> request(@Nonnull PermissionsRequester requester, @Nonnull final String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }

        final AsyncSubject<Boolean> result = AsyncSubject.create();
        answeredPermissions
                .first()
                .map(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> answered) {
                        return areGranted(permissions);
                    }
                })
                .subscribe(result);
        requester.performRequestPermissions(missing.toArray(new String[missing.size()]));
        return result;
    }

    private boolean areGranted(@Nonnull String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private boolean isGranted(@Nonnull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Implemented by the screen that shows the system dialog (ActivityCompat.requestPermissions);
     * its onRequestPermissionsResult hands the answer to {@link #onRequestPermissionsResult}.
     */
    public abstract static class PermissionsRequester {

        public abstract void performRequestPermissions(String[] permissions);

        /**
         * The grant state itself is read back from the system, so only the permissions are passed
         * on; an interrupted request (empty arrays) still ends the waiting request.
         */
        public void onRequestPermissionsResult(@Nonnull String[] permissions, @Nonnull int[] grantResults) {
            answeredPermissions.onNext(Arrays.asList(permissions));
        }
    }
}
