package search

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Android's Geocoder asks a platform service that Robolectric does not run, and Robolectric's own shadow leaves
 * the blocking look-up by name (the one the app calls) unanswered. This shadow answers it with [answers].
 */
@Implements(Geocoder::class)
class ShadowNamedGeocoder {
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> = answers.take(maxResults)

    companion object {
        @JvmStatic
        var answers: List<Address> = emptyList()
    }
}
