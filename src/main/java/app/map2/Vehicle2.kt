package app.map2

import android.graphics.PointF
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.image.ImageProvider
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.VehiclePoint

/**
 * One vehicle on the map (also named app.map2.Vehicle by callers), built by
 * VehicleMarkerBuilder.buildModelAt; point is its animated position along its path.
 */
data class Vehicle2(
    val id: String,
    val type: Int,
    val station: Station2?,
    val routeId: Long,
    val routeName: String,
    val licenseNumber: String,
    val point: VehiclePoint,
    val speed: Int,
    val noDisabled: Boolean,
    val nextPath: List<PathPoint>,
    val prevPath: List<PathPoint>
) {
    /** Names other callers read for the same fields. */
    val regNumber: String get() = licenseNumber
    val position: VehiclePoint get() = point
    val disabledSupport: Boolean get() = noDisabled
    val number: String get() = routeName
    val vehicleType: Int get() = type
    val homogeneousId: Long get() = routeId

    /** The icons a vehicle is drawn with; zoomCurve gives the icon scale by map zoom (x: zoom, y: scale). */
    class VehicleIconSet(val iconType: IconType, val zoomCurve: List<PointF>, vararg icons: VehicleIcon) {
        val icons: List<VehicleIcon> = icons.toList()
    }

    class VehicleIcon(val image: ImageProvider, val style: IconStyle = IconStyle())
}
