/*
 * Gson model of a server error with a numeric code, message and optional metadata, plus named code
 * constants.
 */
package ru.lorririx.volga.model.error

data class ServerError(
        val code: Int = 0,
        val message: String = "",
        val meta: ErrorMeta? = null) {
    companion object {
        const val PAYMENT_NOT_FOUND = 13
        const val SCHOOL_ACTIVATION_ERROR = 46
        const val SCHOOL_HOLIDAY_ERROR = 48
        const val SCHOOL_ACTIVATION_RESET_ERROR = 50
    }
}
