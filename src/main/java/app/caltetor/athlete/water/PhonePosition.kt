package app.caltetor.athlete.water

/** Where the phone is riding for this trace. */
enum class PhonePosition(val key: String) {
    /**
     * Keys are separate from entry names, so renaming an entry leaves its key unchanged.
     */
    Boat("boat"),
    Body("body"),
    Cox("cox"),
    ;
}
