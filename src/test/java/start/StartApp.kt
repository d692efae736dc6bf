package start

import app.navigation.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.lorririx.volga.ui.root.RootActivity

/**
 * The program's start (the README's start command, not a test): runs the local server, launches the app from
 * its launcher activity, follows it to the root screen and writes what it shows under target/start/. With
 * -Dscreen=<name of a Screen> it then opens that screen through the app's own navigator and writes it too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = AppDriver.startServer()
        try {
            show()
        } finally {
            server.stop()
        }
    }

    private fun show() {
        val shown = AppDriver.launch()
        AppDriver.idle(2000)
        val root = shown.first { it is RootActivity }
        println("root: " + AppDriver.capture(root, "root"))
        shown.drop(shown.indexOf(root) + 1).forEach { println("then: " + AppDriver.capture(it, it.javaClass.simpleName)) }
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: return
        val screen = screenNamed(name)
        val opened = AppDriver.open(root, screen)
        AppDriver.idle(2000)
        println("$name: " + AppDriver.capture(opened, name))
    }

    /** A Screen object, or a Screen class built with its default arguments. */
    private fun screenNamed(name: String): Screen<*> {
        val cls = Screen::class.java.declaredClasses.firstOrNull { it.simpleName == name }
            ?: Screen::class.java.declaredClasses.flatMap { it.declaredClasses.toList() }.first { it.simpleName == name }
        cls.declaredFields.firstOrNull { it.name == "INSTANCE" }?.let { return it.get(null) as Screen<*> }
        return cls.getDeclaredConstructor().newInstance() as Screen<*>
    }
}
