/*
 * Arrow Option helpers. One builds an Option only when a Boolean is true, and the other runs an
 * action only for a Some.
 */
@file:JvmName("OptionHelper")

package com.pelvitro.iu.helpers

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * When the receiver is false, f is never invoked and None is returned.
 */
inline fun <T : Any> Boolean.maybeWithOption(f: () -> Option<T>): Option<T> = when (this) {
    true -> f.invoke()
    false -> None
}

inline fun <T : Any> Option<T>.doOnDefined(action: (T) -> Unit): Unit = when (this) {
    is None -> Unit
    is Some -> action(this.t)
}
