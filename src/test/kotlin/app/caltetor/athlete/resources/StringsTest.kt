/*
 * Reads English texts, then German texts after a qualifier switch, each looked up through the
 * generated Res accessors.
 */
package app.caltetor.athlete.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

/** Texts read back from the .cvr files in both languages, plurals with their argument. */
@RunWith(RobolectricTestRunner::class)
class StringsTest {
    @Before
    fun provider() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    @Test
    fun englishAndGermanTextsComeOutAsWritten() = runBlocking {
        assertEquals("Back", getString(Res.string.common_back))
        // The quantity picks the plural form and the next argument fills the number into it.
        assertEquals("Syncing 3 updates…", getPluralString(Res.plurals.syncing_updates, 3, 3))
        // Switches the qualifiers, so every later lookup in this test resolves the German texts.
        RuntimeEnvironment.setQualifiers("de")
        assertEquals("Zurück", getString(Res.string.common_back))
        assertEquals("Sprache", getString(Res.string.more_language))
        assertEquals("1 Änderung wird noch synchronisiert…", getPluralString(Res.plurals.syncing_updates, 1, 1))
    }
}
