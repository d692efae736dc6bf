/*
 * Two card status flags, both defaulting to false.
 */
package app.replenish.model

data class CardViewData(
    val inBlackList: Boolean = false,
    val isSocial: Boolean = false
)
