/*
 * Carries the failing URI string; equality compares it, and code and message remain None.
 */
package com.pelvitro.iu.helpers

data class DeeplinkQueryError(val uriString: String): DefaultError
