package app.caltetor.athlete.ui

/**
 * `n` is a sequence number so that each trigger differs from the previous one,
 * `manual` marks a manually requested trigger.
 */
data class FeedTrigger(val n: Int, val manual: Boolean)
