/*
 * Holds one URL from a response, defaulting to empty.
 */
package ru.lorririx.volga.model

data class UrlResponse(
  val url: String = ""
)
