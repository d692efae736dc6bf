/*
 * Room row that mirrors a Replenishment field for field. create and toReplenishment copy id, price
 * and locationId in the same order, so a round trip keeps all three.
 */
package app.storage

import androidx.room.Entity
import ru.lorririx.volga.model.Replenishment

@Entity(primaryKeys = ["id"])
data class ReplenishmentEntity(
        val id: Long,
        val price: Int,
        val locationId: Long
) {
    fun toReplenishment() = Replenishment(id, price, locationId)

    companion object Factory {
        fun create(replenishment: Replenishment) = ReplenishmentEntity(
                replenishment.id,
                replenishment.price,
                replenishment.locationId
        )
    }

}
