/*
 * Request body listing path ids as strings under the key path_ids.
 */
package ru.lorririx.volga.api.request

import com.google.gson.annotations.SerializedName

data class PathsByIdRequest(
        @SerializedName("path_ids")
        val ids: List<String>)
