/*
 * Turns a balance's tickets into QR card view data. Each ticket's check URL becomes a QR bitmap.
 * Tickets with a wallet category 3 price become school pass cards carrying the school photo and
 * the pass expiry, and the rest become e-ticket cards. The photo is requested once per call and
 * shared by every ticket, and a boolean resource can cut the list down to one card.
 */
package app.ticket2

import android.graphics.Bitmap
import android.net.Uri
import app.common.ResourceProvider
import app.common.formatDayMonth
import app.ticket.TicketViewMapper
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import app.map3.QrCodeGenerator
import ru.lorririx.volga.interactor.SchoolPassInteractor
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Ticket
import ru.datapax.izhevsk.R

class TicketQrBuilder @Inject constructor(
        private val qrCodeGenerator: QrCodeGenerator,
        private val schoolInteractor: SchoolPassInteractor,
        private val resourceManager: ResourceProvider) {

    private val ticketDetailsFactory = TicketViewMapper(resourceManager)

    /**
     * With no tickets this returns an empty list without touching the photo or the QR generator.
     * Otherwise the photo is fetched even when no ticket is a school pass, and any failed photo or
     * QR load fails the whole Single.
     */
    fun buildTicketList(balance: Balance): Single<List<TicketQrViewData>> {
        if (balance.tickets.isNotEmpty()) {
            return schoolInteractor
                .getPhoto()
                .flatMap { schoolPhoto ->
                    Observable
                        .fromIterable(balance.tickets)
                        .flatMapSingle { t ->
                            loadQrBitmap(t.checkUrl).map { bmp ->
                                if (t.hasSchoolPrice()) {
                                    buildSchoolPassData(balance, t, bmp,
                                                        schoolPhoto)
                                } else {
                                    buildETicketData(t, bmp)
                                }
                            }
                        }
                        .toList()
                        .map {
                            // With the flag off, only the first collected card is kept. The list
                            // cannot be empty here because it holds one card per ticket and
                            // tickets is non-empty.
                            if (!resourceManager.getBoolean3(R.bool.multiple_tickets_enabled)) {
                                listOf(it.first())
                            } else {
                                it
                            }
                        }
                }
        } else {
            return Single.just(emptyList())
        }
    }

    private fun loadQrBitmap(payload: String): Single<Bitmap> {
        return qrCodeGenerator.generate(payload)
    }

    private fun buildSchoolPassData(balance: Balance,
                                    ticket: Ticket,
                                    bitmap: Bitmap,
                                    photoFile: File): TicketQrViewData {
        return TicketQrViewData(
                id = ticket.id,
                title = resourceManager.getString(R.string.school_ticket_title),
                photoUri = photoFile.toPhotoUri(),
                passExpirationDate = balance.findExpireDate(resourceManager, 3),
                qrCode = bitmap,
                ticket = ticketDetailsFactory.toViewData(ticket),
                isSchoolPass = true)
    }

    private fun buildETicketData(ticket: Ticket,
                                 bitmap: Bitmap): TicketQrViewData {
        return TicketQrViewData(
                id = ticket.id,
                title = resourceManager.getString(R.string.e_ticket),
                qrCode = bitmap,
                ticket = ticketDetailsFactory.toViewData(ticket))
    }

    /**
     * A missing file gives a null URI, the data class default, so the card carries no photo.
     */
    private fun File.toPhotoUri() = if (exists()) Uri.fromFile(this) else null

    /**
     * Takes the wallet with the earliest startTime whose type has the given category id, formats
     * its estimateTime as day and month, and wraps that in the expiry string. It returns null when
     * no wallet matches or when the matching wallet has no estimateTime.
     */
    private fun Balance.findExpireDate(resourceManager: ResourceProvider,
                                       categoryId: Int): String? {
        return wallets.sortedBy { it.startTime }
            .find { it.type?.categoryId == categoryId }
            ?.estimateTime
            ?.formatDayMonth()
            ?.let { resourceManager.getStringFormatted(R.string.school_pass_expire_date, it) }
    }

    /**
     * This uses the same category id 3 that buildSchoolPassData passes to findExpireDate.
     */
    private fun Ticket.hasSchoolPrice() = prices.any { it.walletCategoryId == 3 }
}
