// Stand-in for com.appunite.rx.dagger.UiScheduler (rx-java-extensions; no registry here serves it): qualifier of the UI thread's Scheduler.
package com.appunite.rx.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UiScheduler {
}
