/*
 * Describes a user profile. Only the id must be supplied, and every other field has a default,
 * including follow state None and an empty activity list.
 */
package app.caltetor.athlete.data

data class UserProfileDto(
  val id: String,
  val locked: Boolean = false,
  val firstName: String? = null,
  val lastName: String? = null,
  val lockedName: String? = null,
  val bio: String? = null,
  val location: String? = null,
  val followerCount: Int? = null,
  val followingCount: Int? = null,
  val followState: FollowState = FollowState.None,
  val approvesFollowers: Boolean = true,
  val recentActivities: List<ProfileActivityDto> = emptyList(),
) {
  /**
   * A non-null lockedName always wins. Otherwise the present name parts are joined, and a blank
   * join gives null rather than an empty string.
   */
  val name: String?
    get() = lockedName ?: listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { null }
}
