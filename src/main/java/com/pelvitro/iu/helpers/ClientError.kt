/*
 * HTTP client error whose message and status code are always returned as Some.
 */
package com.pelvitro.iu.helpers

import arrow.core.Option
import arrow.core.toOption

class ClientError(private val message: String,
                  private val code: Int) : DefaultError {
    override fun message(): Option<String> = message.toOption()

    override fun code(): Option<Int> = code.toOption()
}
