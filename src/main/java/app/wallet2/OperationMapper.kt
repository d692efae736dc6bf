/*
 * Maps operation records to list rows with a title, an amount text, an optional receipt link and
 * the date. It chooses one of four layouts from whether the wallet category is a pass and whether
 * the operation type is 1.
 */
package app.wallet2

import android.text.TextUtils
import android.util.Patterns
import app.common.ResourceProvider
import app.common.toPriceBoldSpan
import app.replenish.model.OperationViewData
import ru.lorririx.volga.model.Operation
import ru.lorririx.volga.model.WalletType
import ru.datapax.izhevsk.R

class OperationMapper(private val rm: ResourceProvider) {

    fun toItems(operations: List<Operation>): List<OperationViewData> {
        return operations.map(::toItem)
    }

    fun toItem(operation: Operation): OperationViewData {
        // The URL is kept only if the whole string matches the web URL pattern; otherwise the row
        // gets no receipt link.
        val receiptUrl = if (Patterns.WEB_URL.matcher(operation.receiptUrl).matches()) operation.receiptUrl else null
        val title: String
        val amount: CharSequence
        // Pass rows of type 1 show `price`, while cash rows show `amount`. Other pass operations
        // show fixed ride texts instead of any number.
        if (WalletType.isPass(operation.walletCategoryId)) { //pass
            if (operation.type == 1) { //pay event
                title = operation.name
                amount = operation.price.toPriceBoldSpan()
            } else {
                title = rm.getString(R.string.operation_ride)
                amount = rm.getString(R.string.operation_ride_pass)
            }
        } else { //cash
            if (operation.type == 1) { //deposit
                title = rm.getString(R.string.operation_deposit_cash)
                // Only cash deposits get a leading "+" before the bold price.
                amount = TextUtils.concat("+", operation.amount.toPriceBoldSpan())
            } else {
                title = rm.getString(R.string.operation_ride)
                amount = operation.amount.toPriceBoldSpan()
            }
        }
        return OperationViewData(title, amount, receiptUrl, operation.date)
    }

}
