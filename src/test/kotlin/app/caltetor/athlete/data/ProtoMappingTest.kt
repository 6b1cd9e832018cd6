package app.caltetor.athlete.data

import app.caltetor.core.club.ClubProfileAnswers
import app.caltetor.core.club.ClubProfileDto
import app.caltetor.core.club.toDto
import app.caltetor.proto.v1.ActivityList
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.proto.v1.Adherence
import app.caltetor.proto.v1.Interval
import app.caltetor.proto.v1.IntervalTargets
import app.caltetor.proto.v1.Profile
import app.caltetor.proto.v1.RaceFuelEntry
import app.caltetor.proto.v1.RaceFuelSchedule
import app.caltetor.proto.v1.RaceFuelStage
import app.caltetor.proto.v1.RacePlan
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutCoach
import app.caltetor.proto.v1.WorkoutSummary
import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.erg.PowerModel
import app.caltetor.proto.v1.health.CreatePainReportRequest
import app.caltetor.proto.v1.health.SportZones
import app.caltetor.proto.v1.health.ZoneBand
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.prediction.RacePrediction
import app.caltetor.proto.v1.prediction.RacePredictions
import app.caltetor.proto.v1.prediction.RaceReference
import app.caltetor.proto.v1.privacy.FollowPolicy
import app.caltetor.proto.v1.social.SaveGoalRequest
import app.caltetor.proto.v1.social.UserProfile
import app.caltetor.proto.v1.strength.LoggedExercise
import app.caltetor.proto.v1.strength.LoggedSet
import app.caltetor.proto.v1.strength.SaveLogRequest
import app.caltetor.proto.v1.tests.LogErgResultRequest
import app.caltetor.proto.v1.timing.TimingSplit
import app.caltetor.proto.v1.wellness.LowScoreReasons
import app.caltetor.proto.v1.wellness.WellnessCheckin
import com.squareup.wire.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import app.caltetor.proto.v1.social.FollowState as ProtoFollowState

// One mapping per proto family, each through the wire as the client and server exchange it.
class ProtoMappingTest {
    private fun <M : Message<M, *>> M.wire(): M = adapter.decode(encode())

    private fun check(cases: List<Pair<Any?, Any?>>) =
        cases.forEachIndexed { i, (mapped, expected) -> assertEquals("case $i", expected, mapped) }

