/*
 * Wraps each RxJava2 adapter that Retrofit picks, so that failed HTTP calls reach subscribers as
 * the app's own exceptions. get asks the stock RxJava2CallAdapterFactory first and wraps any
 * adapter it returns in ErrorMappingAdapter. adapt then puts an onErrorResumeNext on the reactive
 * type that came back, and each error goes through map. map keeps the Retrofit instance so that it
 * can reach the converter that parses error bodies. Instances are made only through create().
 */
package net.landevex

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.lorririx.volga.exception.ApiErrorException
import ru.lorririx.volga.exception.AuthException
import ru.lorririx.volga.model.error.ServerError
import java.lang.reflect.Type

/**
 * RxJava2 call adapters (Observable, Single, Maybe, Completable, Flowable) whose errors are the app's own:
 * HTTP 401 becomes [AuthException]; any other HTTP error becomes [ApiErrorException] with the error body
 * parsed as [ServerError] by the API's own converter. Network and other errors pass unchanged.
 */
class RxCallAdapterFactory private constructor(private val rx: RxJava2CallAdapterFactory) : CallAdapter.Factory() {

    /**
     * Returns null when the stock factory does not handle returnType (for example a plain Call),
     * so Retrofit moves on to its next factory.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // The cast only satisfies the type system; the stock adapter still decides the real
        // response and return types.
        @Suppress("UNCHECKED_CAST")
        val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return ErrorMappingAdapter(adapter, retrofit)
    }

    /**
     * Delegates everything to the stock adapter and changes only the error path of the stream it
     * returns.
     */
    private class ErrorMappingAdapter(
        private val wrapped: CallAdapter<Any, Any>,
        private val retrofit: Retrofit
    ) : CallAdapter<Any, Any> {

        /**
         * Retrofit converts successful bodies to this type, so it must be the wrapped adapter's;
         * for Observable<List<Card>> it is List<Card>.
         */
        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            // Each branch replaces the error with map's result through the matching type's error
            // factory, and success values pass untouched; a result of any other type is returned
            // as it is.
            return when (val result = wrapped.adapt(call)) {
                is Observable<*> -> result.onErrorResumeNext(Function<Throwable, ObservableSource<Nothing>> { Observable.error(map(it)) })
                is Single<*> -> result.onErrorResumeNext(Function<Throwable, SingleSource<Nothing>> { Single.error(map(it)) })
                is Maybe<*> -> result.onErrorResumeNext(Function<Throwable, MaybeSource<Nothing>> { Maybe.error(map(it)) })
                is Completable -> result.onErrorResumeNext(Function<Throwable, CompletableSource> { Completable.error(map(it)) })
                is Flowable<*> -> result.onErrorResumeNext(Function<Throwable, Publisher<Nothing>> { Flowable.error(map(it)) })
                else -> result
            }
        }

        /**
         * For a 500 whose body the converter cannot read, the result is
         * ApiErrorException(ServerError(500, message)) with the HttpException passed along; a 401
         * skips the body entirely.
         */
        private fun map(error: Throwable): Throwable {
            if (error !is HttpException) return error
            if (error.code() == 401) return AuthException()
            val serverError = try {
                error.response()?.errorBody()?.let { body ->
                    retrofit.responseBodyConverter<ServerError>(ServerError::class.java, arrayOf()).convert(body)
                }
            } catch (e: Exception) {
                // A missing body or one the converter cannot read ends up here, so the stream
                // fails with ApiErrorException and not with a parse error.
                null
            }
            return ApiErrorException(serverError ?: ServerError(error.code(), error.message()), error)
        }
    }

    companion object {
        /**
         * Lets Java callers write RxCallAdapterFactory.create().
         */
        @JvmStatic
        fun create(): CallAdapter.Factory = RxCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }
}
