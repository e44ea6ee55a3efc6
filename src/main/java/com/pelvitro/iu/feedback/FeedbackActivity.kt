/*
 * Runs the feedback screen: the activity inflates its layout, builds a per-activity Dagger
 * component and subscribes to the presenter's streams until it is destroyed. The component's
 * module turns the submit button and the three text fields into shared observables for the
 * presenter, and pairs error types with the views that show them. Presenter output has three
 * effects: the system color tints the toolbar and submit button, errors go to the error manager,
 * and a success emission returns RESULT_OK and closes the screen. The module's view lookups need
 * setContentView to have run before the component is first used.
 */
package com.pelvitro.iu.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.base.BaseActivityNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.dagger.AppComponent
import com.pelvitro.iu.errors.ButtonProgressHandler
import com.pelvitro.iu.errors.ErrorEditTextHandler
import com.pelvitro.iu.errors.ErrorHandler
import com.pelvitro.iu.errors.ErrorManager
import com.pelvitro.iu.errors.ErrorSnackbarHandler
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.FeedbackEmailEmptyError
import com.pelvitro.iu.helpers.FeedbackEmailIncorrectError
import com.pelvitro.iu.helpers.FeedbackFullNameEmptyError
import com.pelvitro.iu.helpers.FeedbackMessageEmptyError
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import dagger.BindsInstance
import dagger.Provides
import kotlin.Unit
import rx.Observable
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions
import javax.inject.Named

/**
 * A simple activity for user feedback.
 */

class FeedbackActivity : BaseActivityNew() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, FeedbackActivity::class.java)
        }
    }

    /**
     * Holds all presenter subscriptions as one unit; setting a new value unsubscribes the previous
     * one, which is how onDestroy releases everything at once.
     */
    private val subscription = SerialSubscription()

    /**
     * Built lazily so that its first use in onCreate comes after setContentView; if it were built
     * earlier, the module's findViewById calls would find no views.
     */
    private val component: Component by lazy {
        DaggerFeedbackActivity_Component.builder()
                .mainComponent((application as MainApplication).component)
                .activity(this)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)

        //set up toolbar
        val toolbar: Toolbar = findViewById(R.id.feedback_toolbar)
        setupToolbar(toolbar)

        // Subscriptions.from merges the four subscriptions so they are released together;
        // subscribe.invoke() starts the presenter's own work and returns its subscription.
        subscription.set(Subscriptions.from(
                component.presenter.subscribe.invoke(),
                component.presenter.systemColorObservable.subscribe {
                    // Each emitted color is applied to both the toolbar and the submit button.
                    val toolbar = findViewById<Toolbar>(R.id.feedback_toolbar)
                    toolbar.setBackgroundColor(it)

                    val button = findViewById<Button>(R.id.button_submit_feedback)
                    button.setBackgroundColor(it)
                },
                component.presenter.feedbackErrorObservable.subscribe(component.errorManager),
                component.presenter.feedbackSuccessObservable.subscribe {
                    // Reports RESULT_OK to the calling activity before closing.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replacing the value with an empty subscription unsubscribes everything set in onCreate,
        // so no view callbacks run after destruction.
        subscription.set(Subscriptions.empty())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Activity-scoped graph built on the app component; the activity is bound when the component
     * is built, and every view-based provider reads from it.
     */
    @dagger.Component(modules = arrayOf(Component.Module::class),
            dependencies = arrayOf(AppComponent::class))
    @ActivityScope
    interface Component {

        val presenter: FeedbackPresenter
        val errorManager: ErrorManager<DefaultError>

        @dagger.Component.Builder
        interface Builder {
            fun mainComponent(mainApplication: AppComponent): Builder

            @BindsInstance
            fun activity(activity: AppCompatActivity): Builder

            fun build(): Component
        }

        @dagger.Module
        class Module {

            /**
             * Pairs error classes with the views that display them: both email error types target
             * the same email field, and DefaultError goes to a handler on the root layout.
             * Activity scope means one shared instance serves both the exposed errorManager and
             * any other injection.
             */
            @Provides
            @ActivityScope
            fun errorManager(activity: AppCompatActivity): ErrorManager<DefaultError> {
                return ErrorManager(listOf(
                        ButtonProgressHandler(
                                activity.findViewById<Button>(R.id.button_submit_feedback),
                                activity.findViewById<ProgressBar>(R.id.progress_bar_submit)),
                        ErrorEditTextHandler(FeedbackFullNameEmptyError::class.java,
                                activity.findViewById<AppCompatEditText>(R.id.eddittext_full_name)),
                        ErrorEditTextHandler(FeedbackEmailIncorrectError::class.java,
                                activity.findViewById<AppCompatEditText>(R.id.eddittext_email)),
                        ErrorEditTextHandler(FeedbackEmailEmptyError::class.java,
                                activity.findViewById<AppCompatEditText>(R.id.eddittext_email)),
                        ErrorEditTextHandler(FeedbackMessageEmptyError::class.java,
                                activity.findViewById<AppCompatEditText>(R.id.edittext_message)),
                        ErrorSnackbarHandler(DefaultError::class.java,
                                activity.findViewById<LinearLayout>(R.id.feedback_layout))
                ))
            }

            /**
             * share() lets every subscriber use one underlying click listener, and map turns each
             * click into Unit.
             */
            @Provides
            @Named("submitClickObservable")
            fun submitClickObservable(activity: AppCompatActivity): Observable<Unit> {
                return RxView.clicks(activity.findViewById<Button>(R.id.button_submit_feedback))
                        .map { Unit }
                        .share()
            }

            /**
             * textChanges emits the current text on subscription and then each edit; toString
             * takes a String snapshot of the CharSequence.
             */
            @Provides
            @Named("fullNameObservable")
            fun fullNameObservable(activity: AppCompatActivity): Observable<String> {
                return RxTextView.textChanges(activity.findViewById<AppCompatEditText>(R.id.eddittext_full_name))
                        .map { it.toString() }
                        .share()
            }

            @Provides
            @Named("emailObservable")
            fun emailObservable(activity: AppCompatActivity): Observable<String> {
                return RxTextView.textChanges(activity.findViewById<AppCompatEditText>(R.id.eddittext_email))
                        .map { it.toString() }
                        .share()
            }

            /**
             * The message field follows the same shared text-change pattern as the name and email
             * fields.
             */
            @Provides
            @Named("messageObservable")
            fun messageObservable(activity: AppCompatActivity): Observable<String> {
                return RxTextView.textChanges(activity.findViewById<AppCompatEditText>(R.id.edittext_message))
                        .map { it.toString() }
                        .share()
            }

            /**
             * Each call reads the string resource again rather than caching it, so templates
             * follow the activity's current configuration.
             */
            @Provides
            fun feedbackBodyProvider(activity: AppCompatActivity): FeedbackPresenter.FeedbackBodyProvider {
                return object : FeedbackPresenter.FeedbackBodyProvider {

                    override fun appName(): String {
                        return activity.getString(R.string.app_name)
                    }

                    override fun feedbackBody(): String {
                        return activity.getString(R.string.feedback_body)
                    }

                    override fun feedbackBodyGeneralFormat(): String {
                        return activity.getString(R.string.feedback_body_general_app_format)
                    }

                    override fun feedbackBodyWitheLabelFormat(): String {
                        return activity.getString(R.string.feedback_body_white_label_format)
                    }
                }
            }
        }
    }
}
