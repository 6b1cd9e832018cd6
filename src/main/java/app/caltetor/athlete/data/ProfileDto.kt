package app.caltetor.athlete.data

data class ProfileDto(
    val id: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val weight: Double? = null,
    val ftp: Int? = null,
    val thresholdHr: Int? = null,
    val thresholdPace: Double? = null,
    val timezone: String? = null,
    val unitSystem: String? = null,
    val bio: String? = null,
    val location: String? = null,
    val website: String? = null,
    val ergLightweight: Boolean = false,
    val currentWeight: Double? = null,
    val currentWeightDate: String? = null,
) {
    /** First and last name, or the email when neither is set. */
    val displayName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { email }
}
