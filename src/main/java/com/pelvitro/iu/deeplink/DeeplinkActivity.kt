/*
 * Runs a short-lived screen for an incoming deeplink that builds its own Dagger graph, subscribes
 * to the presenter and routes on the outcome: on success it opens MainActivity and closes, and on
 * error it only closes. The graph depends on the application component and has this activity bound
 * as an instance. From that activity a module derives a DeeplinkUri from the launching intent's
 * data. All subscriptions share one SerialSubscription, which is replaced in onDestroy.
 */
package com.pelvitro.iu.deeplink

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import arrow.core.None
import arrow.core.Some
import arrow.core.some
import arrow.core.toOption
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.activity.MainActivity
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import dagger.BindsInstance
import dagger.Provides
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions
import javax.inject.Named

class DeeplinkActivity : BaseActivityNew() {
    /**
     * Setting a new value unsubscribes the one held before, which is how onDestroy cancels
     * everything at once.
     */
    private val subscription = SerialSubscription()

    /**
     * Built on first use in onCreate, when the activity already has its application and intent.
     */
    private val component: Component by lazy {
        DaggerDeeplinkActivity_Component.builder()
                .mainComponent((application as MainApplication).component)
                .activity(this)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Groups the presenter's own subscription with both result listeners, so a single later
        // set cancels all three together.
        subscription.set(Subscriptions.from(
                component.presenter.subscribe(),
                component.presenter.successObservable
                        .subscribe { _ ->
                            startActivity(MainActivity.newIntent(this))
                            // Finishing removes this screen, so Back from MainActivity does not
                            // come back to it.
                            finish()
                        },
                component.presenter.errorObservable
                        .subscribe { _ -> finish() }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Swapping in an empty subscription unsubscribes all three, so no late result calls
        // startActivity or finish on a destroyed activity.
        subscription.set(Subscriptions.empty())
    }

    @ActivityScope
    @dagger.Component(
            dependencies = arrayOf(AppComponent::class),
            modules = arrayOf(Component.Module::class)
    )
    /**
     * Scoped to one activity, so each DeeplinkActivity gets its own presenter instance.
     */
    interface Component {

        val presenter: DeeplinkPresenter

        @dagger.Module
        class Module {
            // Takes the system from the "abbr" query parameter, otherwise falls back to the URI scheme
            @Provides
            @Named("deeplinkUri")
            fun deeplinkUri(activity: AppCompatActivity): DeeplinkUri {
                // The intent may carry no URI; a null becomes None here.
                val data = activity.intent.data.toOption()
                return when(data) {
                    is None -> {
                        // Without data both slots are None.
                        val queryAbbr = None
                        val schemeAbbr = None
                        DeeplinkUri(queryAbbr, schemeAbbr)
                    }
                    is Some -> {
                        val uri = data.t
                        // A present "abbr" parameter fills the query slot and leaves the scheme slot None;
                        // with data, exactly one of the two is Some.
                        val abbrParam = uri.getQueryParameter("abbr").toOption()
                        when (abbrParam) {
                            is None -> {
                                val queryAbbr = None
                                val schemeAbbr = uri.toString().substringBefore(':').some()
                                DeeplinkUri(queryAbbr, schemeAbbr)
                            }
                            is Some -> {
                                val queryAbbr = abbrParam.t.some()
                                val schemeAbbr = None
                                DeeplinkUri(queryAbbr, schemeAbbr)
                            }
                        }
                    }
                }
            }
        }

        @dagger.Component.Builder
        interface Builder {

            /**
             * Supplies the app-wide bindings the presenter needs beyond the activity.
             */
            fun mainComponent(mainApplication: AppComponent): Builder

            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            fun build(): Component
        }
    }
}
