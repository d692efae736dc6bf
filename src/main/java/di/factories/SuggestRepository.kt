/*
 * Turns free-text queries into address suggestions from the Yandex MapKit online suggest service,
 * and resolves a chosen suggestion to coordinates. suggest2 fires a request whose callback maps
 * the returned items to Station2 values. The callback then filters them by the app config's
 * substring list and pushes them into a shared PublishSubject, which suggest2 hands back. geocode
 * is a separate path that looks up the address with the Android Geocoder.
 */
package di.factories

import android.location.Geocoder
import io.reactivex.subjects.PublishSubject
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.runtime.Error
import app.common.ResourceProvider
import io.reactivex.Observable
import javax.inject.Inject
import app.map2.MapZoomConfig
import app.model.Station2

class SuggestRepository @Inject constructor(
	private val configRepo: AppConfigRepository, private val resourceManager: ResourceProvider, private val geocoder: Geocoder
) {

	/**
	 * Created lazily by getSuggestSession on first use and reused for every later query.
	 */
	private var suggestSession: SuggestSession? = null

	private fun getSuggestSession(): SuggestSession {
		if (suggestSession == null) {
			val searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
			suggestSession = searchManager.createSuggestSession()
		}
		return suggestSession!!
	}

	private var suggestSubject: PublishSubject<List<Station2>> = PublishSubject.create<List<Station2>>()

	/**
	 * An empty filter list keeps everything. Otherwise a station stays if its address contains any
	 * filter string, so with filter ["Main"] an address "Main St 5" is kept and "Oak St" is
	 * dropped.
	 */
	private fun filterSuggestions(list: List<Station2>): List<Station2> {
		val filter = configRepo.getAppConfig().suggestionsFilter
		if (filter.isEmpty()) {
			return list
		}
		return list.filter { st -> filter.any { st.address.contains(it) } }
	}

	private fun publishSuggestions(std: List<SuggestItem>) {
		val suggestions = std.map { item: SuggestItem ->
			val displayText = if (item.type == SuggestItem.Type.BUSINESS) item.subtitle?.text else item.displayText
			Station2(
				name = item.title.text,
				secondName = item.subtitle?.text ?: "",
				address = displayText ?: item.title.text
			)
		}

		suggestSubject.onNext(filterSuggestions(suggestions))
	}

	fun suggest2(query: String, boundingBox: BoundingBox) = Observable.defer<List<Station2>> {
		val suggestOptions = SuggestOptions()
		suggestOptions.suggestTypes = SuggestItem.Type.TOPONYM.ordinal
		suggestOptions.userPosition = MapZoomConfig.targetPoint(resourceManager)
		// A subject that has errored or completed can never emit again, so a fresh one replaces
		// it. Subscribers of the same live subject also receive the results of later queries.
		if (suggestSubject.hasThrowable() || suggestSubject.hasComplete()) {
			suggestSubject = PublishSubject.create<List<Station2>>()
		}

		getSuggestSession().suggest(query, boundingBox, suggestOptions, SuggestCallback(this))
		suggestSubject
	}


	fun geocode(sug: Station2): Observable<Station2> = Observable.defer {
		// Runs the blocking Geocoder lookup at subscribe time and asks for at most one match; no
		// match becomes an IllegalStateException.
		val geocoderResult = geocoder.getFromLocationName(sug.address, 1)
		val address = geocoderResult?.firstOrNull()
		if (address != null) Observable.just(
			Station2(
				name = sug.name,
				secondName = sug.label,
				address = sug.address,
				latitude = address.latitude,
				longitude = address.longitude
			)
		) else Observable.error(IllegalStateException("geocoder error"))
	}


	private class SuggestCallback(val repo: SuggestRepository) : SuggestSession.SuggestListener {
		override fun onResponse(result: MutableList<SuggestItem>) {
			repo.publishSuggestions(result)
		}

		override fun onError(er: Error) {
			repo.suggestSubject.onError(Throwable(er.toString()))
		}
	}
}
