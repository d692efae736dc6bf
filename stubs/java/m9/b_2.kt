// STAND-IN: m9.b_2 is the request-signature digest under an obfuscated library name (a BouncyCastle-style
// Digest: b = update(bytes, off, len), e = getDigestSize(), a = doFinal(out, off)). Which algorithm it is
// cannot be told from the code and is not decoded here; this stand-in digests with the JDK's SHA-256 so the
// signing code runs unchanged. The local server (stubs/server) does not check X-Sign.
package m9

import java.security.MessageDigest

class b_2 {
    private val md: MessageDigest = MessageDigest.getInstance("SHA-256")

    /** update(in, inOff, len) */
    fun b(input: ByteArray, off: Int, len: Int) = md.update(input, off, len)

    /** getDigestSize() */
    fun e(): Int = md.digestLength

    /** doFinal(out, outOff): writes the digest and resets; returns its length. */
    fun a(out: ByteArray, off: Int): Int {
        val d = md.digest()
        System.arraycopy(d, 0, out, off, d.size)
        return d.size
    }
}
