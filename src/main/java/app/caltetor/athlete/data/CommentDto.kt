package app.caltetor.athlete.data

/** A session comment. [user] may be absent, so it's nullable. */
data class CommentDto(
  val id: String,
  val comment: String,
  val user: UserBriefDto? = null,
  val insertedAt: String? = null
)
