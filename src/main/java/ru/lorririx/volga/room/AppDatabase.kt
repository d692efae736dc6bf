/*
 * Room database declaration that lists the stored entities, registers a date converter and exposes
 * one DAO accessor per area. Room generates the abstract accessors, while the ticket DAO is built
 * in this class.
 */
package ru.lorririx.volga.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.DateConverter
import app.dao.CardDao
import app.dao.EntryDao
import app.dao.GroupDao
import app.dao.ItemDao
import app.dao.LinkDao
import app.dao.NoteDao
import app.dao.SlotDao
import app.dao.TagDao
import app.dao.TicketDao
import app.dao.TicketDaoImpl
import app.storage.CardEntity
import app.storage.CardItemEntity
import app.storage.LocationEntity
import app.storage.PriceEntity
import app.storage.ReplenishmentEntity
import app.storage.SearchHistoryPointEntity
import app.storage.TariffEntity
import app.storage.TicketEntity
import app.storage.WalletEntity
import app.storage.WalletPresetEntity
import app.storage.WalletTypeEntity

/**
 * Schema version is 1 and is not exported to a JSON file; any change to the listed entities needs
 * a new version and a migration, or Room rejects the existing database when it opens it.
 */
@Database(
    entities = [CardEntity::class, CardItemEntity::class, LocationEntity::class, ReplenishmentEntity::class,
        SearchHistoryPointEntity::class, TariffEntity::class, TicketEntity::class, PriceEntity::class,
        WalletEntity::class, WalletPresetEntity::class, WalletTypeEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registered on the database, so every entity and DAO here can store and read the date types that
 * DateConverter handles.
 */
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun carDao(): CardDao
    abstract fun locationDao(): ItemDao
    abstract fun replenishmentDao(): GroupDao
    abstract fun searchHistoryDao(): EntryDao
    abstract fun tariffDao(): LinkDao
    // TicketDao is implemented by hand (TicketDaoImpl), so Room does not generate it; one instance per database.
    private val tickets by lazy { TicketDaoImpl(this) }
    fun ticketDao(): TicketDao = tickets
    abstract fun walletDao(): TagDao
    abstract fun walletPresetDao(): SlotDao
    abstract fun walletTypeDao(): NoteDao
}
