/*
 * Keys a reload. Each new n restarts the load, and manual shows the refresh indicator.
 */
package app.caltetor.athlete.ui

data class LoadTrigger(val n: Int, val manual: Boolean)
