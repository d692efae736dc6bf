/*
 * Turns a string into a lowercase hex string. The string's UTF-8 bytes are fed through the object
 * returned by m9.b_2(), and the bytes it writes back are formatted.
 */
package app.common

class DigestUtils {
    companion object {
        fun hash(stringToDigest: String): String {
            val inputBytes = stringToDigest.toByteArray(Charsets.UTF_8)

            val digest = m9.b_2()
            digest.b(inputBytes, 0, inputBytes.size)
            val len = digest.e()
            val resBuf = ByteArray(len)
            digest.a(resBuf, 0)
            val result = StringBuilder()
            // format the hash value into a hex string
            for (i in 0 until len) {
                // %02X gives two digits per byte, negative bytes included: byte -1 prints as FF,
                // so the result is 2 × len characters long before lowercasing.
                result.append(String.format("%02X", resBuf[i]))
            }
            return result.toString().lowercase()
        }
    }
}
