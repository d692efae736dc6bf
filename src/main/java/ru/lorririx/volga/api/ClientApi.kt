/*
 * Retrofit declarations of the passenger API, grouped as config, balance and wallets, rides and
 * tickets, routes, vehicles and stations, path search, beacons and station subscriptions. Each
 * call answers with an Observable, and calls with no reply model read the body raw as
 * ResponseBody. getRoutes and getStations each come in two overloads told apart by their
 * parameters.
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
import ru.lorririx.volga.api.request.AddWalletRequest
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.BuyRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.api.request.OperationsRequest
import ru.lorririx.volga.api.request.PathsByIdRequest
import ru.lorririx.volga.api.request.PushTokenRequest
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.api.request.WalletFromPresetRequest
import ru.lorririx.volga.api.response.AppConfigResponse
import ru.lorririx.volga.model.Alert
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.BeaconUuid
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.model.Operation
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Replenishment
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Schedule
import ru.lorririx.volga.model.SearchHistoryPoint
import ru.lorririx.volga.model.SearchPathResult
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Subscription
import ru.lorririx.volga.model.Tariff
import ru.lorririx.volga.model.Ticket
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType

/**
 * The passenger's main API (base URL: UrlFactory.urls.url). The passenger is the X-Passenger header
 * that AccountInterceptor adds. Paths are relative to the base URL.
 */
interface ClientApi {

    // --- config
    @GET("config")
    fun getAppConfigs(): Observable<AppConfigResponse>

    /**
     * Takes no parameters; the reply is a list of Alert.
     */
    @GET("alerts")
    fun getAlerts(): Observable<List<Alert>>

    /**
     * Deleting the account is a POST with the same LoginRequest body that login uses, not a
     * DELETE.
     */
    @POST("account/delete")
    fun deleteAccount(@Body request: LoginRequest): Observable<ResponseBody>

    /**
     * The reply has no model and is read raw.
     */
    @POST("push-token")
    fun sendPushToken(@Body request: PushTokenRequest): Observable<ResponseBody>

    // --- balance and wallets
    @POST("balance")
    fun login(@Body request: LoginRequest): Observable<Balance>

    @GET("wallet-types")
    fun getWalletTypes(): Observable<List<WalletType>>

    /**
     * Answers with the created Wallet.
     */
    @POST("wallets")
    fun addWallet(@Body request: AddWalletRequest): Observable<Wallet>

    /**
     * Wallet ids are Long here, while CardsApi takes card ids as String.
     */
    @DELETE("wallets/{walletId}")
    fun removeWallet(@Path("walletId") walletId: Long): Observable<ResponseBody>

    /**
     * Like CardsApi.replenishCard, this answers with UrlResponse and takes the amount in the body.
     */
    @POST("wallets/{walletId}/replenish")
    fun replenishWallet(@Path("walletId") walletId: Long, @Body request: AmountRequest): Observable<UrlResponse>

    /**
     * Buying a wallet from a preset also answers with UrlResponse.
     */
    @POST("wallets/from-preset")
    fun walletFromPreset(@Body request: WalletFromPresetRequest): Observable<UrlResponse>

    /**
     * categoryIds is sent as one string value; locationId is nullable, and a null leaves
     * location_id out of the URL.
     */
    @GET("wallet-presets")
    fun getWalletsPreset(@Query("wallet_category_ids") categoryIds: String,
                         @Query("location_id") locationId: Long?): Observable<List<WalletPreset>>

    /**
     * This location id is an Int path segment, while getTariffs takes a Long.
     */
    @GET("wallet-presets/school/{locationId}")
    fun getWalletPresetById(@Path("locationId") locationId: Int): Observable<List<WalletPreset>>

    @GET("replenishments")
    fun getCashReplenishments(): Observable<List<Replenishment>>

    @GET("locations")
    fun getLocations(): Observable<List<Location>>

    @GET("locations/{locationId}/tariffs")
    fun getTariffs(@Path("locationId") locationId: Long): Observable<List<Tariff>>

    // --- rides, tickets, history
    @POST("ride")
    fun getRide(@Body request: RideRequest): Observable<List<Ride>>

    /**
     * One purchase can answer with several tickets in a list.
     */
    @POST("tickets/buy")
    fun buyTicket(@Body request: BuyRequest): Observable<List<Ticket>>

    /**
     * Paged by the page and limit query parameters.
     */
    @GET("tickets")
    fun getTickets(@Query("page") page: Int, @Query("limit") limit: Int): Observable<List<Ticket>>

    /**
     * A POST that reads: paging goes in the query, the filter in the OperationsRequest body.
     */
    @POST("operations")
    fun getOperations(@Query("page") page: Int, @Query("limit") limit: Int,
                      @Body request: OperationsRequest): Observable<List<Operation>>

