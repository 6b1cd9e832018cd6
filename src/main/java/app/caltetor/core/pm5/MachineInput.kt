package app.caltetor.core.pm5

/** One reading from an indoor machine, as its monitor's inputs() emits it. */
interface MachineInput

/** One PM5 rowing notification. */
data class Pm5Input(val notification: Pm5Notification) : MachineInput

/** A once-a-second tick, for machines that only report when they move. */
object MachineTick : MachineInput
