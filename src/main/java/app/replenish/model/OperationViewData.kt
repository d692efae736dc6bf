/*
 * One operation's display data; receiptUrl and date are nullable.
 */
package app.replenish.model

import java.util.Date

data class OperationViewData(
    val title: String,
    val amountSpan: CharSequence,
    val receiptUrl: String?,
    val date: Date?
)