    // --- routes, vehicles, stations
    @GET("routes")
    fun getRoutes(): Observable<List<Route>>

    /**
     * Overload of getRoutes: with a station id it lists the routes of that station, without one
     * all routes.
     */
    @GET("stations/{stationId}/routes")
    fun getRoutes(@Path("stationId") stationId: Long): Observable<List<Route>>

    @GET("routes/{routeId}")
    fun getRoute(@Path("routeId") routeId: Long): Observable<Route>

    /**
     * The route's path comes back as an ordered list of PathPoint.
     */
    @GET("routes/{routeId}/path")
    fun getRoutePath(@Path("routeId") routeId: Long): Observable<List<PathPoint>>

    @GET("routes/{routeId}/vehicles")
    fun getVehiclesByRoute(@Path("routeId") routeId: Long): Observable<List<Vehicle>>

    @GET("routes/{routeId}/arrivals")
    fun getRouteArrivals(@Path("routeId") routeId: Long): Observable<List<ArrivalRoute>>

    /**
     * The box is given by left and right longitudes and top and bottom latitudes; maxAge is sent
     * as max_age.
     */
    @GET("vehicles")
    fun getVehicles(@Query("left_lng") leftLng: Double, @Query("top_lat") topLat: Double,
                    @Query("right_lng") rightLng: Double, @Query("bottom_lat") bottomLat: Double,
                    @Query("max_age") maxAge: Int): Observable<List<Vehicle>>

    /**
     * Vehicle ids are String here, unlike the Long route and station ids.
     */
    @GET("vehicles/{vehicleId}")
    fun getVehicle(@Path("vehicleId") vehicleId: String): Observable<Vehicle>

    @GET("vehicles/{vehicleId}/arrivals")
    fun getVehicleArrivals(@Path("vehicleId") vehicleId: String): Observable<List<Arrival>>

    /**
     * Text search by query; the overload below searches a map box instead. Both answer with a
     * MutableList.
     */
    @GET("stations/search")
    fun getStations(@Query("query") query: String): Observable<MutableList<Station>>

    @GET("stations")
    fun getStations(@Query("left_lng") leftLng: Double, @Query("top_lat") topLat: Double,
                    @Query("right_lng") rightLng: Double, @Query("bottom_lat") bottomLat: Double): Observable<MutableList<Station>>

    /**
     * The date is sent as a string in whatever format the caller builds.
     */
    @GET("stations/{stationId}/schedule")
    fun getSchedules(@Path("stationId") stationId: Long, @Query("date") date: String): Observable<List<Schedule>>

    /**
     * limit is sent as a query parameter with the station id in the path.
     */
    @GET("stations/{stationId}/arrivals")
    fun getStationArrivals(@Path("stationId") stationId: Long, @Query("limit") limit: Int): Observable<List<ArrivalRoute>>

    // --- path search
    @GET("path/search")
    fun coordinatesPath(@Query("from_lat") fromLat: Double, @Query("from_lng") fromLng: Double,
                        @Query("to_lat") toLat: Double, @Query("to_lng") toLng: Double,
                        @Query("from_name") fromName: String, @Query("to_name") toName: String,
                        @Query("from_subname") fromSubname: String, @Query("to_subname") toSubname: String,
                        @Query("from_type") fromType: Int, @Query("to_type") toType: Int,
                        @Query("from_save") fromSave: Boolean, @Query("to_save") toSave: Boolean): Observable<List<SearchPathResult>>

    /**
     * Re-runs path search for the paths named in PathsByIdRequest and answers with the updated
     * results.
     */
    @POST("path/update")
    fun updateStationsPath(@Body request: PathsByIdRequest): Observable<MutableList<SearchPathResult>>

    /**
     * Takes no parameters; answers with the saved search points.
     */
    @GET("path/history")
    fun searchHistory(): Observable<List<SearchHistoryPoint>>

    // --- beacons
    @GET("beacons")
    fun getBeacons(): Observable<List<BeaconUuid>>

    /**
     * uuid, major and minor are all sent as strings; age is nullable and left out of the URL when
     * null.
     */
    @GET("beacons/vehicle")
    fun getVehicleByBeacon(@Query("uuid") uuid: String, @Query("major") major: String,
                           @Query("minor") minor: String, @Query("age") age: Int?): Observable<Vehicle>

    // --- station subscriptions
    @GET("stations/{stationId}/subscriptions")
    fun getSubscription(@Path("stationId") stationId: Long): Observable<List<Subscription>>

    /**
     * The Subscription itself is the body; the reply is read raw.
     */
    @POST("stations/{stationId}/subscriptions")
    fun saveSubscription(@Path("stationId") stationId: Long, @Body subscription: Subscription): Observable<ResponseBody>
}
