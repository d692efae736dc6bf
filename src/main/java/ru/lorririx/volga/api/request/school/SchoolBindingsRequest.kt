/*
 * Gson request body sending one passenger ID as snils_passenger_id.
 */
package ru.lorririx.volga.api.request.school

import com.google.gson.annotations.SerializedName

data class SchoolBindingsRequest(
    @SerializedName("snils_passenger_id")
    val id: Long
)
