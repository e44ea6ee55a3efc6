// Stand-in for com.appunite.rx.ResponseOrError (rx-java-extensions; no registry here serves it): a value or the error that replaced it.
package com.appunite.rx;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.Observable;
import rx.functions.Func1;

public class ResponseOrError<T> {

    @Nullable
    private final T data;
    @Nullable
    private final Throwable error;

    private ResponseOrError(@Nullable T data, @Nullable Throwable error) {
        this.data = data;
        this.error = error;
    }

    @Nonnull
    public static <T> ResponseOrError<T> fromData(@Nonnull T data) {
        return new ResponseOrError<>(data, null);
    }

    @Nonnull
    public static <T> ResponseOrError<T> fromError(@Nonnull Throwable error) {
        return new ResponseOrError<>(null, error);
    }

    public boolean isData() {
        return error == null;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    /**
     * Wraps every item as data; an error ends the source and is emitted as one last error item,
     * so the result itself completes instead of failing.
     */
    @Nonnull
    public static <T> Observable.Transformer<T, ResponseOrError<T>> toResponseOrErrorObservable() {
        return new Observable.Transformer<T, ResponseOrError<T>>() {
            @Override
            public Observable<ResponseOrError<T>> call(Observable<T> observable) {
                return observable
                        .map(new Func1<T, ResponseOrError<T>>() {
                            @Override
                            public ResponseOrError<T> call(T item) {
                                return fromData(item);
                            }
                        })
                        .onErrorReturn(new Func1<Throwable, ResponseOrError<T>>() {
                            @Override
                            public ResponseOrError<T> call(Throwable throwable) {
                                return fromError(throwable);
                            }
                        });
            }
        };
    }

    /**
     * Only the data of the data items.
     */
    @Nonnull
    public static <T> Observable.Transformer<ResponseOrError<T>, T> onlySuccess() {
        return new Observable.Transformer<ResponseOrError<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseOrError<T>> observable) {
                return observable
                        .filter(new Func1<ResponseOrError<T>, Boolean>() {
                            @Override
                            public Boolean call(ResponseOrError<T> responseOrError) {
                                return responseOrError.isData();
                            }
                        })
                        .map(new Func1<ResponseOrError<T>, T>() {
                            @Override
                            public T call(ResponseOrError<T> responseOrError) {
                                return responseOrError.getData();
                            }
                        });
            }
        };
    }

    /**
     * Only the errors of the error items.
     */
    @Nonnull
    public static <T> Observable.Transformer<ResponseOrError<T>, Throwable> onlyError() {
        return new Observable.Transformer<ResponseOrError<T>, Throwable>() {
            @Override
            public Observable<Throwable> call(Observable<ResponseOrError<T>> observable) {
                return observable
                        .filter(new Func1<ResponseOrError<T>, Boolean>() {
                            @Override
                            public Boolean call(ResponseOrError<T> responseOrError) {
                                return !responseOrError.isData();
                            }
                        })
                        .map(new Func1<ResponseOrError<T>, Throwable>() {
                            @Override
                            public Throwable call(ResponseOrError<T> responseOrError) {
                                return responseOrError.getError();
                            }
                        });
            }
        };
    }
}
