/*
 * Wraps one TreadmillData record so it can be passed wherever a MachineInput is expected.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput

data class FtmsTreadmillInput(val data: TreadmillData) : MachineInput
