/*
 * Messaging connection state: connecting, connected with a client, or unavailable for a reason.
 */
package app.caltetor.core.messaging

sealed interface MessagingState {
    data object Connecting : MessagingState

    class Connected(val messaging: MatrixMessaging) : MessagingState

    data class Unavailable(val reason: Reason) : MessagingState

    enum class Reason { NotSetUp, ConnectionFailed }
}
