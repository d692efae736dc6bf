package mapper

import android.text.TextUtils
import app.common.toPriceBoldSpan
import app.replenish.model.OperationViewData
import ru.lorririx.volga.model.CardOperation

/**
 * Card operations as rows of the card screen: a top-up shows "+" before its sum; the fiscal link, when
 * given, is the receipt.
 */
class OperationMapper {

    fun map(operations: List<CardOperation>): List<OperationViewData> = operations.map(::map)

    fun map(operation: CardOperation): OperationViewData {
        val amount: CharSequence = if (operation.type == CardOperation.Type.REPLENISH) {
            TextUtils.concat("+", operation.amount.toPriceBoldSpan())
        } else {
            operation.amount.toPriceBoldSpan()
        }
        return OperationViewData(
            operation.title.ifEmpty { operation.description },
            amount,
            operation.fiscalDataURL.ifEmpty { null },
            operation.time
        )
    }
}
