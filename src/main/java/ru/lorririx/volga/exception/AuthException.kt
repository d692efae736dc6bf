package ru.lorririx.volga.exception

/**
 * No signed-in account, or the server answered HTTP 401 for the current one.
 */
class AuthException : RuntimeException("Not authorised")
