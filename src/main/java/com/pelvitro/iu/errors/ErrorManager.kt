/*
 * Acts as an RxJava Action1 on optional errors: Some is shown by the first handler in list order
 * whose supports accepts it, and None dismisses whatever is showing. The current handler and its
 * Error are kept, so a repeat through the same handler can ask update whether to keep the
 * presentation.
 */
package com.pelvitro.iu.errors

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.pelvitro.iu.helpers.doOnDefined
import rx.functions.Action1

/**
 * Couple [Error] to States. Binds Error presentation logic to certain data representation.
 */
class ErrorManager<T>(errorHandlers: List<ErrorHandler<in T>>) : Action1<Option<T>> {
    private val errorHandlers = errorHandlers as List<ErrorHandler<T>>
    /**
     * These two are set and cleared together: both are Some while an error is showing and both
     * None otherwise.
     */
    private var lastErrorUpdates: Option<Error<in T>> = None
    private var lastErrorHandler: Option<ErrorHandler<in T>> = None

    override fun call(optionError: Option<T>) {
        show(optionError)
    }

    private fun show(optionError: Option<T>) {
        when (optionError) {
            is None -> {
                lastErrorUpdates.doOnDefined {
                    it.dismiss()
                    lastErrorUpdates = None
                    lastErrorHandler = None
                }
            }
            is Some -> {
                val error = optionError.t

                for (errorHandler in errorHandlers) {
                    if (!errorHandler.supports(error)) continue

                    // Example: two EmptyErrors in a row reach EmptyErrorHandler twice; its update
                    // returns true, so the layout stays and nothing is shown again.
                    if (lastErrorHandler.map { it == errorHandler }.getOrElse { false }) {
                        if (lastErrorUpdates.isEmpty()) {
                            throw IllegalStateException("LastErrorUpdates can't be undefined when LastErrorHandler is defined")
                        } else {
                            val lastUpdates = lastErrorUpdates
                            val keepPresentation = when (lastUpdates) {
                                is None -> false
                                is Some -> lastUpdates.t.update(error)
                            }
                            if (keepPresentation) return
                        }
                    }

                    // Reached when the handler changed or update returned false; the old
                    // presentation is dismissed before the new one is shown.
                    lastErrorUpdates.doOnDefined {
                        it.dismiss()
                        lastErrorUpdates = None
                    }

                    lastErrorHandler = errorHandler.toOption()
                    lastErrorUpdates = errorHandler.showError(error).toOption()

                    if (lastErrorUpdates.isEmpty())
                        throw NullPointerException("ErrorUpdates can't be null")

                    return
                }

                // No handler supported the error, so an empty or unmatched handler list fails
                // here.
                throw RuntimeException("Couldn't display error: " + error)
            }

        }
    }
}
