/*
 * A DefaultError that carries a message, which message() wraps as an Option.
 */
package com.pelvitro.iu.helpers

import arrow.core.Option
import arrow.core.toOption

class ServerError(private val message: String) : DefaultError {

    override fun message(): Option<String> = message.toOption()

}
