/*
 * Room row for a Wallet, with its type and meta embedded under the type_ and meta_ column
 * prefixes. create and toWallet copy the fields one to one.
 */
package app.storage

import androidx.room.Embedded
import androidx.room.Entity
import java.util.Date
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletType

@Entity(primaryKeys = ["id"])
data class WalletEntity(
        val id: Long,
        val name: String?,
        val amount: Int,
        val estimateTime: Date?,
        val startTime: Date?,
        val time: Date?,
        @Embedded(prefix = "type_")
        val type: WalletType?,
        @Embedded(prefix = "meta_")
        val meta: Wallet.Meta?
) {
    /**
     * A null stored name comes back as an empty string, so a wallet saved without a name is read
     * back with "".
     */
    fun toWallet() = Wallet(id, name ?: "", amount, estimateTime, startTime, time, type, meta)
    companion object Factory {
        fun create(wallet: Wallet): WalletEntity {
            return WalletEntity(wallet.id, wallet.name, wallet.amount,
                    wallet.estimateTime, wallet.startTime, wallet.time, wallet.type, wallet.meta)
        }
    }
}
