/*
 * Fixed flags: isProductionOnly always returns false and isProductionDefault always returns true.
 */
package app.common

object FeatureFlags {
    fun isProductionOnly(): Boolean = false

    fun isProductionDefault(): Boolean = true
}
