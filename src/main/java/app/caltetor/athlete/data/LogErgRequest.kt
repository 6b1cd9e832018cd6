/*
 * Erg result request: organizationId, testType and performedAt are required; measurements default
 * to null.
 */
package app.caltetor.athlete.data

data class LogErgRequest(
    val organizationId: String,
    val testType: String,
    val performedAt: String,
    val timeSeconds: Double? = null,
    val distance: Double? = null,
    val strokeRate: Int? = null,
    val weightKg: Double? = null,
)
