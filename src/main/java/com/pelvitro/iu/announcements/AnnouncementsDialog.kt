/*
 * Shows a non-cancelable dialog that lets the user subscribe to or unsubscribe from announcements
 * notifications, with all behaviour coming from an injected presenter. A Dagger component is built
 * lazily from the application component, this fragment and the inflated view, and it supplies the
 * presenter and an error manager. onViewCreated subscribes to the presenter's streams and binds
 * their values to the dialog's texts, tint colour and dismissal. All of these subscriptions are
 * held together in one serial subscription, which onDestroyView swaps for an empty one so they are
 * all unsubscribed at once.
 */
package com.pelvitro.iu.announcements

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.pelvitro.iu.MainApplication
import com.pelvitro.iu.R
import com.pelvitro.iu.dagger.AppComponent
import com.pelvitro.iu.dagger.DialogScope
import com.pelvitro.iu.errors.ErrorManager
import com.pelvitro.iu.errors.ErrorSnackbarHandler
import com.pelvitro.iu.errors.ProgressVisibilityErrorHandler
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.tint
import com.pelvitro.iu.helpers.SnackbarHelper
import com.jakewharton.rxbinding.view.RxView

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named

import rx.Observable
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class AnnouncementsDialog : DialogFragment() {

    /**
     * Setting a new value unsubscribes whatever it held before, which is how onDestroyView
     * releases every view binding in one step.
     */
    private val subscription = SerialSubscription()

    /**
     * Built on first access and then reused; it captures view!!, so reading it before onCreateView
     * has produced a view throws, and the click and error bindings attach to that captured view.
     */
    private val component: Component by lazy {
        DaggerAnnouncementsDialog_Component
                .builder()
                .mainComponent((requireActivity().application as MainApplication).component)
                .fragment(this)
                .view(view!!)
                .build()
    }

    companion object {
        fun newInstance(): AnnouncementsDialog {
            return AnnouncementsDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // dismiss() on success or on the cancel button.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_announcements_subscription, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscriptions.from evaluates its arguments in order, so the presenter's subscribe(),
        // which connects the published action stream, runs before the success and error
        // subscribers attach.
        subscription.set(
                Subscriptions.from(
                        component.presenter.subscribe(),
                        // color tint
                        component.presenter.systemColorObservable.subscribe { color ->


                            view.findViewById<TextView>(R.id.dialog_announcements_subscription_ok).setTextColor(color)
                            // The progress bar is tinted with the same system colour as the
                            // confirm button.
                            view.findViewById<ProgressBar>(R.id.dialog_announcements_progress).tint(color)
                        },
                        // if already subscribed
                        component.presenter.alreadySubscribedObservable.subscribe { (alreadySubscribed, systemName) ->


                            view.findViewById<TextView>(R.id.dialog_announcements_title).text = context?.getString(
                                    if (alreadySubscribed)
                                        R.string.announcements_dialog_unsubscribe_title
                                    else
                                        R.string.announcements_dialog_subscribe_title
                            )

                            // systemName is passed as a format argument, so the description names
                            // the user's current system in either the subscribe or the unsubscribe
                            // wording.
                            view.findViewById<TextView>(R.id.dialog_announcements_description).text = context?.getString(
                                    if (alreadySubscribed)
                                        R.string.announcements_dialog_unsubscribe_description
                                    else
                                        R.string.announcements_dialog_subscribe_description,
                                    systemName
                            )


                            // The button labels switch on the same flag as the title and
                            // description, so every text in the dialog describes the same action.
                            view.findViewById<TextView>(R.id.dialog_announcements_subscription_ok).text = context?.getString(
                                    if (alreadySubscribed)
                                        R.string.announcements_dialog_unsubscribe_yes
                                    else
                                        R.string.announcements_dialog_subscribe_yes
                            )

                            view.findViewById<TextView>(R.id.dialog_announcements_subscription_cancel).text = context?.getString(
                                    if (alreadySubscribed)
                                        R.string.announcements_dialog_unsubscribe_no
                                    else
                                        R.string.announcements_dialog_subscribe_no
                            )


                        },
                        component.presenter.errorObservable.subscribe(component.errorManager),
                        component.presenter.successObservable.subscribe {
                            // The snackbar is anchored to the activity's content view rather than
                            // to the dialog, because the dialog is dismissed on the next line and
                            // its view goes away.
                            SnackbarHelper.showSnackBar(requireActivity().findViewById<View>(android.R.id.content), R.string.announcements_dialog_success)
                            dismiss()
                        },
                        component.presenter.negativeClickObservable.subscribe { dismiss() }
                )
        )
    }

    /**
     * The bindings are released before the view is destroyed, so no callback runs against views
     * that are gone.
     */
    override fun onDestroyView() {
        subscription.set(Subscriptions.empty())
        super.onDestroyView()
    }

    /**
     * AppComponent provides the presenter's remaining dependencies, while the fragment and its
     * view are bound as instances through the builder.
     */
    @dagger.Component(
            modules = [Component.Module::class],
            dependencies = [AppComponent::class]
    )
    @DialogScope
    interface Component {

        val presenter: AnnouncementsDialogPresenter
        val errorManager: ErrorManager<DefaultError>

        @dagger.Component.Builder
        interface Builder {
            fun mainComponent(appComponent: AppComponent): Builder

            fun build(): Component

            @BindsInstance
            fun fragment(fragment: Fragment): Builder

            @BindsInstance
            fun view(view: View): Builder
        }

        @dagger.Module
        class Module {

            /**
             * Clicks are mapped to Unit and shared, so every subscriber reuses one click listener
             * on the confirm button.
             */
            @Provides
            @Named("positiveClickObservable")
            fun positiveClickObservable(view: View): Observable<Unit> =
                    RxView.clicks(view.findViewById<TextView>(R.id.dialog_announcements_subscription_ok))
                            .map { Unit }
                            .share()

            /**
             * Shared in the same way for the cancel button, whose clicks the dialog uses only to
             * dismiss itself.
             */
            @Provides
            @Named("negativeClickObservable")
            fun negativeClickObservable(view: View): Observable<Unit> =
                    RxView.clicks(view.findViewById<TextView>(R.id.dialog_announcements_subscription_cancel))
                            .map { Unit }
                            .share()


            /**
             * Dialog-scoped, so one manager is used within a component; errors from the presenter
             * go to a handler for the progress bar's visibility and a snackbar handler on the
             * dialog view.
             */
            @DialogScope
            @Provides
            fun errorManager(view: View): ErrorManager<DefaultError> =
                    ErrorManager(
                            listOf(
                                    ProgressVisibilityErrorHandler(view.findViewById<ProgressBar>(R.id.dialog_announcements_progress)),
                                    ErrorSnackbarHandler<DefaultError>(view)
                            )
                    )

        }

    }
}
