/*
 * Lists the kinds of recording that a status can be shown for.
 */
package app.caltetor.athlete.recording

enum class RecordingUse { Erg, MorningHrv, WaterTrace, Water, Strength }
