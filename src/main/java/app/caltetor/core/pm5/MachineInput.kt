package app.caltetor.core.pm5

/** One reading from an indoor machine, as its monitor's inputs() emits it. */
interface MachineInput
