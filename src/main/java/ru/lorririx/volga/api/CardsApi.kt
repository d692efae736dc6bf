/*
 * Retrofit endpoints for cards, each answering with an Observable; card ids travel as String path
 * segments. Adding a bank card, replenishing and buying a pass answer with UrlResponse, while
 * adding a transport card answers with the Card itself.
 */
package ru.lorririx.volga.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.lorririx.volga.api.request.AddCardPassRequest
import ru.lorririx.volga.api.request.AddCardReqeuest
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardOperation
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.UrlResponse

/**
 * Bank and transport cards (base URL: UrlFactory.urls.cardsUrl).
 */
interface CardsApi {

    /**
     * The phone number goes as a query parameter and not in the path.
     */
    @GET("cards")
    fun getCards(@Query("phone") phone: String): Observable<List<Card>>

    @GET("cards/{cardId}")
    fun getCard(@Path("cardId") cardId: String): Observable<Card>

    /**
     * Bank and transport cards share the AddCardReqeuest body; only the path and the reply type
     * differ.
     */
    @POST("cards/bank")
    fun addBankCard(@Body request: AddCardReqeuest): Observable<UrlResponse>

    @POST("cards/transport")
    fun addTransportCard(@Body request: AddCardReqeuest): Observable<Card>

    /**
     * The reply has no model and is read raw as ResponseBody.
     */
    @DELETE("cards/{cardId}")
    fun removeCard(@Path("cardId") cardId: String): Observable<ResponseBody>

    /**
     * Unblocking answers with the updated Card.
     */
    @POST("cards/{cardId}/unblock")
    fun unBlockCard(@Path("cardId") cardId: String): Observable<Card>

    /**
     * The amount travels in the body, the card in the path.
     */
    @POST("cards/{cardId}/replenish")
    fun replenishCard(@Path("cardId") cardId: String, @Body request: AmountRequest): Observable<UrlResponse>

    /** [page] is the 1-based page number the callers pass (named offset there). */
    @GET("cards/{cardId}/operations")
    fun getCardOperations(@Path("cardId") cardId: String, @Query("page") page: Int,
                          @Query("size") size: Int): Observable<List<CardOperation>>

    /**
     * ttype is nullable; Retrofit leaves a null query parameter out of the URL, so null asks
     * without that filter.
     */
    @GET("cards/{cardId}/passes")
    fun getPresetPasses(@Path("cardId") cardId: String, @Query("ttype") ttype: Long?): Observable<List<CardPass>>

    /**
     * The pass to buy is described in the AddCardPassRequest body.
     */
    @POST("cards/{cardId}/passes")
    fun buyPass(@Path("cardId") cardId: String, @Body request: AddCardPassRequest): Observable<UrlResponse>
}
