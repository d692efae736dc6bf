/*
 * Supplies MapKit image providers for route markers, stations and vehicles, creating each one on
 * first request and reusing it afterwards. Fixed icons sit in one nullable field each and are
 * filled lazily by the getters. Per-vehicle number badges sit in providerCache, keyed by vehicle
 * id, and pruneCache trims them to the vehicles passed in. Every public entry point is
 * synchronized on the instance, so the lazy fields, the cache and the single reused badge view are
 * only touched under that lock.
 */
package app.route.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.map2.Vehicle2
import app.map3.ImageDecoder
import com.yandex.runtime.image.ImageProvider
import ru.datapax.izhevsk.R

class IconProvider(private val context: Context, private val bitmapFactory: ImageDecoder) {

	companion object {

		private const val ID_PATH_TRANSFER = "id_path_transfer"

		private const val ID_PATH_FROM = "id_path_from"
		private const val ID_PATH_TO = "id_path_to"

		private const val ID_STATION = "id_station"
		private const val ID_STATION_SELECTED = "id_station_selected"

		private const val ID_BUS_CIRCLE = "id_bus_circle"
		private const val ID_BUS_ICON = "id_bus_icon"
		private const val ID_BUS_SELECTED_ICON = "id_bus_selected_icon"
		private const val ID_BUS_DIRECTION_ICON = "id_bus_direction_icon"
		private const val ID_TRAM_CIRCLE = "id_tram_circle"
		private const val ID_TRAM_ICON = "id_tram_icon"
		private const val ID_TRAM_SELECTED_ICON = "id_tram_selected_icon"
		private const val ID_TRAM_DIRECTION_ICON = "id_tram_direction_icon"
		private const val ID_ELECTRIC_BUS_CIRCLE = "id_electric_bus_circle"
		private const val ID_ELECTRIC_BUS_ICON = "id_electric_bus_icon"
		private const val ID_ELECTRIC_BUS_SELECTED_ICON = "id_electric_bus_selected_icon"
		private const val ID_ELECTRIC_BUS_DIRECTION_ICON = "id_electric_bus_direction_icon"
		private const val ID_TROLLEY_CIRCLE = "id_trolley_circle"
		private const val ID_TROLLEY_ICON = "id_trolley_icon"
		private const val ID_TROLLEY_SELECTED_ICON = "id_trolley_selected_icon"
		private const val ID_TROLLEY_DIRECTION_ICON = "id_trolley_direction_icon"
		private const val ID_SHIP_CIRCLE = "id_ship_circle"
		private const val ID_SHIP_ICON = "id_ship_icon"
		private const val ID_SHIP_SELECTED_ICON = "id_ship_selected_icon"
		private const val ID_SHIP_DIRECTION_ICON = "id_ship_direction_icon"
	}

	private var pathFromIcon: ImageProvider? = null
	private var pathToIcon: ImageProvider? = null
	private var pathTransferIcon: ImageProvider? = null

	private var stationIcon: ImageProvider? = null
	private var stationSelectedIcon: ImageProvider? = null

	private var busCircleIcon: ImageProvider? = null
	private var busIcon: ImageProvider? = null
	private var busSelectedIcon: ImageProvider? = null
	private var busDirectionIcon: ImageProvider? = null
	private var tramCircleIcon: ImageProvider? = null
	private var tramIcon: ImageProvider? = null
	private var tramSelectedIcon: ImageProvider? = null
	private var tramDirectionIcon: ImageProvider? = null
	private var trolleyCircleIcon: ImageProvider? = null
	private var trolleyIcon: ImageProvider? = null
	private var trolleySelectedIcon: ImageProvider? = null
	private var trolleyDirectionIcon: ImageProvider? = null
	private var shipCircleIcon: ImageProvider? = null
	private var shipIcon: ImageProvider? = null
	private var shipSelectedIcon: ImageProvider? = null
	private var shipDirectionIcon: ImageProvider? = null
	private var electricBusCircleIcon: ImageProvider? = null
	private var electricBusIcon: ImageProvider? = null
	private var electricBusSelectedIcon: ImageProvider? = null
	private var electricBusDirectionIcon: ImageProvider? = null

	/**
	 * A single badge view is inflated on first use and then refilled with each vehicle's number
	 * before it is drawn to a bitmap. This reuse depends on calls being serialized by the instance
	 * lock.
	 */
	private var numberView: View? = null

	/**
	 * Maps a vehicle id to its rendered number badge; an entry stays until pruneCache drops its
	 * id.
	 */
	private val providerCache = mutableMapOf<String, ImageProvider>()

