/*
 * Request body carrying a single pass id, which Gson sends under the key service_id rather than a
 * pass key.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class AddCardPassRequest(
        @SerializedName("service_id")
        val passId: Long)
