package recognition

import android.graphics.Point

/**
 * A face found on a picture: the centre of the face ([location], in the picture's pixels) and the
 * size of the box around it.
 */
data class Face(val location: Point, val width: Float, val height: Float)
