/*
 * Splits vehicle plate strings into a spaced main part and a region suffix.
 */
package app.route.search

internal class PlateNumberFormatter {

    companion object {
        private val plateRegexA : Regex = Regex("[A-Za-zА-Яа-я][0-9]{3}[A-Za-zА-Яа-я]{2}[0-9]{2,3}")
        private val plateRegexB : Regex = Regex("[A-Za-zА-Яа-я]{2}[0-9]{3}[0-9]{2,3}")
    }

    fun formatPlateNumber(value: String) : String {
        // Matches the whole string as one letter, three digits, two letters, then two or three
        // digits. A123BC18 gives "A 123 BC" with region 18.
        if (value.matches(plateRegexA)) {
            val start = value.substring(0, 1)
            val middle = value.substring(1, 4)
            val middleLetters = value.substring(4, 6)
            return "$start $middle $middleLetters"
        }

        var number = value
        // Matches two letters followed by five or six digits. AB12318 gives "AB 123" with region
        // 18, and any other value passes through unchanged.
        if (value.matches(plateRegexB)) {
            val start = value.substring(0, 2)
            val middle = value.substring(2, 5)
            number = "$start $middle"
        }

        // Only values not matching plateRegexA reach this line, and ignoreCase makes a lowercase y
        // change as well.
        return number.replace("Y", "У", true)
    }

    fun extractRegion(value: String) : String {
        if (value.matches(plateRegexA)) return value.substring(6, value.length)
        if (value.matches(plateRegexB)) return value.substring(5, value.length)
        return ""
    }
}
