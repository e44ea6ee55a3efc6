/*
 * Deeplink failure with no payload; code and message stay None.
 */
package com.pelvitro.iu.helpers

object DeeplinkError: DefaultError
