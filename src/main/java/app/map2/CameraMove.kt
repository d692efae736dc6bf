/*
 * Pairs an optional camera position or bounding box with a smooth MapKit animation; the duration
 * defaults to zero.
 */
package app.map2

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.map.CameraPosition

class CameraMove(
    val cameraPosition: CameraPosition? = null,
    val boundingBox: BoundingBox? = null,
    duration: Float = 0f
) {
    val animation = Animation(Animation.Type.SMOOTH, duration)
}
