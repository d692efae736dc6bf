package util

/** Defensive copies of key material (securitykeys Public/PrivateSecurityKey). */
object ByteArrays {

    @JvmStatic
    fun copy(bytes: ByteArray?): ByteArray? = bytes?.copyOf()
}