	private fun createBitmapProvider(@DrawableRes resId:Int, id: String) : ImageProvider {
		// Decodes the drawable through the injected decoder and wraps it as a cacheable provider
		// under the given fixed id.
		return ImageProvider.fromBitmap(bitmapFactory.decodeResource(resId), true, id)
	}

	private fun createVehicleProvider(vehicle: Vehicle2) : ImageProvider {
		// The view is inflated with no parent, so root layout params from the XML are not applied.
		// The also call stores the view so that later calls skip inflation.
		val view = (numberView ?: LayoutInflater.from(context).inflate(R.layout.bus_number_view, null))
			.also { numberView = it }

		val vehicleId = vehicle.id

		view.findViewById<TextView>(R.id.number)?.text = vehicle.number

		// The provider id embeds the vehicle id, so id 42 yields id_bus_text_42 and badges of
		// different vehicles stay apart. The result is also stored in providerCache.
		return ImageProvider.fromBitmap(bitmapFactory.decodeView(view), true, "id_bus_text_${vehicleId}")
			.also { providerCache[vehicleId] = it }
	}

	@Synchronized fun pruneCache(vehicles: Collection<Vehicle2>) {
		// The ids are gathered into a list, so each contains check below is linear. An empty
		// collection empties the whole cache.
		val vehicleIds = vehicles.map { it.id }
		// Entries are removed through the iterator so the map can shrink while it is being walked.
		val iterator = providerCache.iterator()
		while (iterator.hasNext()) {
			val next = iterator.next()
			if (!vehicleIds.contains(next.key)) iterator.remove()
		}
	}

	@get:Synchronized val PathFromIcon: ImageProvider
		get() {
			// The first read decodes the drawable, and later reads return the same provider. The
			// synchronized getter keeps two threads from decoding it twice.
			if (pathFromIcon == null)
				pathFromIcon = createBitmapProvider(R.drawable.mark_route_from, ID_PATH_FROM)

			return pathFromIcon!!
		}

	@get:Synchronized val PathToIcon: ImageProvider
		get() {
			if (pathToIcon == null)
				pathToIcon = createBitmapProvider(R.drawable.mark_route_to, ID_PATH_TO)

			return pathToIcon!!
		}

	@get:Synchronized val PathTransferIcon: ImageProvider
		get() {
			// Uses the same decode-and-wrap steps as createBitmapProvider, written inline.
			if (pathTransferIcon == null)
				pathTransferIcon =
					ImageProvider.fromBitmap(bitmapFactory.decodeResource(R.drawable.mark_transfer), true, ID_PATH_TRANSFER)

			return pathTransferIcon!!
		}

	@get:Synchronized val StationSelectedIcon: ImageProvider
		get() {
			if (stationSelectedIcon == null)
				stationSelectedIcon =
					createBitmapProvider(R.drawable.mark_station_selected, ID_STATION_SELECTED)

			return stationSelectedIcon!!
		}

	@get:Synchronized val StationIcon: ImageProvider
		get() {
			if (stationIcon == null)
				stationIcon = createBitmapProvider(R.drawable.mark_station, ID_STATION)

			return stationIcon!!
		}

	@Synchronized fun getCircleIcon(vehicleType: Int) : ImageProvider {
		// Codes 3, 4, 5 and 30 each have their own drawable, and any other value, including 0 or a
		// negative one, gets the bus circle. The elvis result is never null, so the later !!
		// cannot fail.
		val circleIcon: ImageProvider? = when (vehicleType) {
			3 -> trolleyCircleIcon ?: createBitmapProvider(R.drawable.mark_trolley_circle, ID_TROLLEY_CIRCLE)
			4 -> tramCircleIcon ?: createBitmapProvider(R.drawable.mark_tram_circle, ID_TRAM_CIRCLE)
			5 -> shipCircleIcon ?: createBitmapProvider(R.drawable.mark_ship_circle, ID_SHIP_CIRCLE)
			30 -> electricBusCircleIcon ?: createBitmapProvider(R.drawable.mark_electric_bus_circle, ID_ELECTRIC_BUS_CIRCLE)
			else -> busCircleIcon ?: createBitmapProvider(R.drawable.mark_bus_circle, ID_BUS_CIRCLE)
		}

		// Writes the chosen provider back to its field so the next call for that code skips
		// decoding. Both when blocks must list the same codes; otherwise a code would be decoded
		// again on every call or stored in another code's field.
		when (vehicleType) {
			3 -> trolleyCircleIcon = circleIcon
			4 -> tramCircleIcon = circleIcon
			5 -> shipCircleIcon = circleIcon
			30 -> electricBusCircleIcon = circleIcon
			else -> busCircleIcon = circleIcon
		}

		return circleIcon!!
	}

