package ru.lorririx.volga.room

import androidx.room.RoomDatabase
import app.dao.CardDao
import app.dao.EntryDao
import app.dao.GroupDao
import app.dao.ItemDao
import app.dao.LinkDao
import app.dao.NoteDao
import app.dao.SlotDao
import app.dao.TagDao
import app.dao.TicketDao

/**
 * Room generates the implementation; each abstract getter hands out one DAO of this database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDao
    abstract fun itemDao(): ItemDao
    abstract fun groupDao(): GroupDao
    abstract fun entryDao(): EntryDao
    abstract fun linkDao(): LinkDao
    abstract fun ticketDao(): TicketDao
    abstract fun tagDao(): TagDao
    abstract fun slotDao(): SlotDao
    abstract fun noteDao(): NoteDao
}
