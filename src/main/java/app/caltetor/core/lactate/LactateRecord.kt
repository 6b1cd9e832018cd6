package app.caltetor.core.lactate

/** One stored measurement: when (epoch seconds) and the lactate in mmol/L. */
data class LactateRecord(val epochSeconds: Long, val mmolPerL: Double)
