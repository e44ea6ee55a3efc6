/*
 * Holds the error messages an API returns under the JSON key "error" and turns an HTTP failure
 * into text for display. create reads the failed response's error body and parses it with Gson.
 * firstMessageOrNull and mergeErrorMessages read the parsed list. The deprecated messageOrDefault
 * overloads chain these steps with a fallback string.
 */
package com.pelvitro.iu.model;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.DefaultError;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.adapter.rxjava.HttpException;

public class BaseErrorModel {
    /**
     * Stays null when the body has no "error" key, so every reader checks for null as well as for
     * an empty list.
     */
    @SerializedName("error")
    List<String> errorMessages;

    public List<String> getErrorMessages() {
        return this.errorMessages;
    }

    @Nullable
    public String firstMessageOrNull() {
        return (this.errorMessages == null || this.errorMessages.size() == 0) ?
                null :
                this.errorMessages.get(0);
    }

    /**
     * Returns null, not an empty string, for a null or empty list; the first flag puts the
     * separator only between messages, so ["a", "b"] with ", " gives "a, b".
     */
    public String mergeErrorMessages(String separator) {
        if (this.errorMessages == null || this.errorMessages.size() == 0) {
            return null;
        }

        boolean first = true;
        StringBuilder stringBuilder = new StringBuilder();

        for (String message : this.errorMessages) {
            if (!first) {
                stringBuilder.append(separator);
            }

            stringBuilder.append(message);
            first = false;
        }

        return stringBuilder.toString();
    }

    @Nullable
    public static BaseErrorModel create(HttpException e) {
        try {
            // Any failure while reading the error body or parsing it as JSON is caught below,
            // logged, and turned into a null result.
            String errorString = e.response().errorBody().string();
            return new Gson().fromJson(errorString, BaseErrorModel.class);
        } catch (Exception parseException) {
            parseException.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Deprecated
    public static String messageOrDefault(Throwable e, @NonNull String defaultMessage) {
        if (e instanceof HttpException) {
            BaseErrorModel model = create((HttpException) e);
            String message = model == null ? null : model.firstMessageOrNull();
            return (message == null) ? defaultMessage : message;
        } else {
            return defaultMessage;
        }
    }

    @NonNull
    @Deprecated
    public static String messageOrDefault(Throwable e, Resources resources) {
        return messageOrDefault(e, resources.getString(R.string.error_network_general));
    }

    @NonNull
    @Deprecated
    public static String messageOrDefault(DefaultError e, Resources resources) {
        // An empty message falls back to the general network error string; otherwise fold receives
        // a function returning an empty string and one that passes the message through unchanged.
        return e.message().isEmpty() ?
                resources.getString(R.string.error_network_general) :
                e.message().fold(new Function0<String>() {
                    @Override
                    public String invoke() {
                        return "";
                    }
                }, new Function1<String, String>() {
                    @Override
                    public String invoke(String message) {
                        return message;
                    }
                });
    }
}
