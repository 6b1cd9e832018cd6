/*
 * Identifies the file a finished capture yields, by path, name and byte count.
 */
package app.caltetor.athlete.water

data class TraceFile(val path: String, val name: String, val bytes: Long)
