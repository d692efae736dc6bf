/*
 * Holds one beacon UUID that Gson reads from the beacon_uuid key.
 */
package ru.lorririx.volga.model

import com.google.gson.annotations.SerializedName

data class BeaconUuid(@field:SerializedName("beacon_uuid") val uuid : String = "")
