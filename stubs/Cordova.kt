// Stand-in for the Cordova host.
package org.apache.cordova

import android.app.Activity

/**
 * Declares only activity; Cordova's real CordovaInterface also offers getThreadPool,
 * startActivityForResult and more.
 */
interface CordovaInterface {
    val activity: Activity
}

open class CordovaPlugin {
    lateinit var cordova: CordovaInterface

    open fun pluginInitialize() {}

    open fun onDestroy() {}
}
