package com.pelvitro.iu.errors

/**
 * What an [ErrorHandler] shows for one error, as [ErrorManager] keeps it.
 */
interface Error<T> {
    /**
     * Takes the shown error away.
     */
    fun dismiss()

    /**
     * Another error for the same handler: true keeps what is shown as it is, false has the
     * manager dismiss it and show the new one.
     */
    fun update(error: T): Boolean
}
