/*
 * Describes a coach who is identified by id; either name part may be absent and then defaults to
 * null.
 */
package app.caltetor.athlete.data

data class CoachDto(
  val id: String,
  val firstName: String? = null,
  val lastName: String? = null
)
