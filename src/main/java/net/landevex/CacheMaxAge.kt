/*
 * Declares per-method cache ages in seconds, online and offline, kept at runtime so they can be
 * looked up by reflection.
 */
package net.landevex

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheMaxAge(val maxAgeSec: Int, val maxAgeSecOffline: Int)
