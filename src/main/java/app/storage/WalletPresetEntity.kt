/*
 * Room row for a WalletPreset, with its type embedded under the type_ prefix. create and
 * toWalletPreset move the same seven values in each direction.
 */
package app.storage

import androidx.room.Embedded
import androidx.room.Entity
import java.util.Date
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType

@Entity(primaryKeys = ["id"])
data class WalletPresetEntity(
        val id: Long,
        val name: String,
        val amount: Int,
        val price: Int,
        val estimatePeriod: Long,
        val startTime: Date?,
        @Embedded(prefix = "type_")
        val type: WalletType?
) {
    /**
     * Both directions pass values by position, so reordering either constructor could silently
     * swap fields of the same type, such as amount and price.
     */
    fun toWalletPreset() = WalletPreset(id, name, amount, price, estimatePeriod, startTime, type)
    companion object Factory {
        fun create(wallet: WalletPreset) = WalletPresetEntity(
                wallet.id, wallet.name, wallet.amount, wallet.price,
                wallet.estimatePeriod, wallet.startTime, wallet.type
        )
    }
}
