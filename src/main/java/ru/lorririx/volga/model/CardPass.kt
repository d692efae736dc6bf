/*
 * Describes one pass held in Card.passes, parcelable so it travels with its card; JSON keys such
 * as rides_balance map onto shorter names.
 */
package ru.lorririx.volga.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class CardPass(
        @SerializedName("service_id")
        val id: Long = 0,
        @SerializedName("cost")
        val price: Int = 0,
        val name: String = "",
        @SerializedName("rides_balance")
        val rides: Int = 0,
        @SerializedName("days_balance")
        val days: Int = 0,
        @SerializedName("start_date")
        val startDate: Date? = null,
        @SerializedName("end_date")
        val endDate: Date? = null
) : Parcelable
