/*
 * Builds the menu list when the view model is created. It fetches URLs, maps them to menu items
 * and publishes them through LiveData. A click navigates to the clicked item's own screen.
 */
package menu

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer
import app.menu.items.MenuItem
import app.menu.items.MenuItemsMapper
import app.api.UrlFactory
import javax.inject.Inject

class MenuViewModel @Inject constructor(
        private val urlFactory: UrlFactory,
        private val menuItemsMapper: MenuItemsMapper
) : BaseViewModel() {

    val menuItems = MutableLiveData<List<MenuItem>>()

    override fun dispatchCreate() {
        super.dispatchCreate()
        initMenuItems()
    }

    private fun initMenuItems() {
        addDisposable {
            // Errors are only logged, so menuItems keeps its earlier value, or null if nothing has
            // loaded yet.
            urlFactory.fetchUrls().subscribe(
                    { urls -> menuItems.value = menuItemsMapper.map(urls) },
                    LoggingErrorConsumer()
            )
        }
    }

    fun onItemClick(item: MenuItem) = navigateTo(item.screen())
}
