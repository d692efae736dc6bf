package ru.lorririx.volga.model

/**
 * A server notice for the main screen; only its id is read (to show each alert once).
 */
data class Alert(val id: Long = 0)
