/*
 * Generates 500 pseudos and checks that each splits into six to ten letters, each allowed by
 * AllTabs after the one before, plus an optional number from 1 to 200.
 */
package fr.selvitor.surroundead.pseudoAleatoire

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Kotlin's Random reads android.os.Build when it is on the class path: under the Android sandbox
@RunWith(RobolectricTestRunner::class)
class PseudoAleatoireTest {
    @Test
    fun aPseudoHasSixToTenLettersEachAllowedAfterTheOneBeforeAndMaybeANumber() {
        val pseudos = List(500) { makePseudoRandom() }
        for (pseudo in pseudos) {
            val lettres = pseudo.takeWhile { it.isLetter() }
            val nombre = pseudo.drop(lettres.length)
            assertTrue(pseudo, lettres.length in 6..10)
            assertTrue(pseudo, lettres.zipWithNext().all { (a, b) -> b in AllTabs[a]!! })
            assertTrue(pseudo, nombre.isEmpty() || nombre.toInt() in 1..200)
        }
        // Among the 500 pseudos, at least one must end with a number and at least one with a
        // letter.
        assertTrue(pseudos.any { it.last().isDigit() } && pseudos.any { it.last().isLetter() })
    }
}
