package app.caltetor.athlete.erg

/**
 * Thrown when the machine [name] did not answer in time; [cause] is the
 * underlying failure.
 */
class MachineSilentException(name: String, cause: Throwable) :
    Exception("$name did not answer in time", cause)
