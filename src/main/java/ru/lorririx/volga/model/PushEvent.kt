/*
 * Closed set of push events, so a when over them can be exhaustive.
 */
package ru.lorririx.volga.model

sealed class PushEvent {
    data class ScreenEvent(val deepScreen: String) : PushEvent()
    object UpdateBalanceEvent : PushEvent()
}
