package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The empty default applies only when no uuid is passed.
 */
data class BeaconUuid(@field:c_2("beacon_uuid") val uuid : String = "")