    @Test
    fun serverAnswersReachTheirDtoFieldForField() = check(
        listOf(
            Profile(
                id = "u1", email = "ada@example.com", first_name = "Ada", gender = "f", weight = 72.5, ftp = 250, threshold_hr = 171,
                threshold_pace = 241.0, timezone = "Europe/Berlin", unit_system = "metric", erg_lightweight = true,
                current_weight = 71.5, current_weight_date = "2026-03-01",
            ).wire().toDto() to ProfileDto(
                id = "u1", email = "ada@example.com", firstName = "Ada", gender = "f", weight = 72.5, ftp = 250, thresholdHr = 171,
                thresholdPace = 241.0, timezone = "Europe/Berlin", unitSystem = "metric", ergLightweight = true,
                currentWeight = 71.5, currentWeightDate = "2026-03-01",
            ),
            Workout(
                summary = WorkoutSummary(
                    id = "w1", scheduled_date = "2026-03-02", start_time = "07:00", status = "planned", name = "3x20'",
                    workout_type = "endurance", sport_type = "rowing", target_duration = 3600, target_distance = 12000.0,
                    requested_date = "2026-03-03", reschedule_note = "travel",
                ),
                notes = "steady", intervals = listOf(
                    Interval(
                        type = "work", duration_type = "time", duration_seconds = 1200, target_type = "hr",
                        targets = IntervalTargets(zone = 2, hr_min = 130, hr_max = 150, hr_source = "zones", power_min = 180),
                    ),
                ),
                target_stroke_rate_min = 18, target_stroke_rate_max = 20, target_split_seconds = 125.0, boat_class = "1x",
                coach = WorkoutCoach("c1", "Carl", ""),
            ).wire().toDto() to WorkoutDetailDto(
                id = "w1", scheduledDate = "2026-03-02", startTime = "07:00", status = "planned", name = "3x20'",
                workoutType = "endurance", sportType = "rowing", targetDuration = 3600, targetDistance = 12000.0, notes = "steady",
                intervals = listOf(
                    IntervalDto(
                        type = "work", durationType = "time", durationSeconds = 1200, targetType = "hr",
                        targets = IntervalTargetsDto(zone = 2, hrMin = 130, hrMax = 150, hrSource = "zones", powerMin = 180),
                    ),
                ),
                targetStrokeRateMin = 18, targetStrokeRateMax = 20, targetSplitSeconds = 125.0, boatClass = "1x",
                coach = CoachDto(id = "c1", firstName = "Carl"), requestedDate = "2026-03-03", rescheduleNote = "travel",
            ),
            ActivityList(
                listOf(
                    ActivitySummary(
                        id = "a1", sport_type = "rowing", subtype = "water", name = "Morning row", source_name = "Manual",
                        started_at = "2026-03-01T07:00:00Z", duration = 3900.0, distance = 12500.0, avg_heartrate = 142.0,
                        avg_power = 180.0, recorded_with = listOf("pm5"), adherence = Adherence(score = 87, duration = 90, tss = 80, sport_match = true),
                    ),
                ),
                ActivityList.Pagination(page = 2, per_page = 1, total_count = 3, total_pages = 3),
                listOf(ActivityList.SportTypeCount("rowing", 2), ActivityList.SportTypeCount("running", 1)),
            ).wire().toDto() to ActivitiesResponse(
                listOf(
                    ActivitySummaryDto(
                        id = "a1", sportType = "rowing", subtype = "water", name = "Morning row", sourceName = "Manual",
                        startedAt = "2026-03-01T07:00:00Z", duration = 3900.0, distance = 12500.0, avgHeartrate = 142.0,
                        avgPower = 180.0, recordedWith = listOf("pm5"), adherence = AdherenceDto(score = 87, duration = 90, tss = 80, sportMatch = true),
                    ),
                ),
                ActivitiesPaginationDto(page = 2, perPage = 1, totalCount = 3, totalPages = 3),
                ActivitiesMetaDto(listOf(SportTypeCountDto("rowing", 2), SportTypeCountDto("running", 1))),
            ),
            RacePlan(
                race_id = "r1", race_name = "Lake Marathon", race_date = "2026-06-01",
                fuel_schedule = RaceFuelSchedule(
                    listOf(
                        RaceFuelStage(
                            index = 0, number = 1, name = "Day 1",
                            stops = listOf(
                                RaceFuelStage.Stop(
                                    key = "s1", name = "Aid 1", distance_m = 21000, elapsed_seconds = 6000, clock = "10:40",
                                    bags = listOf(RaceFuelStage.Bag("b1", "Drop bag", listOf(RaceFuelEntry("gel", "Gel", brand = "Acme", quantity = 2)))),
                                ),
                            ),
                        ),
                    ),
                ),
            ).wire().toDto() to RacePlanDetailDto(
                raceId = "r1", raceName = "Lake Marathon", raceDate = "2026-06-01",
                fuelSchedule = RaceFuelScheduleDto(
                    listOf(
                        RaceFuelStageDto(
                            index = 0, number = 1, name = "Day 1",
                            stops = listOf(
                                RaceFuelStopDto(
                                    key = "s1", name = "Aid 1", distanceM = 21000, elapsedSeconds = 6000, clock = "10:40",
                                    bags = listOf(RaceFuelBagDto("b1", "Drop bag", listOf(RaceFuelEntryDto("gel", "Gel", brand = "Acme", quantity = 2)))),
                                ),
                            ),
                        ),
                    ),
                ),
            ),
            Course(
                id = "c1", name = "Riverside 2k", sport_type = "rowing", distance_m = 2000.0, visibility = "club",
                organization_id = "o1", organization_name = "RC Lake", reverse_id = "c2", starred = true, my_effort_count = 4, my_best_s = 452.5,
            ).wire().toDto() to CourseDto(
                id = "c1", name = "Riverside 2k", sportType = "rowing", distanceM = 2000.0, visibility = "club",
                organizationName = "RC Lake", reverseId = "c2", starred = true, myEffortCount = 4, myBestS = 452.5,
            ),
            UserProfile(
                id = "u2", first_name = "Ben", last_name = "Oar", location = "Lake", follower_count = 5, following_count = 7,
                follow_state = ProtoFollowState.FOLLOW_STATE_REQUESTED, follow_policy = FollowPolicy.FOLLOW_POLICY_OPEN,
            ).wire().toDto() to UserProfileDto(
                id = "u2", firstName = "Ben", lastName = "Oar", location = "Lake", followerCount = 5, followingCount = 7,
                followState = FollowState.Requested, approvesFollowers = false,
            ),
            SportZones(
                sport_type = "cycling", threshold_hr = 168, ftp = 260, heart_rate_zones = listOf(ZoneBand(1, null, 120.0)),
                power_zones = listOf(ZoneBand(2, 150.0, 200.0)),
                critical_power = PowerModel(cp = 255.0, w_prime = 18000.0, pmax = 900.0, as_of = "2026-02-01", cp_change = 3.0),
            ).wire().toDto() to SportZonesDto(
                sportType = "cycling", thresholdHr = 168, ftp = 260, heartRateZones = listOf(ZoneBandDto(1, null, 120.0)),
                powerZones = listOf(ZoneBandDto(2, 150.0, 200.0)),
                criticalPower = CriticalPowerDto(cp = 255.0, wPrime = 18000.0, pmax = 900.0, asOf = "2026-02-01", cpChange = 3.0),
            ),
            RacePredictions(
                180, 42,
                listOf(
                    RacePrediction(
                        discipline = "erg", distance_m = 2000, main = true, predicted_seconds = 412, source = "tests", trend_seconds = -3,
                        reference = RaceReference(fitness_test_id = "t1", distance_m = 6000, seconds = 1350.5, on = "2026-01-20"),
                    ),
                ),
            ).wire().toDto() to RacePredictionsDto(
                180, 42,
                listOf(
                    RacePredictionDto(
                        discipline = "erg", distanceM = 2000, main = true, predictedSeconds = 412, source = "tests", trendSeconds = -3,
                        reference = RaceReferenceDto(fitnessTestId = "t1", distanceM = 6000, seconds = 1350.5, on = "2026-01-20"),
                    ),
                ),
            ),
            TimingSplit(
                id = "t1", elapsed_ms = 412_300, seat_position = "stroke", label = "2k", visibility = "",
                crew = TimingSplit.Crew("cr1", "Eight A", "8+"),
                gmt = TimingSplit.Gmt(percent = 88.5, band = 3, category = "masters", average_age = 0, from_2000 = true),
            ).wire().toDto() to TimingSplitDto(
                id = "t1", elapsedMs = 412_300, seatPosition = "stroke", label = "2k",
                crew = TimingSplitCrewDto("cr1", "Eight A", "8+"),
                gmt = GmtDto(percent = 88.5, band = 3, category = "masters", from2000 = true),
            ),
            MapConfig(0, listOf(MapConfig.Theme("outdoor", ""), MapConfig.Theme("relief", "© Relief", true))).wire().toDto() to
                MapConfigDto(19, listOf(MapThemeDto("outdoor"), MapThemeDto("relief", "© Relief", true))),
        ),
    )

