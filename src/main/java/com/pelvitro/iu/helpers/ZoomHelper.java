package com.pelvitro.iu.helpers;

import com.pelvitro.iu.network.AppConstants;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.functions.Func1;

public class ZoomHelper {

    /**
     * Whether the map is zoomed in at least to the start level, emitted each time that changes.
     */
    @Nonnull
    public static Observable<Boolean> getZoomObservable(@Nonnull Observable<Float> zoomObservable) {
        return zoomObservable
                .map(new Func1<Float, Boolean>() {
                    @Override
                    public Boolean call(Float zoom) {
                        return zoom >= AppConstants.START_ZOOM_LEVEL;
                    }
                })
                .distinctUntilChanged();
    }
}
