/*
 * Helpers that return new lists and sets. plusIf appends only when predicate is true, and
 * addOrRemove toggles membership.
 */
@file:JvmName("CollectionHelpers")

package com.pelvitro.iu.helpers

fun<T> List<T>.plusIf(element: T, predicate: () -> Boolean) =
        if (predicate()) plus(element) else this

/**
 * List minus drops only the first occurrence, so toggling a on [a, a] gives [a].
 */
fun <T> List<T>.addOrRemove(element: T): List<T> =
        if (contains(element)) minus(element) else plus(element)

fun <T> Set<T>.addOrRemove(element: T): Set<T> =
        if (contains(element)) minus(element) else plus(element)
