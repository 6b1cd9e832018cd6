/*
 * Describes a change request; only status has no default, so callers must always supply it.
 */
package app.caltetor.athlete.data

data class ChangeRequestDto(
  val id: String = "",
  val status: String,
  val requestedResponse: String? = null,
  val comment: String? = null,
  val requestedAt: String? = null,
  val decidedAt: String? = null
)