	@Synchronized fun getDirectionIcon(vehicleType: Int) : ImageProvider {
		// Follows the same lookup-then-store scheme as getCircleIcon, using the direction
		// drawables. For example, 30 selects the electric bus drawable and 7 falls back to the bus
		// one.
		val directionIcon: ImageProvider? = when (vehicleType) {
			3 -> trolleyDirectionIcon ?: createBitmapProvider(R.drawable.mark_trolley_direction, ID_TROLLEY_DIRECTION_ICON)
			4 -> tramDirectionIcon ?: createBitmapProvider(R.drawable.mark_tram_direction, ID_TRAM_DIRECTION_ICON)
			5 -> shipDirectionIcon ?: createBitmapProvider(R.drawable.mark_ship_direction, ID_SHIP_DIRECTION_ICON)
			30 -> electricBusDirectionIcon ?: createBitmapProvider(R.drawable.mark_electric_bus_direction, ID_ELECTRIC_BUS_DIRECTION_ICON)
			else -> busDirectionIcon ?: createBitmapProvider(R.drawable.mark_bus_direction, ID_BUS_DIRECTION_ICON)
		}

		when (vehicleType) {
			3 -> trolleyDirectionIcon = directionIcon
			4 -> tramDirectionIcon = directionIcon
			5 -> shipDirectionIcon = directionIcon
			30 -> electricBusDirectionIcon = directionIcon
			else -> busDirectionIcon = directionIcon
		}

		return directionIcon!!
	}

	@Synchronized fun getIcon(vehicleType: Int) : ImageProvider {
		// Plain vehicle markers are chosen and stored the same way, and all unknown codes share
		// the bus field.
		val icon: ImageProvider? = when (vehicleType) {
			3 -> trolleyIcon ?: createBitmapProvider(R.drawable.mark_trolley, ID_TROLLEY_ICON)
			4 -> tramIcon ?: createBitmapProvider(R.drawable.mark_tram, ID_TRAM_ICON)
			5 -> shipIcon ?: createBitmapProvider(R.drawable.mark_ship, ID_SHIP_ICON)
			30 -> electricBusIcon ?: createBitmapProvider(R.drawable.mark_electric_bus, ID_ELECTRIC_BUS_ICON)
			else -> busIcon ?: createBitmapProvider(R.drawable.mark_bus, ID_BUS_ICON)
		}

		when (vehicleType) {
			3 -> trolleyIcon = icon
			4 -> tramIcon = icon
			5 -> shipIcon = icon
			30 -> electricBusIcon = icon
			else -> busIcon = icon
		}

		return icon!!
	}

	@Synchronized fun getVehicleIcon(vehicle: Vehicle2) : ImageProvider {
		// A hit returns the stored badge without touching numberView; a miss renders and stores a
		// new one.
		providerCache[vehicle.id]?.let {
			return it
		}

		return createVehicleProvider(vehicle)
	}

	@Synchronized fun getSelectedDirectionIcon(vehicleType: Int) : ImageProvider {
		// Uses the *SelectedIcon fields with the direction_selected drawables, so these providers
		// are separate from the ones getDirectionIcon returns.
		val directionSelectedIcon: ImageProvider? = when (vehicleType) {
			3 -> trolleySelectedIcon ?: createBitmapProvider(R.drawable.mark_trolley_direction_selected, ID_TROLLEY_SELECTED_ICON)
			4 -> tramSelectedIcon ?: createBitmapProvider(R.drawable.mark_tram_direction_selected, ID_TRAM_SELECTED_ICON)
			5 -> shipSelectedIcon ?: createBitmapProvider(R.drawable.mark_ship_direction_selected, ID_SHIP_SELECTED_ICON)
			30 -> electricBusSelectedIcon ?: createBitmapProvider(R.drawable.mark_electric_bus_direction_selected, ID_ELECTRIC_BUS_SELECTED_ICON)
			else -> busSelectedIcon ?: createBitmapProvider(R.drawable.mark_bus_direction_selected, ID_BUS_SELECTED_ICON)
		}

		when (vehicleType) {
			3 -> trolleySelectedIcon = directionSelectedIcon
			4 -> tramSelectedIcon = directionSelectedIcon
			5 -> shipSelectedIcon = directionSelectedIcon
			30 -> electricBusSelectedIcon = directionSelectedIcon
			else -> busSelectedIcon = directionSelectedIcon
		}

		return directionSelectedIcon!!
	}
}
