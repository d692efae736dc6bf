/*
 * Holds a login-code response: the expected code length and how the code is delivered, with PUSH,
 * SMS and FLASH_CALL listed as auth type values. It is parcelable so it can pass between Android
 * components.
 */
package ru.lorririx.volga.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthResponse(@SerializedName("code_length") val codeLength: Int,
                        @SerializedName("auth_type") val authType: String) : Parcelable {

    /**
     * Write order must match createFromParcel: codeLength, then authType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(codeLength)
        parcel.writeString(authType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val PUSH = "Push"
        const val SMS = "SMS"
        const val FLASH_CALL = "FlashCall"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthResponse> {
            override fun createFromParcel(parcel: Parcel): AuthResponse {
                return AuthResponse(
                        parcel.readInt(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
