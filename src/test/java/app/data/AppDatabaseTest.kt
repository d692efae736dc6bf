/*
 * Builds a new Room database file before each test and closes it after. Each test writes shared
 * model fixtures through a DAO or repository and reads them back with blocking helpers that
 * subscribe on the io scheduler. Every fixture carries a single timestamp, now, so time-based
 * queries can be probed one millisecond on either side of it. The last test fills every table and
 * then checks that DatabaseCleaner leaves them all empty.
 */
package app.data

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.TicketDaoImpl
import app.data.repository.BalanceRepository
import app.data.repository.CardRepository
import app.data.repository.LocationRepository
import app.data.repository.SearchHistoryRepository
import app.storage.TicketEntity
import app.storage.TicketWithPriceEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.Carrier
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.model.Price
import ru.lorririx.volga.model.QrVehicle
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.SearchHistoryPoint
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Ticket
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletType
import ru.lorririx.volga.room.AppDatabase

/**
 * The app's AppDatabase, built as AppModule builds it, with each DAO written and read back once
 * (on the io scheduler, as the app's repositories are used; Room refuses the main thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Deletes any file left by an earlier test, so every test starts with empty tables.
        app.deleteDatabase("tcv_db")
        db = Room.databaseBuilder(app, AppDatabase::class.java, "tcv_db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @After
    fun close() = db.close()

    // A time limit, so that a stuck database call fails the test instead of hanging the build.
    private fun Completable.await() = subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingAwait()
    /**
     * An empty Maybe comes back as null, which is how missing rows show up in these tests.
     */
    private fun <T : Any> Maybe<T>.value(): T? = subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet()
    private fun <T : Any> Single<T>.value(): T = subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).blockingGet()

    /**
     * One shared timestamp, so the ticket query below can be cut 1 ms before or after it.
     */
    private val now = Date()
    /**
     * A station with an arrival; the ticket's zone pairs it with a copy that has another id and no
     * arrival, so both nested shapes are stored.
     */
    private val station = Station(7, "Центральная площадь", "ул. Ленина, 1", 56.85, 53.2, 3,
        Arrival("v-12", 12, 7, now, "через 2 мин", "А123БВ", true))
    /**
     * A ticket with every nested part filled in (route, zone, two prices and a vehicle with
     * carrier and QR), so the round trip covers each conversion.
     */
    private val ticket = Ticket(
        "t-1", "uuid-1", "https://check/1",
        Route(name = "12", title = "Автобус 12", colorHexWithoutPrefix = "FF0000"),
        Ticket.Zone(station, station.copy(id = 8, name = "Вокзал", arrival = null)),
        listOf(Price(1, 2600, "Полный", 1, 1), Price(2, 1300, "Льготный", 1, 2)),
        Vehicle(id = "v-12", type = 1, licenseNumber = "А123БВ", routeId = 12, routeName = "12",
            lat = 56.8, lng = 53.1, station = station, nextStationId = 7,
            carrier = Carrier(5, "ИжГЭТ", "1830000000", "Izhget"), qr = QrVehicle(9, "qr-9"),
            locationTime = now, percentToNextStation = 0.25f, distance = 120f),
        now, Date(now.time + 3_600_000), "https://receipt/1")
    /**
     * A wallet with its type and meta, both of which have to come back equal.
     */
    private val wallet = Wallet(4, "Кошелёк", 15000, now, now, now,
        WalletType(1, 1, "Наличные", 3, 2600), Wallet.Meta("4276****1234", "VISA", "m-1", "gw"))
    /**
     * A card with two passes, the second using its constructor defaults, so defaults survive
     * storage as well.
     */
    private val card = Card("c-1", Card.Type.TK, Card.Status.ACTIVE, "9643****0001", "MIR", 5000,
        listOf(CardPass(1, 1500, "Проездной", 10, 30, now, Date(now.time + 86_400_000)), CardPass(2, 0, "Льгота")),
        isSocial = true)
    private val location = Location(3, 18, "Ижевск", 56.85, 53.2)
    private val point = SearchHistoryPoint(11, 56.84, 53.21, "Центральная площадь", "остановка", SearchHistoryPoint.TYPE_STATION)

    @Test
    fun ticketsRoundTripThroughTicketDaoImpl() {
        val dao = db.ticketDao()
        // The DAO is the TicketDaoImpl class, and the same instance is returned on each call.
        assertTrue(dao is TicketDaoImpl)
        assertSame(dao, db.ticketDao())

        dao.insertTicket(TicketWithPriceEntity.create(ticket)).await()
        // writing the ticket again replaces its prices instead of adding to them
        dao.insertTicket(TicketWithPriceEntity.create(ticket.copy(prices = ticket.prices.take(1)))).await()
        // A cut 1 ms before now returns the ticket; single() also shows that the second write did
        // not add a row.
        val stored = dao.getTicketsSince(Date(now.time - 1)).value()!!.single()

        // The stored ticket row equals the entity built from the original ticket.
        assertEquals(TicketEntity.create(ticket), stored.ticket)
        val back = stored.toTicket()
        assertEquals(ticket.prices.take(1), back.prices)
        // The color is stored without a prefix and read back with # added.
        assertEquals("#FF0000", back.route!!.colorHex)
        assertEquals(ticket.zone, back.zone)
        assertEquals(ticket.vehicle, back.vehicle)
        assertEquals(listOf(ticket.uuid, ticket.expireTime), listOf(back.uuid, back.expireTime))
        // A cut 1 ms after now returns nothing, so the query compares against the ticket's now
        // time.
        assertEquals(listOf<TicketWithPriceEntity>(), dao.getTicketsSince(Date(now.time + 1)).value())
    }

    @Test
    fun cardsRoundTrip() {
        val repository = CardRepository(db)
        repository.saveCard(card).await()
        // Saving the same card twice still leaves one row, as the list assert below shows.
        repository.saveCard(card).await()
        // firstElement takes only the stream's first value, so it can be read once.
        assertEquals(card, repository.getCardById("c-1").firstElement().value())
        assertEquals(listOf(card), repository.getCards().firstElement().value())
    }

    @Test
    fun walletsRoundTrip() {
        val repository = BalanceRepository(db)
        repository.saveBalance(Balance(listOf(wallet), listOf(ticket))).await()
        val balance = repository.getBalance().value()!!
        assertEquals(listOf(wallet), balance.wallets)
        // Stored tickets are compared by id only.
        assertEquals(listOf("t-1"), balance.tickets.map { it.id })
    }

    @Test
    fun locationsRoundTrip() {
        val repository = LocationRepository(db)
        // Replaces the whole table with one location.
        repository.replaceAll(listOf(location)).await()
        val back = repository.getLocations().value()!!.single()
        // Ids come back as Long values.
        assertEquals(listOf(3L, 18L), listOf(back.id, back.regionId))
        assertEquals(listOf("Ижевск", 56.85, 53.2), listOf(back.name, back.lat, back.lng))
    }

    @Test
    fun searchHistoryRoundTrip() {
        val repository = SearchHistoryRepository(db)
        repository.savePoints(listOf(point)).await()
        // Reads up to 20 recent points; the label passed to toPointItem becomes the item's
        // description.
        val item = repository.getRecentPoints(20).value().single().toPointItem("Недавние")
        assertEquals(listOf("Центральная площадь", "остановка", "Недавние"), listOf(item.name, item.secondName, item.description))
        assertEquals(listOf(56.84, 53.21), listOf(item.latitude, item.longitude))
        // This station point reads back as accessible.
        assertTrue(item.accessible)
    }

    @Test
    fun databaseCleanerEmptiesTheTables() {
        BalanceRepository(db).saveBalance(Balance(listOf(wallet), listOf(ticket))).await()
        CardRepository(db).saveCard(card).await()
        LocationRepository(db).replaceAll(listOf(location)).await()
        SearchHistoryRepository(db).savePoints(listOf(point)).await()

        // Clears every table in a single completable.
        DatabaseCleaner(db).clearAll().await()

        assertEquals(emptyList<Any>(), db.ticketDao().getTicketsSince(Date(0)).value())
        assertEquals(emptyList<Any>(), db.walletDao().getAll().value())
        // The DAO name is used here as the database declares it.
        assertEquals(emptyList<Any>(), db.carDao().getAllCards().value())
        assertEquals(emptyList<Any>(), db.locationDao().getAll().value())
        assertEquals(emptyList<Any>(), db.searchHistoryDao().getPage(20).value())
        // With the wallet and ticket tables empty, the balance query yields an empty Maybe, read
        // as null.
        assertNull(BalanceRepository(db).getBalance().value())
    }
}
