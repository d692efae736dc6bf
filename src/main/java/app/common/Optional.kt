/*
 * Holds a single nullable value; as a data class, two instances are equal when their values are
 * equal.
 */
package app.common

data class Optional<T>(val value: T?)
