package app.caltetor.core.ftms

/** Joins Treadmill Data notifications split by the "More Data" flag into records. */
class TreadmillAssembler {
    private var pending: TreadmillData? = null

    fun accept(bytes: ByteArray): TreadmillData? {
        if (bytes.size < 2) return null
        val part = TreadmillData.parse(bytes)
        val merged = pending?.merge(part) ?: part
        if ((bytes[0].toInt() and 1) == 1) {
            pending = merged
            return null
        }
        pending = null
        return merged
    }
}
