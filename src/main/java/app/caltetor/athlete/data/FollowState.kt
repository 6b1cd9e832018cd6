package app.caltetor.athlete.data

/** Your relationship to a viewed user. */
enum class FollowState {
    None,
    Requested,
    Following,
    Self;

    /** The verb for the toggle button, or null when viewing yourself. */
    val action: FollowAction? get() = when (this) {
        None -> FollowAction.Follow
        // A pending request is withdrawn rather than unfollowed, so it gets its own verb.
        Requested -> FollowAction.Withdraw
        Following -> FollowAction.Unfollow
        Self -> null
    }
}
