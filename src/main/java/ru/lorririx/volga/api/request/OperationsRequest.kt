package ru.lorririx.volga.api.request

/**
 * Body of the operations history request; the app sends no filter, so it is the empty object.
 */
class OperationsRequest
