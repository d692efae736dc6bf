package ru.lorririx.volga.api.request

import j5.c_2 as SerializedName

/**
 * Path ids are strings, and an empty list is not rejected here.
 */
data class PathsByIdRequest(
        @SerializedName("path_ids")
        val ids: List<String>)
