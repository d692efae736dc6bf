/*
 * Fills rows of a multi-type list of tickets with QR codes, choosing the row layout by each item's
 * integer type code. convert first binds the fields every ticket has, then the fields of its type,
 * then the optional fields through private helpers. Each helper sets visibility on every call,
 * both for absent and for present values. This matters because holders are reused, so a hidden or
 * shown view from a previous ticket must not carry over.
 */
package ticket.sheet

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import app.ticket2.TicketQrViewData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lorririx.volga.ui.ticket.FromToView
import ru.lorririx.volga.ui.widget.RegNumberView
import ru.lorririx.volga.ui.widget.VehiclePlateView
import ru.datapax.izhevsk.R

class TicketBottomSheetAdapter(items: MutableList<TicketQrViewData>) :
        BaseMultiItemQuickAdapter<TicketQrViewData, BaseViewHolder>(items) {

    /**
     * The base adapter picks the layout from each item's itemType, so the type codes here must
     * match the ones tested in convert.
     */
    init {
        // 213: regular ticket, 2435: school pass
        addItemType(213, R.layout.ticket_bottom_sheet_element)
        addItemType(2435, R.layout.ticket_bottom_sheet_school_element)
    }

    override fun convert(holder: BaseViewHolder, ticketQrViewData: TicketQrViewData) {
        val ticket = ticketQrViewData.ticket

        holder.getView<VehiclePlateView>(R.id.vehicleView).bind(ticket.routeNumber, ticket.vehicleType, ticket.colorHex)
        holder.setText(R.id.ticketDateView, ticket.dateSpan)
        holder.getView<FromToView>(R.id.ticketRouteView).setStations(ticket.startStation, ticket.endStation)
        holder.getView<FromToView>(R.id.ticketRouteView).clearBackgrounds()
        holder.setImageBitmap(R.id.qrCodeView, ticketQrViewData.qrCode)
        holder.getView<RegNumberView>(R.id.busNumberView).setData(ticket.regNumber)
        holder.setText(R.id.busCompanyView, ticket.carrier)
        holder.setText(R.id.routeNameLabel, ticket.routeTitle)

        // Type 213 gets a price and type 2435 gets a photo and expiration. An item with any other
        // type code gets only the common and optional fields.
        if (ticketQrViewData.itemType == 213) {
            holder.setText(R.id.ticketPrice, ticket.priceSpan)
        } else if (ticketQrViewData.itemType == 2435) {
            holder.getView<ImageView>(R.id.studentAvatarView).setImageURI(ticketQrViewData.photoUri)
            holder.setText(R.id.ticketExpiredView, ticketQrViewData.passExpirationDate)
        }

        // Each helper hides its view when the value is missing, and then still sets or formats the
        // text.
        bindTicketId(holder, ticket.uuid)
        bindTaxNumber(holder, ticket.taxNumber)
        bindVehicleType(holder, ticket.vehicleTypeNameRes)
        bindExpirationDate(holder, ticket.expirationDateSpan)
        bindMerchantName(holder, ticket.merchantName)
    }

    private fun bindExpirationDate(holder: BaseViewHolder, expirationDate: Spannable?) {
        // The label and the value are toggled together, so neither is shown without the other.
        holder.getView<View>(R.id.expirationDateLabel).visibility = if (expirationDate != null) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.expirationDate).visibility =
                if (expirationDate == null) View.GONE else View.VISIBLE

        holder.setText(R.id.expirationDate, expirationDate)
    }

    private fun bindMerchantName(holder: BaseViewHolder, merchantName: String?) {
        holder.getView<View>(R.id.merchantNameLabel).visibility =
                if (merchantName == null) View.GONE else View.VISIBLE

        holder.setText(R.id.merchantNameLabel, merchantName)
    }

    private fun bindTaxNumber(holder: BaseViewHolder, taxNumber: String?) {
        val res = holder.itemView.resources

        // isNullOrEmpty hides the label for both null and an empty string.
        holder.getView<View>(R.id.taxNumberLabel).visibility =
                if (taxNumber.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.setText(R.id.taxNumberLabel, res.getString(R.string.ticket_tax_number_label, taxNumber))
    }

    private fun bindTicketId(holder: BaseViewHolder, ticketId: String?) {
        val res = holder.itemView.resources

        holder.getView<View>(R.id.idLabel).visibility =
                if (ticketId.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.setText(R.id.idLabel, res.getString(R.string.ticket_uuid_label, ticketId))
    }

    private fun bindVehicleType(holder: BaseViewHolder, vehicleTypeNameRes: Int?) {
        val res = holder.itemView.resources

        holder.getView<View>(R.id.vehicleTypeLabel).visibility =
                if (vehicleTypeNameRes == null) View.GONE else View.VISIBLE

        // The guard is needed because getString needs a non-null resource id. When the id is null,
        // the old text stays but the view is GONE.
        if (vehicleTypeNameRes != null) {
            holder.setText(R.id.vehicleTypeLabel, res.getString(vehicleTypeNameRes))
        }
    }

}
