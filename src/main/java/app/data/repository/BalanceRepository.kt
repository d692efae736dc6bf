/*
 * Reads and replaces the stored balance, which is a set of wallets plus recent tickets, through
 * the wallet and ticket DAOs of the app database. Reading zips both queries into one Balance and
 * yields nothing when no wallets are stored. Saving clears and rewrites both tables one after
 * another.
 */
package app.data.repository

import app.storage.TicketWithPriceEntity
import app.storage.WalletEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.Date
import javax.inject.Inject
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.room.AppDatabase

class BalanceRepository @Inject constructor(
    private val database: AppDatabase
) {

    /**
     * Получение баланса aka кошельки и билеты
     */
    fun getBalance(): Maybe<Balance> =
        Date(System.currentTimeMillis() - 6 * 60 * 60 * 1000L).let { boundDate -> // 6 hours
            Maybe.zip(
                database.walletDao().getAll().flatMap {
                    when {
                        // An empty wallet list becomes an empty Maybe, so zip completes without
                        // emitting a Balance even if tickets exist.
                        it.isEmpty() -> Maybe.empty<List<WalletEntity>>()
                        else -> Maybe.just(it)
                    }
                },

                database.ticketDao().getTicketsSince(boundDate),

                BiFunction { wallets: List<WalletEntity>, tickets: List<TicketWithPriceEntity> ->
                    Balance(
                        wallets.map { it.toWallet() },
                        tickets.map { it.toTicket() }
                    )
                }
            )
        }

    fun saveBalance(balance: Balance): Completable {
        val walletDao = database.walletDao()
        val ticketDao = database.ticketDao()
        // Steps run in this order: delete wallets, insert wallets, delete tickets, then insert
        // each ticket. When the balance has no tickets, filter drops it and the stream completes
        // with the ticket table left empty.
        return walletDao.deleteAll()
            .andThen(walletDao.insertAll(balance.wallets.map { WalletEntity.create(it) }))
            .andThen(ticketDao.deleteAll())
            .andThen(Observable.just(balance))
            .filter { balance.tickets.isNotEmpty() }
            .map { balance.tickets }
            .flatMap { Observable.fromIterable(it) }
            .flatMapCompletable { ticket -> ticketDao.insertTicket(TicketWithPriceEntity.create(ticket)) }
    }

    companion object
}
