package app.io.buffer

import t8.f_2
import t8.i_2

private val HEX_CHARS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)

/** Returns the lowercase hexadecimal digit characters. */
internal val hexChars: CharArray get() = HEX_CHARS

/** Returns the UTF-16 character index of the [codePointIndex]-th code point, or -1 if the bytes are rejected first. */
internal fun utf8ByteToCharIndex(bs: ByteArray, codePointIndex: Int): Int = utf8CodePointIndex(bs, codePointIndex)

/** Returns the decimal value for [char], a value of 0-9, a-f, or A-F, and throws otherwise. */
internal fun hexDigitValue(char: Char): Int = parseHexDigit(char)

/**
 * Returns the UTF-16 character index of the [codePointIndex]-th code point. Returns -1 when a
 * malformed sequence or a control character other than '\n' and '\r' comes before it.
 */
private fun utf8CodePointIndex(bs: ByteArray, codePointIndex: Int): Int {
    // Every branch checks for the requested code point before validating it, so the target itself
    // is found even if it is malformed or a rejected control character.
    val size = bs.size

    var i = 0
    var codePointNumber = 0
    var charIndex = 0

    while (i < size) {
        val b0 = bs[i].toInt()
        if (b0 >= 0) {
            // 1-byte UTF-8 sequence
            if (codePointNumber++ == codePointIndex) return charIndex
            // Only '\n' and '\r' pass among control characters; any other reaches -1 once it lies
            // before the requested index.
            if (b0 != '\n'.code && b0 != '\r'.code && (b0 in 0..31 || b0 in 127..159) || b0 == 0xFFFD) return -1
            // charIndex counts UTF-16 units; code points above U+FFFF take two.
            charIndex += if (b0 < 0x10000) 1 else 2
            i++

            // Consume the following ASCII bytes in a tight loop.
            while (i < size && bs[i] >= 0) {
                val b = bs[i++].toInt()
                if (codePointNumber++ == codePointIndex) return charIndex
                if (b != '\n'.code && b != '\r'.code && (b in 0..31 || b in 127..159) || b == 0xFFFD) return -1
                charIndex += if (b < 0x10000) 1 else 2
            }
        } else if (b0 shr 5 == -2) {
            // 2-byte UTF-8 sequence
            if (size <= i + 1) {
                // A sequence cut short by the end of the array can still be the target, so its
                // start index is returned.
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b1 = bs[i + 1].toInt()
            if (b1 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // The constant cancels the sign extension and the 110/10 marker bits. Example: C3 A9
            // gives 0xFFFFFFA9 xor 0x0F80 xor 0xFFFFF0C0 = 0xE9.
            val codePoint = b1 xor 0x0F80 xor (b0 shl 6)
            // Reject overlong encodings.
            if (codePoint < 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            if (codePointNumber++ == codePointIndex) return charIndex
            if (codePoint != '\n'.code && codePoint != '\r'.code && (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xFFFD) return -1
            charIndex += if (codePoint < 0x10000) 1 else 2
            i += 2
        } else if (b0 shr 4 == -2) {
            // 3-byte UTF-8 sequence
            if (size <= i + 2) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b1 = bs[i + 1].toInt()
            if (b1 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b2 = bs[i + 2].toInt()
            if (b2 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // Same cancelling trick for 1110/10/10 markers; E2 82 AC yields 0x20AC.
            val codePoint = b2 xor 0xFFFE1F80.toInt() xor (b1 shl 6) xor (b0 shl 12)
            // Reject overlong encodings.
            if (codePoint < 0x800) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // Reject surrogates.
            if (codePoint in 0xD800..0xDFFF) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            if (codePointNumber++ == codePointIndex) return charIndex
            if (codePoint != '\n'.code && codePoint != '\r'.code && (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xFFFD) return -1
            charIndex += if (codePoint < 0x10000) 1 else 2
            i += 3
        } else if (b0 shr 3 == -2) {
            // 4-byte UTF-8 sequence
            if (size <= i + 3) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b1 = bs[i + 1].toInt()
            if (b1 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b2 = bs[i + 2].toInt()
            if (b2 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            val b3 = bs[i + 3].toInt()
            if (b3 and 0xC0 != 0x80) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // Same trick for 11110/10/10/10 markers; F0 9F 98 80 yields 0x1F600.
            val codePoint = b3 xor 0x381F80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
            // Values above U+10FFFF are outside Unicode and rejected.
            if (codePoint > 0x10FFFF) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // Reject surrogates.
            if (codePoint in 0xD800..0xDFFF) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            // Reject overlong encodings.
            if (codePoint < 0x10000) {
                if (codePointNumber == codePointIndex) return charIndex
                return -1
            }
            if (codePointNumber++ == codePointIndex) return charIndex
            if (codePoint != '\n'.code && codePoint != '\r'.code && (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xFFFD) return -1
            // Surrogate pair in UTF-16.
            charIndex += if (codePoint < 0x10000) 1 else 2
            i += 4
        } else {
            // A lead byte that fits no pattern, such as a lone continuation byte, stops the walk
            // here.
            if (codePointNumber == codePointIndex) return charIndex
            return -1
        }
    }

    // An index at or beyond the number of code points returns the full UTF-16 length; "ab" with
    // index 5 gives 2.
    return charIndex
}

/** Returns the decimal value for [char], a value of 0-9, a-f, or A-F, and throws otherwise. */
private fun parseHexDigit(char: Char): Int = when (char.code) {
    in 0x30..0x39 -> char.code - 0x30
    in 0x61..0x66 -> char.code - 0x61 + 10
    in 0x41..0x46 -> char.code - 0x41 + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $char")
}

fun i_2.commonWrite(buffer: f_2, offset: Int, byteCount: Int) {
    buffer.Y(e(), offset, byteCount)
}
