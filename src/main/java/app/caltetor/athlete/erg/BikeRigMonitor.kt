package app.caltetor.athlete.erg

private const val MAX_MISSED = 3

internal fun ByteArray.hex(): String =
    joinToString("") { hexByte(it) }

/**
 * Masks to 0..255 so negative bytes print as two digits, e.g. -1 gives "ff".
 */
private fun hexByte(b: Byte): CharSequence =
    (b.toInt() and 0xFF).toString(16).padStart(2, '0')
