/*
 * Checks how ErrorsKt.toDefaultError turns failed HTTP calls and other throwables into
 * DefaultError subtypes. It also checks how Error_parsersKt.toMessage and an ErrorManager with an
 * ErrorLabelHandler turn those errors into user text. The helper map wraps a raw OkHttp response
 * with the given status and body in a Retrofit error Response and an HttpException. Each assertion
 * therefore goes through the same conversion a failed Retrofit call would. Robolectric supplies
 * the Resources and the context for the TextView.
 */
package com.pelvitro.iu.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.helpers.BaseError;
import com.pelvitro.iu.helpers.ClientError;
import com.pelvitro.iu.helpers.DefaultError;
import com.pelvitro.iu.helpers.ErrorsKt;
import com.pelvitro.iu.helpers.NoInternetConnectionError;
import com.pelvitro.iu.helpers.RedirectionError;
import com.pelvitro.iu.helpers.ServerError;
import com.pelvitro.iu.helpers.UnauthorizedServerError;
import com.pelvitro.iu.helpers.UnknownServerError;
import com.pelvitro.iu.helpers.UnprocessableEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.Collections;

import arrow.core.Some;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * HTTP status codes map to the app's errors, and those to the text the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorMappingTest {

    @Test
    public void mapsStatusCodesToErrors() {
        // 302 is in the redirection range; only the resulting type is checked here, not the body.
        assertTrue(map(302, "{\"error\":[\"moved\"]}") instanceof RedirectionError);
        // 401 maps to a singleton, so identity is compared rather than equality.
        assertSame(UnauthorizedServerError.INSTANCE, map(401, "{}"));
        // The 404 keeps its status in an Arrow Option; orNull unwraps it and the int cast unboxes
        // it, so a missing code would fail with a NullPointerException.
        assertEquals(404, (int) ((ClientError) map(404, "{}")).code().orNull());
        assertTrue(map(503, "{}") instanceof ServerError);
        // 600 is outside every known status range and falls through to the UnknownServerError
        // singleton.
        assertSame(UnknownServerError.INSTANCE, map(600, "{}"));
        // Throwables other than HttpException skip the status mapping: a failed host lookup
        // becomes NoInternetConnectionError, and anything else becomes BaseError.
        assertSame(NoInternetConnectionError.INSTANCE, ErrorsKt.toDefaultError(new UnknownHostException()));
        assertSame(BaseError.INSTANCE, ErrorsKt.toDefaultError(new RuntimeException()));
    }

    @Test
    public void unprocessableEntityShowsTheServersMessage() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        DefaultError error = map(422, "{\"error\":[\"name is missing\",\"email is missing\"]}");

        assertTrue(error instanceof UnprocessableEntity);
        // Each entry of the body's "error" array becomes one line, in array order.
        assertEquals("name is missing\nemail is missing", Error_parsersKt.toMessage(error, resources));
        // Without a readable body the code stands in for the message.
        assertEquals("Code: 422", Error_parsersKt.toMessage(map(422, "not json"), resources));
        // A non-422 client error gets the "Request error: " prefix ahead of the code text.
        assertEquals("Request error: Code: 404", Error_parsersKt.toMessage(map(404, "{}"), resources));
    }

    @Test
    public void aLabelShowsTheLatestErrorsMessage() {
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        ErrorManager<DefaultError> manager = new ErrorManager<>(Collections.singletonList(
                new ErrorLabelHandler<DefaultError>(DefaultError.class, label)));

        // The two errors are sent one after the other; the label ends up with only the 422
        // message, so a later error replaces the earlier text rather than adding to it.
        manager.call(new Some<>(map(404, "{}")));
        manager.call(new Some<>(map(422, "{\"error\":[\"name is missing\"]}")));

        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("name is missing", label.getText().toString());
    }

    /**
     * Builds an error response with the given status and body and runs it through toDefaultError;
     * the request is only there because OkHttp's builder needs one.
     */
    private static DefaultError map(int code, String body) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .code(code)
                .message("status " + code)
                .protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("http://lagunabeachtransit.transit.example/").build())
                .build();
        // The body is declared as JSON whatever it holds, so "not json" still reaches the parser
        // and exercises its fallback.
        ResponseBody errorBody = ResponseBody.create(MediaType.get("application/json"), body);
        return ErrorsKt.toDefaultError(new HttpException(Response.error(errorBody, raw)));
    }
}
