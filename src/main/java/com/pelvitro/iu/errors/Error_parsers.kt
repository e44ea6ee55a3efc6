/*
 * Turns a DefaultError into the text shown to the user, using Android string resources. Each known
 * subtype maps to either a fixed string or a format string filled with the error's message. When
 * the message is absent, an empty string is used instead. Client errors go through
 * parseClientError, and any unmatched subtype gets the generic unknown-error text.
 */
package com.pelvitro.iu.errors

import android.content.res.Resources
import arrow.core.getOrElse
import com.pelvitro.iu.R
import com.pelvitro.iu.helpers.ClientError
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.FeedbackEmailEmptyError
import com.pelvitro.iu.helpers.FeedbackEmailIncorrectError
import com.pelvitro.iu.helpers.FeedbackFullNameEmptyError
import com.pelvitro.iu.helpers.FeedbackMessageEmptyError
import com.pelvitro.iu.helpers.FirebaseTopicError
import com.pelvitro.iu.helpers.IllegalStateError
import com.pelvitro.iu.helpers.NoInternetConnectionError
import com.pelvitro.iu.helpers.RedirectionError
import com.pelvitro.iu.helpers.ServerError
import com.pelvitro.iu.helpers.TimeoutError
import com.pelvitro.iu.helpers.UnprocessableEntity

/**
 * The first matching branch wins. UnprocessableEntity is the one case that returns its own reason
 * as is, rather than a resource string.
 */
fun DefaultError.toMessage(resources: Resources): String {
    return when (this) {
        is RedirectionError -> resources.getString(R.string.error_redirection_fmt, message().getOrElse { "" })
        is ClientError -> parseClientError(resources, this)
        is ServerError -> resources.getString(R.string.error_server_fmt, message().getOrElse { "" })
        is NoInternetConnectionError -> resources.getString(R.string.error_no_internet_connection)
        is TimeoutError -> resources.getString(R.string.error_timeout)
        is IllegalStateError -> resources.getString(R.string.error_unknown)
        is UnprocessableEntity -> reason
        is FeedbackFullNameEmptyError, is FeedbackEmailEmptyError, is FeedbackMessageEmptyError -> resources.getString(R.string.feedback_empty_error)
        is FeedbackEmailIncorrectError -> resources.getString(R.string.feedback_email_incorrect_error)
        is FirebaseTopicError -> resources.getString(R.string.announcements_dialog_error)
        else -> resources.getString(R.string.error_unknown)
    }
}

/**
 * Every branch fills error_client_fmt with the error's message, or an empty string if there is
 * none. So 404, 422 and any other code give the same text. For example, a 404 with message "Not
 * found" gives the client format filled with "Not found".
 */
fun parseClientError(resources: Resources, error: ClientError): String {
    // When the error carries no code, 400 is used, which falls to the else branch.
    return when (error.code().getOrElse { 400 }) {
        404 -> resources.getString(R.string.error_client_fmt, error.message().getOrElse { "" })
        422 -> resources.getString(R.string.error_client_fmt, error.message().getOrElse { "" })
        else -> resources.getString(R.string.error_client_fmt, error.message().getOrElse { "" })
    }
}
