package app.map2

import app.route.Route2

/**
 * What the station panel shows: the station, its routes with their next arrivals, and whether the
 * user can subscribe to it (NONE: subscriptions off, EMPTY: none yet, SUBSCRIBED: has one).
 */
data class StationData(
    val station: Station2,
    val routes: List<Route2> = emptyList(),
    val subscriptionState: SubscriptionState = SubscriptionState.NONE
) {
    enum class SubscriptionState {
        NONE, EMPTY, SUBSCRIBED
    }
}
