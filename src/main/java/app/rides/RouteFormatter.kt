/*
 * Renders a route as its title and its name after a numero sign, joined by a comma. A null route
 * gives an empty span.
 */
package app.rides

import android.text.Spannable
import android.text.SpannableString
import app.common.TextFormatter
import ru.lorririx.volga.model.Route

class RouteFormatter {
    fun formatRoute(route: Route?): Spannable {
        return if (route != null) {
            TextFormatter.join(
                    route.title,
                    "${'\u2116'}${route.name}",
                    ", "
            )
        } else SpannableString("")
    }
}
