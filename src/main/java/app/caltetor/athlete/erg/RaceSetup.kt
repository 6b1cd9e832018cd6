package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.RaceCommand

/**
 * The connect-and-warm-up setup commands of a race (`sync`/`prepare`/
 * `warm_up`), recorded in order so exactly this subset can be replayed.
 */
class RaceSetup {
    private val commands = mutableListOf<RaceCommand>()

    fun record(c: RaceCommand) {
        // Other commands are dropped. Repeated setup commands are kept in the order they arrive.
        if (c.command in SETUP) commands += c
    }

    /**
     * Returns a copy, so later recording doesn't change a list already handed out.
     */
    fun replay(): List<RaceCommand> = commands.toList()

    private companion object {
        val SETUP = setOf("sync", "prepare", "warm_up")
    }
}
