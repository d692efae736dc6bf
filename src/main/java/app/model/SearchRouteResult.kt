/*
 * Pairs a Route2 with its list of PathPoint values and carries both across a Parcel, with equality
 * and hashing based on both fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.route.Route2
import ru.lorririx.volga.model.PathPoint

class SearchRouteResult(val route: Route2, val path: List<PathPoint>) : Parcelable {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SearchRouteResult) return false

		if (route != other.route) return false
		if (path != other.path) return false

		return true
	}

	override fun hashCode(): Int {
		var result = route.hashCode()
		result = 31 * result + path.hashCode()
		return result
	}

	override fun toString(): String {
		return "SearchRouteResult(route=$route, path=$path)"
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The route is written first, then the point count, then each point, and createFromParcel
	 * reads them in the same order, so neither side may change alone.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		route.writeToParcel(out, flags)
		out.writeInt(path.size)
		path.forEach {
			it.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchRouteResult> = object : Parcelable.Creator<SearchRouteResult> {
			override fun createFromParcel(parcel: Parcel): SearchRouteResult {
				val route = Route2.CREATOR.createFromParcel(parcel)
				val pathSize = parcel.readInt()
				// Reads pathSize points one after another into the list, so a count of 0 gives an
				// empty list.
				val path = List(pathSize) { PathPoint.CREATOR.createFromParcel(parcel) }
				return SearchRouteResult(route, path)
			}

			override fun newArray(size: Int): Array<SearchRouteResult?> {
				return arrayOfNulls(size)
			}
		}
	}
}
