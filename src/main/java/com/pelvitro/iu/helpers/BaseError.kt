/*
 * Fallback error with no code or message; toDefaultError returns it for unrecognised throwables.
 */
package com.pelvitro.iu.helpers

object BaseError: DefaultError
