package app.caltetor.core.ftms

/**
 * Joins Rower Data notifications into records: parts flagged "More Data" are held and merged
 * until the part carrying stroke rate and count closes the record.
 */
class FtmsAssembler {
    private var pending: RowerData? = null

    fun accept(bytes: ByteArray): RowerData? {
        if (bytes.size < 2) return null
        val part = RowerData.parse(bytes)
        val merged = pending?.merge(part) ?: part
        if ((bytes[0].toInt() and 1) == 1) {
            pending = merged
            return null
        }
        pending = null
        return merged
    }
}