    @Test
    fun requestsReachTheServerFieldForField() = check(
        listOf(
            WellnessCheckinRequest(
                sleepQuality = 4, stressLevel = 2, mood = 3, soreness = 1, fatigue = 5, motivation = 6, sleepHours = 7.5,
                notes = "ok", notesPrivate = true, sick = false, injured = true, lowScoreReasons = listOf("travel"),
            ).toProto().wire() to WellnessCheckin(
                sleep_quality = 4, stress_level = 2, mood = 3, soreness = 1, fatigue = 5, motivation = 6, sleep_hours = 7.5,
                notes = "ok", notes_private = true, sick = false, injured = true, low_score_reasons = LowScoreReasons(listOf("travel")),
            ),
            LogErgRequest("o1", "2k", "2026-03-01", timeSeconds = 412.3, distance = 1999.6, strokeRate = 32, weightKg = 72.0).toProto().wire() to
                LogErgResultRequest(
                    organization_id = "o1", test_type = "2k", performed_at = "2026-03-01", time_seconds = 412.3, distance = 2000,
                    stroke_rate = 32, weight_kg = 72.0,
                ),
            StrengthLogRequest(
                "Legs", 2700, templateId = "t1",
                exercises = listOf(LoggedExerciseDto("Squat", listOf(LoggedSetDto(1, "warmup", 60.0, 8, 6.5, true)))),
            ).toProto().wire() to SaveLogRequest(
                name = "Legs", duration_seconds = 2700, template_id = "t1",
                exercises = listOf(LoggedExercise("Squat", listOf(LoggedSet(set_number = 1, set_type = "warmup", weight_kg = 60.0, reps = 8, rpe = 6.5, completed = true)))),
            ),
            PainReportRequest("knee", 4, side = "left", painType = "sharp", onsetDate = "2026-02-28", raceRelated = true).toProto().wire() to
                CreatePainReportRequest(body_region = "knee", pain_level = 4, side = "left", pain_type = "sharp", onset_date = "2026-02-28", race_related = true),
            GoalRequest("Sub 7", "time", sportType = "rowing", targetDate = "2026-09-01").toUpdateProto().wire() to
                SaveGoalRequest(
                    title = "Sub 7", goal_type = "time", sport_type = "rowing", description = "", target_date = "2026-09-01",
                    target_unit = "", clear_target_value = true,
                ),
        ),
    )

    @Test
    fun pairedMappingsComeBackAsSent() {
        val load = SuggestedLoadDto(82.5, 2.5, adjusted = true, previous = SuggestedLoadSourceDto(80.0, 5), fromRecord = true)
        val prefs = UpdateNotificationPreferencesRequest(false, true, "daily", "22:00", "06:30", false)
        val club = ClubProfileAnswers("o1", mapOf("squad" to "masters"))
        check(
            listOf(
                load.toProto().wire().toDto() to load,
                prefs.toProto().wire().toDto() to NotificationPreferencesDto(false, true, "daily", "22:00", "06:30", false),
                club.toProto().wire().toDto() to ClubProfileDto("o1", mapOf("squad" to "masters")),
            ),
        )
    }
}
