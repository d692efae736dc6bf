/*
 * Stores a map point as two double preferences and reads it back as a Single that combines both
 * values.
 */
package interactor

import com.yandex.mapkit.geometry.Point
import di.factories.PreferenceStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class PointPrefStore @Inject constructor(private val prefRepo: PreferenceStore) {

    fun getLastPoint(): Single<Point> {
        return getPointByPrefs(PREF_LAT, PREF_LNG)
    }

    fun getPointByPrefs(latPref: String, lngPref: String): Single<Point> {
        // Both reads must succeed, and the first value becomes the latitude.
        return Single.zip(
            prefRepo.getDoubleSingle(latPref),
            prefRepo.getDoubleSingle(lngPref),
            BiFunction<Double, Double, Point> { lat, lng -> Point(lat, lng) })
    }

    fun savePoint(lat: Double, lng: Double): Completable {
        // Latitude is written before longitude; if the first write fails, the longitude is not
        // written.
        return prefRepo.put(PREF_LAT, lat)
            .andThen(prefRepo.put(PREF_LNG, lng))
    }

    companion object {
        private const val PREF_LAT = "pref_lat"
        private const val PREF_LNG = "pref_lng"
    }
}
