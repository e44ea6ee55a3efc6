/*
 * Shows a bottom-sheet dialog that lists stop information in a RecyclerView, using an adapter and
 * presenter from a Dagger subcomponent built by the host activity. The subcomponent is built
 * lazily on its first access in onViewCreated, so the fragment's view must already exist.
 * onViewCreated links the presenter's streams to the sheet: its height, progress visibility, list
 * items, error snackbar, favorite toasts and alert screen. All of these live in one
 * SerialSubscription that onDestroyView empties. Dismissal and state saving are passed to the
 * presenter as Unit signals.
 */
package com.pelvitro.iu.details

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import com.appunite.rx.android.adapter.UniversalAdapter
import com.pelvitro.iu.R
import com.pelvitro.iu.alert.AlertChooseActivityNew
import com.pelvitro.iu.dagger.FragmentScope
import com.pelvitro.iu.helpers.tint
import com.pelvitro.iu.helpers.SnackbarHelper
import com.pelvitro.iu.map.StopInfoEmptyItemViewHolder
import com.pelvitro.iu.map.StopInfoHeaderItemViewHolder
import com.pelvitro.iu.map.StopInfoItemViewHolder
import com.pelvitro.iu.map.StopInfoOppositeItemItemViewHolder
import com.jakewharton.rxbinding.view.RxView

import dagger.BindsInstance
import dagger.Provides

import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class RouteDetailsStopsBottomDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.route_details_bottom_sheet_fragment, container, false)
    }

    /**
     * Holds every presenter subscription as a single unit; setting a new value unsubscribes the
     * old one, so one call in onDestroyView ends them all.
     */
    private val subscription = SerialSubscription()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<RecyclerView>(R.id.route_details_bottom_sheet_recycler_view).also {
            val layoutManager = LinearLayoutManager(it.context);
            // Lets the layout manager recycle its child views when the RecyclerView is detached
            // from the window.
            layoutManager.recycleChildrenOnDetach = true
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.layoutManager = layoutManager
            // This first access to subcomponent triggers the lazy build, which needs view; it is
            // set here because onViewCreated runs after onCreateView returns.
            it.adapter = subcomponent.adapter
            // Adapter updates never resize the list; its height is set only by
            // bottomSheetHeightObservable below.
            it.setHasFixedSize(true)
        }

        this.view!!.findViewById<ProgressBar>(R.id.route_details_bottom_sheet_progress).tint(subcomponent.presenter.routeColor)


        subscription.set(Subscriptions.from(
                subcomponent.presenter.subscription(),
                subcomponent.presenter.bottomSheetHeightObservable.subscribe {
                    this.view!!.findViewById<CoordinatorLayout>(R.id.route_details_bottom_sheet_fragment).also { coordinatorLayout ->
                        coordinatorLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, it.toInt())
                    }
                    this.view!!.findViewById<RecyclerView>(R.id.route_details_bottom_sheet_recycler_view).also { recyclerView ->
                        recyclerView.layoutParams.height = it.toInt()
                    }
                    // Changing layoutParams.height in place does not request a layout by itself,
                    // unlike assigning new layoutParams, so the request is made here.
                    this.view!!.findViewById<RecyclerView>(R.id.route_details_bottom_sheet_recycler_view).requestLayout()
                },
                subcomponent.presenter.progressVisibilityObservable.subscribe(RxView.visibility(this.view!!.findViewById<ProgressBar>(R.id.route_details_bottom_sheet_progress))),
                subcomponent.presenter.stopInfoObservable.subscribe(subcomponent.adapter),
                subcomponent.presenter.stopInfoErrorObservable.subscribe { SnackbarHelper.showErrorSnackBar(view, getString(R.string.error_network_general)) },
                subcomponent.presenter.likeClickObservable.subscribe { (isLike, name) ->
                    Toast.makeText(requireContext(), if (isLike)
                        getString(R.string.stop_info_stop_added_to_favorites_text, name)
                    else
                        getString(R.string.stop_info_stop_removed_from_favorites_text, name), Toast.LENGTH_SHORT).show()
                },
                subcomponent.presenter.stopAlertClickObservable.subscribe { stopId ->
                    startActivity(AlertChooseActivityNew.newIntent(requireContext(), stopId, AlertChooseActivityNew.EXTRA_STOP_REQUESTED))
                }
        ))
    }

    override fun onStart() {
        super.onStart()
        // The dialog's sheet container is the parent of this fragment's view; setting it to
        // expanded opens the sheet fully instead of at its peek height.
        val bottomSheet = view?.parent as? View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Tells the presenter to clear its state when the sheet is dismissed, before the base
        // class handles the dismissal.
        subcomponent.presenter.clearStateObserver.onNext(Unit)
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A save signal, unlike the clear signal on dismissal, lets the presenter keep its state
        // across recreation.
        subcomponent.presenter.saveStateObserver.onNext(Unit)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Unsubscribes every stream set in onViewCreated, so no callback reaches the destroyed
        // view through view!!.
        subscription.set(Subscriptions.empty())
        super.onDestroyView()
    }

    /**
     * The cast requires the host to be RouteDetailsActivityNew. Because the value is lazy, it is
     * built once per fragment instance and binds the view that exists at first access; view!!
     * throws if that access comes before onCreateView.
     */
    private val subcomponent: Subcomponent by lazy {
        (activity as RouteDetailsActivityNew).builder()
                .fragment(this)
                .view(view!!)
                .build()
    }

    /**
     * Under this scope the adapter is a single instance, so the one set on the RecyclerView is the
     * same one subscribed to stopInfoObservable.
     */
    @FragmentScope
    @dagger.Subcomponent(modules = [Subcomponent.Module::class])
    interface Subcomponent {

        val adapter: UniversalAdapter
        val presenter: RouteDetailsStopsBottomDialogPresenter

        @dagger.Subcomponent.Builder
        interface Builder{

            @BindsInstance
            fun fragment(fragment: Fragment): Builder
            @BindsInstance
            fun view(view: View): Builder

            fun build(): Subcomponent

            interface Provider{
                fun builder(): Builder
            }
        }

        @dagger.Module
        class Module {

            /**
             * Gives the adapter four view-holder managers, one for each kind of stop-info row.
             */
            @Provides
            @FragmentScope
            fun adapter(
                    stopInfoViewManager: StopInfoItemViewHolder,
                    stopInfoShowStopInfoOppositeViewManager: StopInfoOppositeItemItemViewHolder,
                    stopInfoEmptyViewManager: StopInfoEmptyItemViewHolder,
                    stopInfoStopInfoHeaderViewManager: StopInfoHeaderItemViewHolder): UniversalAdapter
                    = UniversalAdapter(listOf(stopInfoViewManager,
                        stopInfoShowStopInfoOppositeViewManager,
                        stopInfoEmptyViewManager,
                        stopInfoStopInfoHeaderViewManager))
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes through the activity's subcomponent.
         */
        fun newInstance(): RouteDetailsStopsBottomDialog = RouteDetailsStopsBottomDialog()
    }
}
