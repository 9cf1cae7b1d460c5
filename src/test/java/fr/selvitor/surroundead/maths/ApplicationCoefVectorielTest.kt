package fr.selvitor.surroundead.maths

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// LatLng is an Android class: under the Android sandbox like the other tests
@RunWith(RobolectricTestRunner::class)
class ApplicationCoefVectorielTest {
    private val joueur = LatLng(48.0, 2.0)
    private val borders = listOf(1.999f, 2.001f, 47.999f, 48.001f)

    @Test
    fun theSoulIsPushedAwayFromThePlayerByOneStepATapAndStaysInTheZone() {
        val soul = LatLng(48.0003, 2.0)
        val pousse = ApplicationCoefVectoriel().pushOutTheClosestCursedSoul(joueur, soul, borders, 3)
        assertEquals(2.0, pousse.longitude, 1e-12)
        // Each tap pushes by the step shrunk below 0.00005: 0.0003 / 1.05^37.
        assertEquals(0.0003 + 3 * 0.0003 / Math.pow(1.05, 37.0), pousse.latitude - 48.0, 1e-9)

        assertEquals(soul, ApplicationCoefVectoriel().pushOutTheClosestCursedSoul(joueur, soul, borders, 0))

        val auBord = LatLng(48.00098, 2.0)
        val retenue = ApplicationCoefVectoriel().pushOutTheClosestCursedSoul(joueur, auBord, borders, 20)
        assertEquals(true, retenue.latitude <= 48.001f && retenue.latitude > auBord.latitude - 1e-12)

        // Player and soul both out of the zone: the soul stays where it is.
        val dehors = LatLng(48.0015, 2.0)
        assertEquals(dehors, ApplicationCoefVectoriel().pushOutTheClosestCursedSoul(LatLng(48.0012, 2.0), dehors, borders, 3))
    }
}
