package de.belterex.rdzwx_predict;

interface IrdzwxPredict {
    String testPredict(double lat, double lon);
}
