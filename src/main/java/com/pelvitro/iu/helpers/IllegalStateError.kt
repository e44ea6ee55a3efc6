/*
 * toDefaultError maps IllegalStateException to this error, which carries no code or message.
 */
package com.pelvitro.iu.helpers

object IllegalStateError: DefaultError
