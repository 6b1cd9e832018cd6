package app.caltetor.core.ftms

/** The Spin Down Status values of Machine Status, in code order from 1. */
enum class SpinDownStatus { REQUESTED, SUCCESS, ERROR, STOP_PEDALING }
