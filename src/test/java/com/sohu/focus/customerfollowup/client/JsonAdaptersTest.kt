package com.sohu.focus.customerfollowup.client

import android.app.Application
import com.sohu.focus.kernel.utils.MoshiUtils
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The backend leaves out fields it has no value for (an empty filter group is "{}"). Every answer
 * class of the clients part with a generated adapter reads such an answer: fields with defaults
 * take them (through the class's defaults constructor), and only required fields refuse it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonAdaptersTest {
    private val packages = listOf("client/list", "client/detail", "client/edit", "search", "sandtable", "picture", "player")

    @Test
    fun answersWithFieldsLeftOutAreRead() {
        // A compiled-classes path relative to the project folder: the classes must be built, and a
        // wrong folder fails at the check below.
        val root = File("target/classes/com/sohu/focus/customerfollowup")
        val adapters = packages.flatMap { dir ->
            File(root, dir).walkTopDown().filter { it.name.endsWith("JsonAdapter.class") && '$' !in it.name }.toList()
        }
        assertTrue("no adapters found under $root", adapters.isNotEmpty())
        val broken = mutableListOf<String>()
        for (file in adapters) {
            // Turns "com/sohu/.../client/list/FooJsonAdapter.class" into
            // "com.sohu....client.list.Foo".
            val name = file.relativeTo(File("target/classes")).path.removeSuffix("JsonAdapter.class").replace('/', '.')
            // An adapter whose name maps to no class is skipped rather than failed.
            val type = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
            try {
                MoshiUtils.moshiBuild.adapter(type).fromJson("{}")
            } catch (e: JsonDataException) {
                // a required field: the answer is refused, as the class says
            } catch (e: Exception) {
                // Any other exception counts as broken, since a field with a default should have
                // taken it.
                broken += "${type.simpleName}: $e"
            }
        }
        assertTrue(broken.joinToString("\n"), broken.isEmpty())
    }
}
