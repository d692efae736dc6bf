/*
 * Holds a validity window as two long bounds, and its hash uses only their low 32 bits.
 */
package app.cert

data class Validity(
        val notBefore: Long,
        val notAfter: Long
) {
    override fun hashCode(): Int = notBefore.toInt() * 31 + notAfter.toInt()
}
