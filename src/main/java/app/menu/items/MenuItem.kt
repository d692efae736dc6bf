package app.menu.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.navigation.Screen
import ru.datapax.izhevsk.R

/**
 * One cell of the menu grid (R.layout.menu_item: icon, titleLabel) and the screen or page it opens.
 * Also imported as menumodel.MenuItem.
 */
class MenuItem(val title: String, @DrawableRes val iconRes: Int, private val destination: Screen<*>) {

    fun screen(): Screen<*> = destination

    /** Fills a menu_item row; an iconRes of 0 leaves the icon empty. */
    fun bind(view: View) {
        view.findViewById<TextView>(R.id.titleLabel)?.text = title
        view.findViewById<ImageView>(R.id.icon)?.setImageResource(iconRes)
    }
}
