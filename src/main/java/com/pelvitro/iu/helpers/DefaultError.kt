/*
 * Error contract whose accessors default to None, so implementers override only what they carry.
 */
package com.pelvitro.iu.helpers

import arrow.core.None
import arrow.core.Option

interface DefaultError {
    fun code(): Option<Int> {
        return None
    }

    fun message(): Option<String> {
        return None
    }
}
