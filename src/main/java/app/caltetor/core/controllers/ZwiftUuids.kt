package app.caltetor.core.controllers

/** Services of Zwift-protocol controllers, lower-case. */
object ZwiftUuids {
    val SERVICES = listOf("00000001-19ca-4651-86e5-fa29dcdd09d1")
}
