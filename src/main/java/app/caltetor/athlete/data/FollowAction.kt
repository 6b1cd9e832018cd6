package app.caltetor.athlete.data

/** The follow verb offered from the current follow state (the toggle button). */
enum class FollowAction { Follow, Withdraw, Unfollow }
