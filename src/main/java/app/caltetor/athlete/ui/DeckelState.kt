/*
 * Three states, each also carrying the house tab, which may be null: house only, a list of event
 * tabs, or the title of one running event.
 */
package app.caltetor.athlete.ui

import app.caltetor.proto.v1.stwrd.EventDeckel
import app.caltetor.proto.v1.stwrd.HouseTab

sealed interface DeckelState {
    data class House(val tab: HouseTab?) : DeckelState
    data class EventTabs(val tabs: List<EventDeckel>, val house: HouseTab?) : DeckelState
    data class EventRunning(val title: String, val house: HouseTab?) : DeckelState
}
