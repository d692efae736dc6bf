package app.root

/**
 * The root screen as its tab fragments see it: the bottom bar and the bottom inset the bar and the
 * ticket sheet leave. The inset listener is called under three names; they are one listener list.
 */
interface RootView {
    fun setBottomBarVisible(visible: Boolean)

    fun addBottomInsetListener(listener: (Int) -> Unit)

    fun removeBottomInsetListener(listener: (Int) -> Unit)

    fun addInsetListener(listener: (Int) -> Unit) = addBottomInsetListener(listener)

    fun removeInsetListener(listener: (Int) -> Unit) = removeBottomInsetListener(listener)

    fun addOnEdgeOffsetListener(listener: (Int) -> Unit) = addBottomInsetListener(listener)

    fun removeOnEdgeOffsetListener(listener: (Int) -> Unit) = removeBottomInsetListener(listener)
}
