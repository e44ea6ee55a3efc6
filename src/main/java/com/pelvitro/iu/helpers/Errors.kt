package com.pelvitro.iu.helpers

import com.pelvitro.iu.model.BaseErrorModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.adapter.rxjava.HttpException

/**
 * Branch order matters: a subclass of IllegalStateException must map here before it reaches
 * BaseError.
 */
fun Throwable.toDefaultError(): DefaultError = when (this) {
    is HttpException -> parseHttpException(this)
    is UnknownHostException -> NoInternetConnectionError
    is SocketTimeoutException -> TimeoutError
    is IllegalStateException -> IllegalStateError
    is RxLocation.DoNotHavePermissionsException -> PermissionsError
    else -> BaseError
}

fun parseHttpException(exception: HttpException): DefaultError {
    val code = exception.code()
    val baseErrorModel = BaseErrorModel.create(exception)
    // Falls back to text such as "Code: 404" when the body gives no error model.
    val message = baseErrorModel?.mergeErrorMessages("\n") ?: "Code: " + code
    // The first matching branch wins, so 401 and 422 are caught before the wider ranges. For
    // example, 404 maps to ClientError, 422 to UnprocessableEntity carrying the server's message,
    // 503 to ServerError, and 600 to UnknownServerError.
    return when (code) {
        in 300..306 -> RedirectionError(message)
        401 -> UnauthorizedServerError
        in 401..402 -> ClientError(message, code)
        422 -> UnprocessableEntity(message)
        in 400..450 -> ClientError(message, code)
        in 500..598 -> ServerError(message)
        else -> UnknownServerError
    }
}
