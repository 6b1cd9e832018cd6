/*
 * Picks a DeckelState from a MyDeckel; the order of checks decides which one wins.
 */
@file:JvmName("DeckelStateKt")

package app.caltetor.athlete.ui

import app.caltetor.proto.v1.stwrd.MyDeckel

internal fun deckelState(d: MyDeckel): DeckelState = when {
    // With nothing running the result is House, even when event tabs exist.
    d.running.isEmpty() -> DeckelState.House(d.house_tab)
    d.event_tabs.isNotEmpty() -> DeckelState.EventTabs(d.event_tabs, d.house_tab)
    else -> DeckelState.EventRunning(d.running.first().title, d.house_tab)
}
