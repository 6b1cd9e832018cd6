package app.caltetor.athlete.data

/**
 * Shared daily-check-in submit rules: whether a check-in is "flagged" and which reasons to send.
 */
object CheckinRules {
  /**
   * The subjective-factor keys, in canonical order. The "reasons you feel this way" list is sent in THIS order —
   * see [reasonsToSend].
   */
  val REASONS = listOf(
    "illness", "injury_pain", "poor_sleep", "travel", "school_work",
    "personal", "menstrual_cycle", "heat_cold", "other"
  )

  /**
   * A check-in is flagged when any of sleep/mood/motivation is ≤ 2 OR any of stress/soreness/fatigue is ≥ 4.
   * Null fields are ignored — a partially-answered check-in only flags on what's set.
   */
  fun anyLow(sleep: Int?, mood: Int?, motivation: Int?, stress: Int?, soreness: Int?, fatigue: Int?): Boolean {
    // Example: sleep 3, mood 2 flags; sleep 3 with the other two null does not.
    val lowLife = listOf(sleep, mood, motivation).any { it != null && it <= 2 }
    // These scales run the other way, so high values flag. Example: stress 4 flags even when
    // sleep, mood and motivation are all 5.
    val highStimuli = listOf(stress, soreness, fatigue).any { it != null && it >= 4 }
    return lowLife || highStimuli
  }

  /**
   * The reasons to send: none when the check-in isn't flagged; otherwise the [picked] keys filtered to the
   * canonical [REASONS] order, so this `filter`s over [REASONS] rather than mapping the picks through.
   */
  fun reasonsToSend(picked: Set<String>, low: Boolean): List<String> =
    if (low) REASONS.filter(picked::contains) else emptyList()
}
