/*
 * Holds a user id with optional name parts and a display name that never comes out blank.
 */
package app.caltetor.athlete.data

data class UserBriefDto(
  val id: String,
  val firstName: String? = null,
  val lastName: String? = null,
) {
  /**
   * Joins whichever name parts are present with a space, so "Ana" and null give "Ana", and a blank
   * result falls back to "Athlete".
   */
  val displayName: String
    get() = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { "Athlete" }
}
