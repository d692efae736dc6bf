/*
 * Holds one search result: a path id, a price range and its SearchPath legs. Gson maps it from
 * JSON, and it can pass between Android components as a Parcelable. writeToParcel and Creator must
 * write and read the same fields in the same order.
 */
package ru.lorririx.volga.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchPathResult(
  @SerializedName("path_id") val pathId: String = "",
  @SerializedName("min_price") val minPrice: Int = 0,
  @SerializedName("max_price") val maxPrice: Int = 0,
  val path: List<SearchPath> = listOf()
) : Parcelable {

  // Keeps this path id, takes the new prices and updates each path from the new one with the same route
  fun mapNewData(newResult: SearchPathResult) = copy(
      minPrice = newResult.minPrice,
      maxPrice = newResult.maxPrice,
      path = path.map { prevPath ->
        newResult.path.firstOrNull { it.route?.id == prevPath.route?.id }?.let { newPath ->
          prevPath.mapNewData(newPath)
        } ?: prevPath
      }
  )

  override fun describeContents() = 0

  /**
   * Field order here is the format that Creator.createFromParcel reads back. Changing one side
   * without the other misreads every later field.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(pathId)
    writeInt(minPrice)
    writeInt(maxPrice)
    // The count goes before the items so the reader knows how many SearchPath entries follow. An
    // empty list writes just 0.
    writeInt(path.size)
    path.forEach { it.writeToParcel(this, flags) }
  }

  class Creator : Parcelable.Creator<SearchPathResult> {
    override fun createFromParcel(source: Parcel): SearchPathResult = with(source) {
      val pathId = readString()!!
      val minPrice = readInt()
      val maxPrice = readInt()
      val size = readInt()
      val path = ArrayList<SearchPath>(size)
      for (i in 0 until size) {
        // Each leg is rebuilt by SearchPath's own creator, which matches the per-item
        // writeToParcel call above.
        path.add(parcelableCreator<SearchPath>().createFromParcel(this))
      }
      SearchPathResult(pathId, minPrice, maxPrice, path)
    }

    override fun newArray(size: Int): Array<SearchPathResult?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchPathResult> = Creator()
  }
}
