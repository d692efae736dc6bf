/*
 * Request body pairing a phone with a code. Unlike the other requests here, both fields are var,
 * so they can be changed after construction.
 */
package ru.lorririx.volga.api.request

data class RegisterApproveRequest(
    var phone: String,
    var code: String)
