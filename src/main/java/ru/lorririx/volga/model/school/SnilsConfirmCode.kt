/*
 * Gson model carrying a single confirmation code string, empty by default.
 */
package ru.lorririx.volga.model.school

data class SnilsConfirmCode(val code: String = "")
