package ru.lorririx.volga.exception

import ru.lorririx.volga.model.error.ServerError

/**
 * The server answered with an error body; [serverError] is that body parsed (null when it could not be read).
 */
class ApiErrorException(val serverError: ServerError?, cause: Throwable? = null) :
    RuntimeException(serverError?.message, cause)
