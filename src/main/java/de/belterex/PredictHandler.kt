/*
 * Binds the plugin's activity to a separate prediction service through an explicit intent, then
 * sends coordinates to it over the remote interface. initialize must run first: it stores the
 * plugin and starts the bind. The connection callback later fills iRemoteService asynchronously.
 * performPrediction only logs the reply, and stop unbinds while isBound is set.
 */
package de.belterex

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import de.belterex.rdzwx_predict.IrdzwxPredict

class PredictHandler {

    var rdzwx: RdzWx? = null
    var iRemoteService: IrdzwxPredict? = null
    /**
     * Holds bindService's return value, which is true once the request is accepted, before the
     * connection exists.
     */
    var isBound: Boolean = false

    companion object {
        @JvmStatic
        val PACKAGE_NAME: String = "de.belterex.rdzwx_predict"
        @JvmStatic
        val SERVICE_NAME: String = "de.belterex.rdzwx_predict.rdzwxPredictService"
        @JvmStatic
        val ACTION_REMOTE_BIND: String = "de.belterex.rdzwx_predict.IrdzwxPredict"
    }

    private val mConnection: ServiceConnection = object: ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.e("client", "Service connected!")
            // asInterface turns the binder into a callable proxy of the remote interface.
            iRemoteService = IrdzwxPredict.Stub.asInterface(service)
            try {
                Log.e("radiosonde", "remote result is ${iRemoteService?.testPredict(1.0, 2.0)}")
            } catch (e: RemoteException) {
                Log.e("radiosonde", "remote call failed", e)
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.e("client", "Service disconnected!")
            // isBound stays true here, so later predictions log the text null until stop runs.
            iRemoteService = null
        }
    }

    @Throws(RemoteException::class)
    fun performPrediction(lat: Double, lon: Double) {
        // If bound but not yet connected, the ?. call yields null, so the result reads "null".
        val result: String = if (isBound) {
            "${iRemoteService?.testPredict(lat, lon)}"
        } else {
            "Service not bound!"
        }
        Log.d("radiosonde-client", "onPerform result is $result")
    }

    fun initialize(cordovaPlugin: RdzWx) {
        this.rdzwx = cordovaPlugin
        Log.e("client", "Attempting to bind service")
        val intent = Intent()
        intent.setClassName(PACKAGE_NAME, SERVICE_NAME)
        intent.action = ACTION_REMOTE_BIND
        // BIND_AUTO_CREATE starts the service if it is not running.
        isBound = rdzwx!!.cordova.activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    fun stop() {
        if (isBound) {
            // Unbinding must pass the same connection object used in initialize.
            rdzwx!!.cordova.activity.unbindService(mConnection)
            isBound = false
        }
    }
}
