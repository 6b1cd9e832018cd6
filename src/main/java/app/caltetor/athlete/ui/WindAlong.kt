package app.caltetor.athlete.ui

/** Wind along the direction of travel. */
enum class WindAlong { Tail, Head, Calm }
