package app.io.buffer

import t8.b_2
import t8.f_2
import t8.s_2
import t8.w_2

internal val HEX_DIGITS: ByteArray = b_2.a("0123456789abcdef")

/**
 * The newline > 0 check keeps the lookback at newline - 1 from going negative when the line is
 * empty; a preceding '\r' makes the terminator two bytes long.
 */
internal fun f_2.readUtf8Line(newline: Long): String = when {
    newline > 0 && N(newline - 1) == '\r'.code.toByte() -> {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = a(newline - 1L)
        skip(2L)
        result
    }
    else -> {
        // Read everything until '\n', which might be the last byte of the buffer.
        val result = a(newline)
        skip(1L)
        result
    }
}

/**
 * Walks the trie of [options] over the buffered bytes. Returns the index of the matched option,
 * -1 if none matches, or -2 when [selectTruncated] is set and the buffer ends inside an option.
 */
internal fun f_2.selectPrefix(options: s_2, selectTruncated: Boolean = false): Int {
    // With no buffered bytes nothing can match, so this returns the same "no match" or "truncated"
    // code as running out of input later.
    val head = a ?: return if (selectTruncated) -2 else -1
    var s: w_2? = head
    var data: ByteArray = head.a
    var pos: Int = head.b
    var limit: Int = head.c

    val trie = options.f()
    var stringIndex = 0
    var result: Int = -1

    navigateTrie@
    while (true) {
        // Each node starts with a pair: a byte count (negative for a scan node) or choice count
        // (select node), then an option index, or -1 when none ends here.
        val codePointOrNegativeLen = trie[stringIndex++]
        val next = trie[stringIndex++]
        if (next != -1) {
            // Remembers the longest option matched so far; it is returned when a later byte fails
            // to match.
            result = next
        }

        val nextStep: Int

        if (s == null) {
            break@navigateTrie
        } else if (codePointOrNegativeLen < 0) {
            // Scan node: a run of bytes that must all match.
            val trieLimit = stringIndex + -codePointOrNegativeLen
            while (true) {
                val segmentByte = data[pos++].toInt() and 0xff
                if (segmentByte != trie[stringIndex++]) return result
                val scanComplete = stringIndex == trieLimit

                if (pos == limit) {
                    s = s!!.f!!
                    pos = s.b
                    data = s.a
                    limit = s.c
                    // Coming back around to head means every buffered byte has been read.
                    if (s === head) {
                        // Input ended partway through a scan run, so the match is incomplete.
                        if (!scanComplete) break@navigateTrie // We were exhausted!
                        s = null
                    }
                }

                if (scanComplete) {
                    nextStep = trie[stringIndex]
                    break
                }
            }
        } else {
            // Select node: one byte matched against several choices.
            val selectChoiceCount = codePointOrNegativeLen
            val segmentByte = data[pos++].toInt() and 0xff
            val selectLimit = stringIndex + selectChoiceCount
            while (true) {
                if (stringIndex == selectLimit) return result

                if (segmentByte == trie[stringIndex]) {
                    nextStep = trie[stringIndex + selectChoiceCount]
                    if (pos == limit) {
                        s = s!!.f!!
                        pos = s.b
                        data = s.a
                        limit = s.c
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }

                stringIndex++
            }
        }

        // A non-negative step is the index of a fully matched option; a negative one is the
        // negated trie offset of the next node.
        if (nextStep >= 0) return nextStep

        stringIndex = -nextStep
    }

    // Reached only when input ran out before the trie settled on an option.
    if (selectTruncated) return -2

    return result
}
