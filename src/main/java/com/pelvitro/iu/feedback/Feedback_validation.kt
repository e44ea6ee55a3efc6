/*
 * Validates a Feedback into an Either by running the checks in a fixed order and returning only
 * the first failure.
 */
package com.pelvitro.iu.feedback

import arrow.core.Either

import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.FeedbackEmailEmptyError
import com.pelvitro.iu.helpers.FeedbackEmailIncorrectError
import com.pelvitro.iu.helpers.FeedbackFullNameEmptyError
import com.pelvitro.iu.helpers.FeedbackMessageEmptyError
import com.pelvitro.iu.helpers.MatcherHelper
import com.pelvitro.iu.model.Feedback

/**
 * Null and "" both count as empty, and the email format is checked only once the email is
 * non-empty; for example, an empty name together with a bad email gives only
 * FeedbackFullNameEmptyError.
 */
fun Feedback.validate(): Either<DefaultError, Feedback> {
    return when {
        this.fullName.isNullOrEmpty() -> Either.left(FeedbackFullNameEmptyError)
        this.email.isNullOrEmpty() -> Either.left(FeedbackEmailEmptyError)
        !MatcherHelper.isEmailValid(this.email) -> Either.left(FeedbackEmailIncorrectError)
        this.message.isNullOrEmpty() -> Either.left(FeedbackMessageEmptyError)
        else -> Either.right(this)
    }
}
