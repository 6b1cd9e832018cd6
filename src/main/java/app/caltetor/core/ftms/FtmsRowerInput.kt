/*
 * Wraps one assembled Rower Data record as the machine input that FtmsRecorder reads.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput

data class FtmsRowerInput(val data: RowerData) : MachineInput
