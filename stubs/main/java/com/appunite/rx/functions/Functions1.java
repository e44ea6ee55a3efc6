// Stand-in for com.appunite.rx.functions.Functions1 (rx-java-extensions; no registry here serves it): ready-made Rx Func1s.
package com.appunite.rx.functions;

import javax.annotation.Nonnull;

import rx.functions.Func1;

public class Functions1 {

    /**
     * Passes the item on as a plain Object.
     */
    @Nonnull
    public static <T> Func1<T, Object> toObject() {
        return new Func1<T, Object>() {
            @Override
            public Object call(T item) {
                return item;
            }
        };
    }

    @Nonnull
    public static Func1<Boolean, Boolean> isTrue() {
        return new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean value) {
                return Boolean.TRUE.equals(value);
            }
        };
    }

    @Nonnull
    public static Func1<Object, Boolean> isNotNull() {
        return new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object item) {
                return item != null;
            }
        };
    }
}
