/*
 * Drives RdzWx through binding, prediction, service loss and shutdown under Robolectric, then
 * checks the logged results in order.
 */
package de.belterex

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import de.belterex.rdzwx_predict.rdzwxPredictService
import org.apache.cordova.CordovaInterface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RdzWxTest {

    @Test
    fun bindsPredictsLosesServiceAndStops() {
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val application = shadowOf(host.application)
        val component = ComponentName(PredictHandler.PACKAGE_NAME, PredictHandler.SERVICE_NAME)
        application.setComponentNameAndServiceForBindService(component, rdzwxPredictService())
        val plugin = RdzWx()
        // Sets the Cordova host by hand, since nothing else assigns the lateinit cordova before
        // pluginInitialize.
        plugin.cordova = object : CordovaInterface { override val activity = host }
        val predict = { plugin.predictHandler.performPrediction(48.1, 11.6) }

        plugin.pluginInitialize()
        // Runs queued main-looper tasks so Robolectric delivers the bind callback before the first
        // prediction.
        shadowOf(Looper.getMainLooper()).idle()
        predict()
        // single() fails unless exactly one connection is bound; calling onServiceDisconnected
        // simulates the service dying.
        application.boundServiceConnections.single().onServiceDisconnected(component)
        predict()
        plugin.onDestroy()
        predict()

        // Only messages containing "result is" are compared, in the order they were logged.
        assertEquals(
            listOf("remote result is 1.0,2.0", "onPerform result is 48.1,11.6",
                "onPerform result is null", "onPerform result is Service not bound!"),
            ShadowLog.getLogs().map { it.msg }.filter { "result is" in it }
        )
    }
}
