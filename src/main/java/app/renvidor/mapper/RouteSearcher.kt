/*
 * Filters items by query tokens: runs of digits, lowercase or uppercase Latin letters, or
 * lowercase or uppercase Cyrillic letters. An item is kept only if each query token equals,
 * ignoring case, a whole token of its string form. So "12a" matches "12A", but "1" does not match
 * "12".
 */
package app.renvidor.mapper

import java.util.regex.Pattern

class RouteSearcher {

    private val tokenPattern: Pattern = Pattern.compile("\\d+|[a-z]+|[A-Z]+|[а-я]+|[А-Я]+")

    private fun containsToken(str: String, token: String): Boolean {
        val matcher = tokenPattern.matcher(str)

        while (matcher.find()) {
            if (matcher.group().equals(token, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    fun <T> filterRoutes(routes: List<T>, query: String, mapperToStr: (route: T) -> String): List<T> {

        val tokens = mutableListOf<String>()
        val tokenMatcher = tokenPattern.matcher(query)
        while (tokenMatcher.find()) {
            tokens.add(tokenMatcher.group())
        }

        val filteredRoutes = mutableListOf<T>()

        for (route in routes) {
            // With no tokens, for example an empty query, all() is true and every route is kept.
            val allTokensMatched = tokens
                    .map { containsToken(mapperToStr(route), it) }
                    .all { it }

            if (allTokensMatched) {
                filteredRoutes.add(route)
            }
        }
        return filteredRoutes
    }

}
