/*
 * Builds route searching on top of the transport, suggestion and auth repositories. Suggestion
 * queries combine an address lookup, switched by a resource flag, with a station lookup. Path
 * searches keep at most ten results and store them through setSearchResults. updatePath reads
 * those saved results back, requests fresh data for their path ids and merges it in by id. Search
 * history is loaded only for logged-in users, both for display and to refresh the local cache.
 */
package interactor

import com.yandex.mapkit.geometry.BoundingBox
import di.factories.AuthRepository
import di.factories.SuggestRepository
import di.factories.TransportRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import app.common.ResourceProvider
import ru.lorririx.volga.model.SearchPathResult
import ru.lorririx.volga.model.Station
import ru.datapax.izhevsk.R
import app.rx.SchedulerProvider as AppSchedulers
import app.model.Station2 as Suggestion

class RouteSearchInteractor @Inject constructor(private val routesRepository: TransportRepository,
                                                private val suggestionRepo: SuggestRepository,
                                                private val authRepository: AuthRepository,
                                                private val rm: ResourceProvider) {

    companion object

    // Replaces each result with its updated version, where one with the same path id exists.
    private fun mergePathResults(pathResults: List<SearchPathResult>,
                                 updatedResults: List<SearchPathResult>): List<SearchPathResult> {
        // If updatedResults holds two entries with the same pathId, toMap keeps the later one.
        // Results with no match pass through unchanged, so order and length follow pathResults.
        val updatedMap = updatedResults.map { it.pathId to it }.toMap()
        return pathResults
                .map { result ->
                    val updated = updatedMap[result.pathId]
                    if (updated != null) result.mapNewData(updated) else result
                }
    }

    private fun getSuggestions(text: String, bounding: BoundingBox): Observable<List<Suggestion>> {
        // With the flag off, one empty list is emitted instead, so the zip in searchSuggestions
        // still gets a value and shows stations alone.
        val useAddressSearchFeature = rm.getBoolean(R.bool.address_search_enabled)
        return if (useAddressSearchFeature)
            suggestionRepo.suggest2(text, bounding)
        else Observable.just(emptyList())
    }

    // Interleaves address suggestions with stations found by the same query.
    fun searchSuggestions(query: String, bounding: BoundingBox): Observable<List<Suggestion>> {
        // zip pairs the nth emission of each source, so one result list is built per pair. When
        // address search is off, the single just emission limits the output to at most one list.
        return Observable.zip(getSuggestions(query, bounding),
                routesRepository.getStationsByQuery(query).subscribeOn(AppSchedulers.io()),
                BiFunction { suggestions: List<Suggestion>, stations: List<Station> ->
                    val range = 0..max(suggestions.size - 1, stations.size - 1)
                    range.map {
                        val station = stations.getOrNull(it)
                        // Stations become suggestions that are always marked accessible.
                        val stationSuggestion = station?.let { found ->
                            Suggestion(name = found.name, address = found.address, accessible = true,
                                    latitude = found.lat, longitude = found.lng)
                        }
                        listOfNotNull(suggestions.getOrNull(it), stationSuggestion)
                    }
                            .flatten()
                })
    }

    fun getSavedPaths(): Observable<List<SearchPathResult>> {
        return routesRepository.getSearchResults()
    }

    fun getSuggestionsHistory(): Observable<List<Suggestion>> {
        // Logged-out users get one empty list; logged-in users get history from
        // getMappedWithHeader under the localized header, with 20 passed as its second argument.
        return authRepository.isLoggedIn()
                .toObservable()
                .flatMap { logged ->
                    if (logged) {
                        val routesHistoryHeader = rm.getString(R.string.search_routes_history_header)
                        routesRepository.getMappedWithHeader(routesHistoryHeader, 20)
                    } else Observable.just(listOf())
                }
                .subscribeOn(AppSchedulers.io())
    }

    fun obtainCoordinates(sug: Suggestion): Observable<Suggestion> {
        return suggestionRepo.geocode(sug).subscribeOn(AppSchedulers.io())
    }

    fun searchPath(from: Suggestion, to: Suggestion): Observable<List<SearchPathResult>> {
        val myLocationLabel = rm.getString(R.string.my_location_label)
        // An accessible endpoint is sent as 2 and any other as 1. The last two flags are false
        // only when that endpoint's name equals the localized my-location label.
        return routesRepository.getCoordinatesPath(from.lat, from.lng, to.lat, to.lng, from.name, to.name, from.label, to.label,
                if (from.accessible) 2 else 1,
                if (to.accessible) 2 else 1,
                from.name != myLocationLabel, to.name != myLocationLabel)
                .map { it.subList(0, min(it.size, 10)) }
                .flatMap {
                    // The list is stored through setSearchResults when the inner observable is
                    // subscribed, then re-emitted unchanged.
                    Observable.defer {
                        routesRepository.setSearchResults(it)
                        Observable.just(it)
                    }
                }
                .subscribeOn(AppSchedulers.io())
    }

    fun updatePath(): Observable<List<SearchPathResult>> {
        // For each saved list, only its path ids are sent for updating. The merge keeps entries
        // with no update as they were, and the merged list is stored again.
        return routesRepository.getSearchResults()
                .flatMap { prevResults ->
                    val idArray = prevResults.map { it.pathId }
                    routesRepository.updateStationsPath(idArray)
                            .map { newResults -> mergePathResults(prevResults, newResults) }
                }
                .flatMap { results ->
                    Observable.defer {
                        routesRepository.setSearchResults(results)
                        Observable.just(results)
                    }
                }
                .subscribeOn(AppSchedulers.io())
    }

    fun updateSearchHistoryCache(): Completable {
        // When logged in, the remote history replaces the local cache. andThen starts the save
        // only after the clear completes, so a failed clear skips the save. Logged-out users
        // complete at once without touching the cache.
        return authRepository.isLoggedIn()
                .flatMapCompletable { userLoggedIn ->
                    if (userLoggedIn) {
                        routesRepository.getSearchHistory()
                                .flatMapCompletable {
                                    routesRepository.clearLocalCache()
                                            .andThen(routesRepository.saveSearchHistory(it))
                                }
                    } else Completable.complete()
                }
                .subscribeOn(AppSchedulers.io())
    }
}
