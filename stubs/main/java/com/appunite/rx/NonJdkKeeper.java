// Stand-in for com.appunite.rx.NonJdkKeeper (rx-java-extensions; no registry here serves it): holds an object of a type that is not from the JDK so it can travel through generic code.
package com.appunite.rx;

import javax.annotation.Nonnull;

public class NonJdkKeeper {

    @Nonnull
    private final Object element;

    public NonJdkKeeper(@Nonnull Object element) {
        this.element = element;
    }

    /**
     * The kept object as the given class; a ClassCastException if it is not one.
     */
    @Nonnull
    public <T> T element(@Nonnull Class<T> clazz) {
        return clazz.cast(element);
    }
}
