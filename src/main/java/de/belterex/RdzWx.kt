/*
 * Cordova plugin starting its PredictHandler at initialization and stopping it on destroy.
 */
package de.belterex

import org.apache.cordova.CordovaPlugin

class RdzWx : CordovaPlugin() {

    val predictHandler = PredictHandler()

    override fun pluginInitialize() {
        predictHandler.initialize(this)
    }

    override fun onDestroy() {
        predictHandler.stop()
    }
}
