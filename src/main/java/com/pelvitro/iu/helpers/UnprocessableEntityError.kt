/*
 * A stateless singleton DefaultError, so every use is the same instance.
 */
package com.pelvitro.iu.helpers

object UnprocessableEntityError : DefaultError
