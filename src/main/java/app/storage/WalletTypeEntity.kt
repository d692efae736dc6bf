/*
 * Stores a WalletType as a Room entity keyed by id, with fromWalletType copying its five fields in
 * and toWalletType rebuilding the model from them.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.WalletType

@Entity(primaryKeys = ["id"])
data class WalletTypeEntity(
    val id: Int,
    val categoryId: Int,
    val name: String?,
    val locationId: Long,
    val pricePerItem: Int
) {

    companion object {
        fun fromWalletType(type: WalletType): WalletTypeEntity =
            WalletTypeEntity(
                type.id,
                type.categoryId,
                type.name,
                type.locationId,
                type.pricePerItem
            )
    }

    /**
     * A null stored name comes back as an empty string, so the rebuilt model never carries a null
     * name.
     */
    fun toWalletType(): WalletType =
        WalletType(id, categoryId, name ?: "", locationId, pricePerItem)
}
