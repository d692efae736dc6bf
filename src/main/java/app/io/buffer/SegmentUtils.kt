package app.io.buffer

import t8.y_2

/**
 * Returns the index of [element] in this sorted array or `-insertionPoint - 1` if this array does not contain the
 * element.
 */
internal fun IntArray.binarySearch(
    element: Int,
    fromIndex: Int,
    toIndex: Int
): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // ushr(1) keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = get(mid)

        if (midVal < element) {
            low = mid + 1
        } else if (midVal > element) {
            high = mid - 1
        } else {
            return mid // key found
        }
    }
    return -(low + 1) // key not found
}

/**
 * Returns the index of the segment that contains the byte at [pos].
 */
internal fun y_2.segment(pos: Int): Int {
    // Searching pos + 1 returns the first entry greater than pos. Entries [3, 7]: pos 2 finds 3 at
    // 0; pos 3 misses, insertion point 1 gives 1.
    val index = y().binarySearch(pos + 1, 0, z().size)

    return if (index < 0) index.inv() else index
}
