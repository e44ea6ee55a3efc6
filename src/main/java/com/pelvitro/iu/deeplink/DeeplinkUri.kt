/*
 * Holds the two optional system values a deeplink can carry.
 */
package com.pelvitro.iu.deeplink

import arrow.core.Option

data class DeeplinkUri(
        val queryUri: Option<String>,
        val schemeUri: Option<String>
)
