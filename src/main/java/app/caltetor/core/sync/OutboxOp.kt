/*
 * Identifies a queued outgoing operation by the client reference string it carries.
 */
package app.caltetor.core.sync

interface OutboxOp {
    val clientRef: String
}
