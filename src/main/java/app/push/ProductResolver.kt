package app.push

import app.navigation.Screen

/**
 * Resolves the [Screen] that belongs to a product key.
 */
class ProductResolver {

    /**
     * Both school keys resolve to the same screen; null and any other key give null.
     */
    fun productFor(productKey: String?): Screen<*>? = when (productKey) {
        "SCHOOL_PHOTO", "SCHOOL_PASSES" -> Screen.SchoolPassScreen
        else -> null
    }

    companion object
}
