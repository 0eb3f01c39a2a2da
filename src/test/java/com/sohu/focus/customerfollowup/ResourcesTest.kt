/*
 * Scans the main sources for R.layout, R.drawable, R.mipmap and R.font names. For each name it
 * checks the resource table's id against the generated R class, then loads it: layouts are
 * inflated, drawables are fetched and fonts are loaded. Drawables passed to painterResource must
 * be vectors or bitmaps. Each test gathers every failure before asserting, so one run lists all
 * broken names, sorted.
 */
package com.sohu.focus.customerfollowup

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every layout, drawable, mipmap and font the code names (R.layout.x, R.drawable.x, ... in src/main/java)
 * is in the app's resource apk under R.java's id and loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * The app theme lets layouts and drawables that use theme attributes resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)

    /** Names of [type] used in the sources, and the ones written inside painterResource(...). */
    private fun namesInCode(type: String): Pair<Set<String>, Set<String>> {
        val all = mutableSetOf<String>()
        val painted = mutableSetOf<String>()
        // Matches R.type.name when R is not preceded by a word character or a dot, or when it
        // comes right after customerfollowup. So android.R.layout.simple_list_item_1 is skipped,
        // while com.sohu.focus.customerfollowup.R.drawable.x counts.
        val ref = Regex("""(?:(?<![\w.])|(?<=customerfollowup\.))R\.$type\.(\w+)""")
        File("src/main/java").walk().filter { it.isFile && (it.extension == "kt" || it.extension == "java") && it.name != "R.java" }
            .forEach { file ->
                val text = file.readText()
                ref.findAll(text).forEach { all += it.groupValues[1] }
                Regex("""painterResource\(""").findAll(text).forEach { m ->
                    ref.findAll(text.substring(m.range.last, minOf(text.length, m.range.last + 160))).forEach { painted += it.groupValues[1] }
                }
            }
        // The source path is relative to the working directory. A wrong directory would find
        // nothing and let every test pass with nothing checked.
        assertTrue("no R.$type names found: run from the project folder", all.isNotEmpty())
        return all to painted
    }

    /** The id aapt gave [name], checked against R.java's. */
    private fun idOf(type: String, name: String): Int {
        // The nested R class, such as R$layout, is loaded by name, and its static field is read.
        val expected = Class.forName("${R::class.java.name}\$$type").getField(name).getInt(null)
        // getIdentifier gives 0 for a name missing from the apk, which fails the comparison.
        val actual = context.resources.getIdentifier(name, type, context.packageName)
        assertEquals("R.$type.$name: id in the resource apk", expected, actual)
        return actual
    }

    @Test
    fun everyLayoutTheCodeNamesInflates() {
        val failures = namesInCode("layout").first.sorted().mapNotNull { name ->
            runCatching {
                // A FrameLayout parent with attachToRoot false lets the root's layout attributes
                // be read without adding the view anywhere.
                LayoutInflater.from(context).inflate(idOf("layout", name), FrameLayout(context), false)
            }.exceptionOrNull()?.let { "$name: $it" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyDrawableTheCodeNamesLoads() {
        val failures = listOf("drawable", "mipmap").flatMap { type ->
            val (names, painted) = namesInCode(type)
            names.sorted().mapNotNull { name ->
                runCatching {
                    // !! turns a null drawable into a recorded failure rather than a crash of the
                    // loop.
                    val drawable = AppCompatResources.getDrawable(context, idOf(type, name))!!
                    // Compose's painterResource draws only vectors and bitmaps
                    if (name in painted) check(drawable is VectorDrawable || drawable is BitmapDrawable) { "painterResource can't draw $drawable" }
                }.exceptionOrNull()?.let { "$type/$name: $it" }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyFontTheCodeNamesLoads() {
        val failures = namesInCode("font").first.sorted().mapNotNull { name ->
            runCatching { ResourcesCompat.getFont(context, idOf("font", name))!! }.exceptionOrNull()?.let { "$name: $it" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
