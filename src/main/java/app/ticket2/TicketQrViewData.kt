/*
 * Holds one QR card for a multi-type list adapter. getItemType reports one view type for school
 * passes and another for e-tickets, fixed from isSchoolPass when the object is built.
 */
package app.ticket2

import android.graphics.Bitmap
import android.net.Uri
import app.ticket.TicketViewData

data class TicketQrViewData(var id: String,
                            val title: String,
                            val photoUri: Uri? = null,
                            val passExpirationDate: String? = null,
                            var qrCode: Bitmap,
                            val ticket: TicketViewData,
                            val isSchoolPass: Boolean = false) : com.chad.library.adapter.base.entity.MultiItemEntity {

    private val viewType = if (isSchoolPass) 2435 else 213

    override fun getItemType(): Int = viewType
}
