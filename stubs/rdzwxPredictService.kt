// Stand-in for the prediction app's service.
package de.belterex.rdzwx_predict

class rdzwxPredictService : IrdzwxPredict.Stub() {
    override fun testPredict(lat: Double, lon: Double): String = "$lat,$lon"
}
