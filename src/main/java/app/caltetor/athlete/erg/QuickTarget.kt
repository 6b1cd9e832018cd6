package app.caltetor.athlete.erg

import kotlinx.serialization.Serializable

/**
 * What a quick step's level is measured in.
 */
@Serializable
enum class QuickTarget { WATTS, FTP_PERCENT, HEART_RATE_ZONE }
