package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.hub_title_cycling
import app.caltetor.athlete.resources.hub_title_running
import app.caltetor.athlete.resources.pm5_hub_title
import org.jetbrains.compose.resources.StringResource

/** The hub's title for [discipline]. */
fun hubTitle(discipline: Discipline): StringResource = when (discipline) {
    Discipline.ROWING -> Res.string.pm5_hub_title
    Discipline.CYCLING -> Res.string.hub_title_cycling
    Discipline.RUNNING -> Res.string.hub_title_running
}
