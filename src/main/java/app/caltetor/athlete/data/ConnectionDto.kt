/*
 * Holds one provider connection's status, timestamps and sync progress as an immutable value.
 */
package app.caltetor.athlete.data

/**
 * Only provider and status are required; other fields default to null, zero or false.
 */
data class ConnectionDto(
    val provider: String,
    val status: String,
    val connectedAt: String? = null,
    val lastSyncedAt: String? = null,
    val syncStatus: String? = null,
    val syncError: String? = null,
    val totalSyncedCount: Int = 0,
    val dataRemains: Boolean = false,
)
