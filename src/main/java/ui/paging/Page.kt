/*
 * Integer division gives the page index: offset 40 with limit 20 is page 2, next page 3. A zero
 * limit throws at construction.
 */
package ui.paging

data class Page(private val offset: Int, val limit: Int) {

    private val nextPage: Int = pageNumber() + 1

    fun pageNumber(): Int = offset / limit

    fun getNextPage(): Int = nextPage
}
