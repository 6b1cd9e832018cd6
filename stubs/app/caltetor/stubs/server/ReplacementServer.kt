// The replacement server: a small working stand-in for the app's backend, written from the app's own
// clients, for tests and the start on this machine. Ktor CIO on 127.0.0.1; its state lives in memory,
// seeded with one athlete (athlete@example.com / "rowing"), a club, a plan's workouts and a few
// activities; what is posted is stored and read back. Bodies are the clients' protobuf messages and
// JSON; errors are JSON {"code", "message", "fields"} as core.network reads them. Sign-in, push and the
// Phoenix sockets are the plain stand-ins beside it; the Matrix homeserver stand-in is served under
// /_matrix on the same port, seeded with the athlete's rooms.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityEditOptions
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.ActivityTrim
import app.caltetor.proto.v1.AdherenceBasis
import app.caltetor.proto.v1.AdherenceExplanation
import app.caltetor.proto.v1.AdherenceFramePart
import app.caltetor.proto.v1.AdherencePart
import app.caltetor.proto.v1.AdherenceReason
import app.caltetor.proto.v1.Calendar
import app.caltetor.proto.v1.CalendarActivity
import app.caltetor.proto.v1.CalendarWorkout
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.FitnessFormCurrent
import app.caltetor.proto.v1.FitnessFormPoint
import app.caltetor.proto.v1.RaceDayStage
import app.caltetor.proto.v1.RaceDayStop
import app.caltetor.proto.v1.RaceFuelEntry
import app.caltetor.proto.v1.RaceFuelSchedule
import app.caltetor.proto.v1.RaceFuelStage
import app.caltetor.proto.v1.RacePacklist
import app.caltetor.proto.v1.RacePlan
import app.caltetor.proto.v1.RacePlanSummary
import app.caltetor.proto.v1.api.ActivityEdit
import app.caltetor.proto.v1.api.BoatClassRequest
import app.caltetor.proto.v1.api.CourseList
import app.caltetor.proto.v1.api.RacePlanList
import app.caltetor.proto.v1.api.SourceChoices
import app.caltetor.proto.v1.api.TrimRequest
import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.course.CourseEffort
import app.caltetor.proto.v1.course.CourseEffortList
import app.caltetor.proto.v1.course.EffortSeries
import app.caltetor.proto.v1.erg.ActivityMachine
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.privacy.Place
import app.caltetor.proto.v1.privacy.PlaceList
import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.ui.estimated1rm
import app.caltetor.proto.v1.ActivityList
import app.caltetor.proto.v1.api.StrengthLogList
import app.caltetor.proto.v1.api.ExerciseCatalog
import app.caltetor.proto.v1.strength.CatalogExercise
import app.caltetor.proto.v1.strength.ExerciseBest
import app.caltetor.proto.v1.strength.PrescribedExercise
import app.caltetor.proto.v1.strength.PreviousSet
import app.caltetor.proto.v1.strength.StartableWorkout
import app.caltetor.proto.v1.strength.StrengthWorkouts
import app.caltetor.proto.v1.strength.Applied as StrengthApplied
import app.caltetor.proto.v1.strength.CommandResult
import app.caltetor.proto.v1.strength.SessionGone
import app.caltetor.proto.v1.strength.SaveLogResult
import app.caltetor.proto.v1.strength.Session as StrengthSession
import app.caltetor.proto.v1.strength.Command as StrengthCommand
import app.caltetor.proto.v1.strength.StrengthHeartRate
import app.caltetor.proto.v1.strength.StrengthLog
import app.caltetor.proto.v1.strength.StrengthSettings
import app.caltetor.proto.v1.strength.SessionList as StrengthSessionList
import app.caltetor.proto.v1.gold_medal.GoldMedalReference
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.proto.v1.Availability
import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.ClubProfile
import app.caltetor.proto.v1.JoinClubResponse
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.Profile
import app.caltetor.proto.v1.Interval
import app.caltetor.proto.v1.PlanExercise
import app.caltetor.proto.v1.PlanWorkout
import app.caltetor.proto.v1.SuggestedLoad
import app.caltetor.proto.v1.SuggestedLoadSource
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutFeedbackRequest
import app.caltetor.proto.v1.WorkoutSummary
import app.caltetor.proto.v1.api.AvailabilityList
import app.caltetor.proto.v1.api.AvailabilityRequest
import app.caltetor.proto.v1.api.CommentList
import app.caltetor.proto.v1.api.CommentRequest
import app.caltetor.proto.v1.api.ErgResultList
import app.caltetor.proto.v1.api.FeedActivityList
import app.caltetor.proto.v1.api.LinkWorkoutRequest
import app.caltetor.proto.v1.api.MissWorkoutRequest
import app.caltetor.proto.v1.api.RescheduleRequest
import app.caltetor.proto.v1.api.SkipWorkoutRequest
import app.caltetor.proto.v1.api.WorkoutSummaryList
import app.caltetor.proto.v1.erg.ErgMachines
import app.caltetor.proto.v1.erg.ErgScreenLayout
import app.caltetor.proto.v1.erg.ErgScreenLayouts
import app.caltetor.proto.v1.erg.ErgStep
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.ErgWorkouts
import app.caltetor.proto.v1.erg.SaveErgWorkout
import app.caltetor.proto.v1.privacy.ErgBoardSetting
import app.caltetor.proto.v1.CampFile
import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.CampUploadStart
import app.caltetor.proto.v1.MyCampFolder
import app.caltetor.proto.v1.MyCampFolderList
import app.caltetor.proto.v1.api.TeamSessionList
import app.caltetor.proto.v1.video.PoseFrame
import app.caltetor.proto.v1.video.PoseKeypoint
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoList
import app.caltetor.proto.v1.video.VideoPoseFrames
import app.caltetor.proto.v1.video.VideoUpload
import app.caltetor.proto.v1.video.VideoUploadStart
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.DamageList
import app.caltetor.proto.v1.bths.DamagePhoto
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ResolveDamageRequest
import app.caltetor.proto.v1.privacy.PreviewZoneRequest
import app.caltetor.proto.v1.privacy.PrivacyZone
import app.caltetor.proto.v1.privacy.PrivacyZoneList
import app.caltetor.proto.v1.privacy.SaveZoneRequest
import app.caltetor.proto.v1.privacy.SyncedTitleSetting
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.FeedActivity
import app.caltetor.proto.v1.social.Notification
import app.caltetor.proto.v1.social.NotificationList
import app.caltetor.proto.v1.social.UserBrief
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.erg.ErgRecordingResult
import app.caltetor.proto.v1.ride.RideRoute
import app.caltetor.proto.v1.ride.RideRoutes
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.proto.v1.tests.LogErgResultRequest
import app.caltetor.proto.v1.water.WaterRecording
import app.caltetor.proto.v1.water.WaterRecordingResult
import app.caltetor.proto.v1.wellness.HrvChoice
import app.caltetor.proto.v1.wellness.HrvHistory
import app.caltetor.proto.v1.wellness.HrvRecording
import app.caltetor.proto.v1.wellness.HrvResult
import app.caltetor.proto.v1.wellness.Readiness
import app.caltetor.proto.v1.wellness.WellnessCheckin
import app.caltetor.proto.v1.wellness.WellnessEntry
import app.caltetor.stubs.matrix.HomeserverStandIn
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ReplacementServer(private val requestedPort: Int = 0) {
    val signIn = SignInStandIn()
    val push = PushStandIn()
    val socket = PhoenixStandIn()
    val raceSocket = PhoenixStandIn()
    val ergRace = ErgRaceStandIn(raceSocket) { signIn.userOf(it) }
    val live = LiveStandIn(socket) { signIn.users[it]?.firstName.orEmpty() }
    val matrix = HomeserverStandIn()
    val more = MoreStandIn(this)
    val follows = FollowsStandIn(this)

    val club = Club("club-1", "Riverside Rowing Club")
    val steward = StewardStandIn(club) { signIn.userOf(it) }
    val workouts = ConcurrentHashMap<String, WorkoutSummary>()
    /** The plan's content of each workout (description, coach notes, steps, exercises) by workout id; skip reasons given. */
    val planWorkouts = ConcurrentHashMap<String, PlanWorkout>()
    val skipReasons = ConcurrentHashMap<String, String>()
    val activities = ConcurrentHashMap<String, ActivitySummary>()
    /** Pages of the activity list that answer 503, as while the list's store is down. */
    val unavailablePages: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    /** Offsets at which a video piece answers 503, as when the connection drops mid-upload. */
    val unavailableVideoOffsets: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val wellness = ConcurrentHashMap<String, WellnessEntry>()
    val notifications = java.util.Collections.synchronizedList(mutableListOf<Notification>())
    val comments = ConcurrentHashMap<String, MutableList<Comment>>()
    val kudos = ConcurrentHashMap.newKeySet<String>()
    val feedback = ConcurrentHashMap<String, Message<*, *>>()
    /** Availability by "club id/date". */
    val availability = ConcurrentHashMap<String, Availability>()
    val ergResults = java.util.Collections.synchronizedList(mutableListOf<ErgResult>())
    val attendance = ConcurrentHashMap<String, String>()
    /** Sessions whose stored waiting place the athlete gave up by another answer; a later yes goes to the end of the list. */
    private val leftWaiting = ConcurrentHashMap.newKeySet<String>()
    val teamSessions = ConcurrentHashMap<String, app.caltetor.proto.v1.TeamSession>()
    /** The athlete's change requests by session id. */
    val changeRequests = ConcurrentHashMap<String, app.caltetor.proto.v1.TeamSession.ChangeRequest>()
    /** Uploaded erg pieces by client_ref, with the activity each made. */
    val ergRecordings = ConcurrentHashMap<String, Pair<ErgRecording, String>>()
    val rideRoutes = ConcurrentHashMap<String, RideRoute>()
    val ergWorkouts = ConcurrentHashMap<String, ErgWorkout>()
    val ergLayouts = ConcurrentHashMap<String, ErgScreenLayout>()
    val machinesInTest = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val libraryRefs = ConcurrentHashMap<String, String>()
    val zones = ConcurrentHashMap<String, PrivacyZone>()
    /** Camp folders by id, and each camp's files by path ("folder/name"). */
    val camps = ConcurrentHashMap<String, String>()
    val campFiles = ConcurrentHashMap<String, ConcurrentHashMap<String, ByteArray>>()
    private val campUploads = ConcurrentHashMap<String, CampUploadState>()
    /** The club's reportable items by id; reported incidents by id, each with its damage of the same id. */
    val damageItems = ConcurrentHashMap<String, ReportableItem>()
    val incidents = ConcurrentHashMap<String, IncidentReport>()
    /** Damage state by damage id: "open", "in_progress" or "resolved", with its notes after a resolve. */
    val damageStates = ConcurrentHashMap<String, Pair<String, String>>()
    val damagePhotos = ConcurrentHashMap<String, ConcurrentHashMap<String, ByteArray>>()
    /** Finished videos by id with their bytes; uploads still in progress by video id. */
    val videos = ConcurrentHashMap<String, Pair<VideoDetail, ByteArray>>()
    private val videoUploads = ConcurrentHashMap<String, Pair<VideoUploadStart, java.io.ByteArrayOutputStream>>()
    val hrvDays = ConcurrentHashMap<String, HrvHistory.Day>()
    /** The day's value as it stood when each reading came, by measurement id: the "first" a choice can keep. */
    private val hrvDayBefore = ConcurrentHashMap<String, HrvHistory.Day>()
    val hrvMeasurements = ConcurrentHashMap<String, HrvRecording>()
    val activityDetails = ConcurrentHashMap<String, Activity>()
    /** The athlete's gear and the club's boats an activity can be tagged with; the ids tagged by activity id. */
    val gear = listOf(ActivityEditOptions.Gear("gear-1", "Carbon oars", "Concept2"), ActivityEditOptions.Gear("gear-2", "Old trainers", retired = true))
    val boats = listOf(ActivityEditOptions.Equipment("boat-1", "Empacher single", "1x"))
    val activityGear = ConcurrentHashMap<String, List<String>>()
    val machines = ConcurrentHashMap<String, String>()
    val tracks = ConcurrentHashMap<String, ActivityStreams>()
    val spans = ConcurrentHashMap<String, Pair<Long, Long>>()
    val trims = ConcurrentHashMap<String, Pair<Long, Long>>()
    /** Trimmed activities' duration and distance before the trim. */
    private val untrimmed = ConcurrentHashMap<String, Pair<Double?, Double?>>()
    val courses = ConcurrentHashMap<String, Course>()
    val courseEfforts = ConcurrentHashMap<String, CourseEffort>()
    val racePlans = ConcurrentHashMap<String, RacePlan>()
    val places = listOf("berlin" to Place(52.52, 13.405), "hamburg" to Place(53.551, 9.994), "münchen" to Place(48.137, 11.575), "munich" to Place(48.137, 11.575), "köln" to Place(50.938, 6.96))
    val waterRecordings = ConcurrentHashMap<String, WaterRecording>()
    /** Live strength sessions by id (the server's copy, built from the commands pushed), and the saved logs. */
    val strengthSessions = ConcurrentHashMap<String, StrengthSession>()
    /** Each session's paused seconds when its last set was completed. */
    private val pausedAtCompletion = ConcurrentHashMap<String, Int>()
    val strengthLogs = java.util.Collections.synchronizedList(mutableListOf<StrengthLog>())
    val strengthHeartRates = ConcurrentHashMap<String, StrengthHeartRate>()
    /** The athlete's strength settings, which new sessions start with. */
    var strengthSettings = StrengthSettings()
    /** The athlete's strength workout templates, and the exercise catalogue by type (the picker's filter). */
    val strengthTemplates = mutableListOf(
        StartableWorkout(template_id = "template-1", name = "Upper body", exercises = listOf(PrescribedExercise("Bench press", 3, 8, 10, 90), PrescribedExercise("Dumbbell row", 3, 10, 12, 60))),
    )
    val exerciseCatalog = listOf(
        CatalogExercise("Back squat", "strength", "barbell"), CatalogExercise("Bench press", "strength", "barbell"),
        CatalogExercise("Deadlift", "strength", "barbell"), CatalogExercise("Dumbbell row", "strength", "dumbbell"),
        CatalogExercise("Pallof press", "core", "cable"), CatalogExercise("Dead bug", "core"), CatalogExercise("Hip flexor stretch", "mobility"),
        CatalogExercise("Box jump", "plyometrics", "box"), CatalogExercise("Sun salutation", "yoga"),
    )
    /** The reference times % GMT is read against: 2000 m on the erg by gender (the open band "19-29", bounding no
     *  age), and the senior 2000 m world bests and masters curves on the water. */
    var goldMedal = GoldMedalReference(
        erg_records = listOf("male" to 337.0, "female" to 377.0).map { (gender, seconds) ->
            GoldMedalReference.ErgRecord(gender, false, "distance", 2000, "19-29", 0, 0, seconds, "world_best")
        },
        world_bests = listOf(
            GoldMedalReference.WorldBest("female", "senior", "1x", false, 427.71), GoldMedalReference.WorldBest("male", "senior", "1x", false, 390.74),
            GoldMedalReference.WorldBest("female", "senior", "2x", false, 397.31), GoldMedalReference.WorldBest("male", "senior", "2x", false, 359.72),
            GoldMedalReference.WorldBest("female", "senior", "8+", false, 354.93), GoldMedalReference.WorldBest("male", "senior", "8+", false, 318.76),
        ),
        masters_curves = listOf(GoldMedalReference.MastersCurve("female", "1x", 0.0002, -0.008, 1.0), GoldMedalReference.MastersCurve("male", "1x", 0.0002, -0.008, 1.0)),
    )
    var syncedTitles = SyncedTitleSetting()
    /** The style of each map tile served. */
    val tileStyles: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** When the athlete decided to keep no privacy zone. */
    var zonesDecidedAt: Instant? = null
    var ergBoard = ErgBoardSetting(false)
    var profile: Profile
    /** What the conditions card shows: the weather now and the river gauge. */
    var conditions = app.caltetor.proto.v1.health.Conditions(
        app.caltetor.proto.v1.health.Weather(temp = 14.2, feels_like = 12.6, humidity = 71, wind_speed = 18.0, wind_direction = 250, weather_code = 3, description = "Overcast"),
        "Riverside",
        app.caltetor.proto.v1.health.WaterLevel(value_cm = 312.0, change_24h = -4, direction = "falling", station = "Riverside bridge", body = "River", hw1 = 450.0, hw2 = 550.0),
    )
    var preferences = NotificationPreferences(true, true, "daily", "22:00", "07:00")
    /** The seeded Matrix rooms: the squad room and the coach's direct room (joined), and the invite. */
    val matrixRooms: List<String>
    val memberships: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The club's profile questions, and the answers by user id. */
    val clubQuestions = listOf("Emergency contact", "Swimming certificate")
    private val clubProfiles = ConcurrentHashMap<String, Map<String, String>>()
    /** The users who administer the club. */
    val clubAdmins: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val seenKeys = ConcurrentHashMap<String, ByteArray>()
    private lateinit var server: EmbeddedServer<*, *>

    var port = 0
        private set
    /** While set, every call answers 503, as a server that is down for maintenance. */
    @Volatile var away = false
    /** While above zero, every call is answered only after this many milliseconds, as over a slow network. */
    @Volatile var latencyMs = 0L
    val baseUrl get() = "http://127.0.0.1:$port"

    init {
        val athlete = SignInStandIn.User("user-1", "athlete@example.com", "rowing", "Alex", "Rower")
        signIn.add(athlete)
        memberships += athlete.id
        profile = Profile(athlete.id, athlete.email, athlete.firstName, athlete.lastName, timezone = "Europe/Berlin", unit_system = "metric", weight = 72.0, current_weight = 72.0, gender = "female", date_of_birth = "1996-05-04")
        val today = LocalDate.now()
        listOf(
            Triple("Steady state 3x20'", "endurance", 3600),
            Triple("2k race pace pieces", "threshold", 4200),
            Triple("Strength circuit", "strength", 2700),
            Triple("Long row", "endurance", 5400),
        ).forEachIndexed { i, (name, type, seconds) ->
            val id = "workout-${i + 1}"
            workouts[id] = WorkoutSummary(
                id = id, kind = "assignment", scheduled_date = today.plusDays(i.toLong()).toString(), status = "pending", name = name,
                workout_type = type, sport_type = if (type == "strength") "strength" else "rowing", target_duration = seconds,
                target_tss = seconds / 60.0,
            )
        }
        workouts["workout-5"] = WorkoutSummary(
            id = "workout-5", kind = "assignment", scheduled_date = today.plusDays(7).toString(), status = "pending", name = "Technique paddle",
            workout_type = "endurance", sport_type = "rowing", target_duration = 3000, target_tss = 40.0,
        )
        planWorkouts["workout-1"] = PlanWorkout(
            "workout-1", "Steady state 3x20'", "Three long pieces at a conversational pace.", "endurance", "rowing",
            intervals = listOf(Interval("warmup", "time", 600), Interval("work", "time", 1200, target_type = "stroke_rate", target_value = 20.0), Interval("rest", "time", 180)),
            notes = "Keep the rate at 20 and the hands relaxed.", target_stroke_rate_min = 18, target_stroke_rate_max = 20,
        )
        planWorkouts["workout-3"] = PlanWorkout(
            "workout-3", "Strength circuit", "Legs and back.", "strength", "strength",
            exercises = listOf(PlanExercise("Back squat", 4, 6, 8, rest_seconds = 120, rpe = 8.0, suggested_load = SuggestedLoad(80.0, previous = SuggestedLoadSource(77.5, 8, today.minusDays(7).toString())))),
        )
        listOf(
            ActivitySummary("activity-1", "rowing", "water", "Morning row", "Manual", today.minusDays(1).atTime(7, 0).toString() + "Z", duration = 3900.0, distance = 12500.0, avg_heartrate = 142.0),
            ActivitySummary("activity-2", "rowing", "indoor", "2k test", "PM5", today.minusDays(3).atTime(18, 0).toString() + "Z", duration = 412.0, distance = 2000.0, avg_power = 310.0),
            ActivitySummary("activity-3", "running", "", "Easy run", "Manual", today.minusDays(4).atTime(6, 30).toString() + "Z", duration = 2400.0, distance = 7000.0),
        ).forEach { activities[it.id] = it }
        rideRoutes["route-1"] = RideRoute("route-1", "Rolling loop", 4000.0, 500.0, listOf(10f, 14f, 22f, 18f, 12f, 16f, 24f, 14f, 10f), true, 24.0)
        ergWorkouts["erg-1"] = ErgWorkout(
            id = "erg-1", name = "3x2000m", machine = "rower", source = "assignment", sport_type = "rowing", scheduled_date = today.toString(), planned_on_machine = true,
            steps = listOf(ErgStep("repeat", "open", repeat = 3, steps = listOf(ErgStep("work", "distance", duration_meters = 2000), ErgStep("rest", "time", duration_seconds = 300)))),
        )
        val me = matrix.addUser(athlete.id, "${athlete.firstName} ${athlete.lastName}")
        val coach = matrix.addUser("coach", "Coach Jordan")
        val teammate = matrix.addUser("sam", "Sam Sculler")
        val crew = matrix.createRoom(coach, "Riverside squad", join = listOf(me, teammate))
        matrix.sendText(crew, coach, "Boats out at 7 tomorrow.")
        matrix.sendText(crew, teammate, "See you at the dock.")
        val direct = matrix.createRoom(coach, join = listOf(me))
        matrix.sendText(direct, coach, "How did the 2k feel?")
        val invite = matrix.createRoom(teammate, "Lightweight pair", invite = listOf(me))
        matrixRooms = listOf(crew, direct, invite)
        socket.onJoin = { topic -> if (topic.startsWith("strength:sessions:")) strengthList(topic) }
        socket.onPushReply = { topic, event, payload -> if (event == "command" && topic.startsWith("strength:session:")) strengthPush(topic, StrengthCommand.ADAPTER.decode(payload)).encode() else ByteArray(0) }
        notifications += Notification("note-1", "plan", "New plan", "Your coach assigned this week's plan.", action_url = "/plan", inserted_at = Instant.now().toString())
        seedScreens(today)
    }

    fun start(): ReplacementServer {
        server = embeddedServer(CIO, port = requestedPort, host = "127.0.0.1") {
            install(WebSockets)
            intercept(ApplicationCallPipeline.Plugins) {
                delay(latencyMs)
                if (away) {
                    context.error(HttpStatusCode.ServiceUnavailable, "unavailable")
                    finish()
                }
                if (outdated(context.request.headers["X-Caltetor-Version"])) {
                    context.error(HttpStatusCode.UpgradeRequired, "outdated")
                    finish()
                }
            }
            routing {
                matrix.route(this)
                socket.route(this, "/api/socket")
                raceSocket.route(this, "/api/race_socket")
                ergRace.route(this)
                steward.route(this)
                auth()
                route("/api/v1") { account(); athlete(); clubs(); privacy(); erg(); screens(); water(); strength(); campFiles(); damage(); videos() }
                route("/api/v1") { more.route(this) }
                route("/api/v1") { follows.route(this) }
                route("{...}") { handle { call.error(HttpStatusCode.NotFound, "not_found") } }
            }
        }.start(wait = false)
        port = runBlocking { server.engine.resolvedConnectors().first().port }
        return this
    }

    fun stop() = server.stop(0, 0)

    /** Builds older than this are refused with 426 (Upgrade Required). */
    @Volatile
    var minimumVersion = "0"

    private fun outdated(version: String?): Boolean {
        val have = version?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
        val need = minimumVersion.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(have.size, need.size)) {
            val d = have.getOrElse(i) { 0 } - need.getOrElse(i) { 0 }
            if (d != 0) return d < 0
        }
        return false
    }

    /** A day's readiness from its check-in (answers 1–5): sleep, mood and motivation count up; stress, soreness and fatigue down. */
    fun readiness(date: String): Readiness {
        val e = wellness[date] ?: return Readiness(date)
        val points = listOfNotNull(e.sleep_quality, e.mood, e.motivation).map { it.coerceIn(1, 5) - 1 } +
            listOfNotNull(e.stress_level, e.soreness, e.fatigue).map { 5 - it.coerceIn(1, 5) }
        if (points.isEmpty()) return Readiness(date)
        val score = points.sum() * 100 / (points.size * 4)
        val band = if (e.sick || e.injured || score < 40) "red" else if (score < 70) "amber" else "green"
        return Readiness(date, score, band, if (points.size >= 4) "high" else "low")
    }

    /** A workout with what the plan holds for it: description, coach notes, steps and exercises. */
    private fun workoutDetail(w: WorkoutSummary): Workout = planWorkouts[w.id]?.let { p ->
        Workout(w, notes = p.notes, description = p.description, intervals = p.intervals, exercises = p.exercises,
            target_stroke_rate_min = p.target_stroke_rate_min, target_stroke_rate_max = p.target_stroke_rate_max, target_split_seconds = p.target_split_seconds)
    } ?: Workout(w)

    // ---- sign-in (JSON, no bearer token) ----

    private fun Route.auth() = route("/api/v1/auth") {
        json(HttpMethod.Post, "login") { signIn.password(it.str("email"), it.str("password")) ?: fail(401, "invalid_credentials") }
        json(HttpMethod.Post, "magic-link") { signIn.sendMagicLink(it.str("email"), baseUrl); JsonObject(emptyMap()) }
        json(HttpMethod.Post, "magic-link/verify") { signIn.magicLink(it.str("token")) ?: fail(401, "invalid_link") }
        json(HttpMethod.Post, "passkey/challenge") {
            val (id, request) = signIn.passkeyChallenge()
            obj("challengeId" to id, "requestJson" to request)
        }
        json(HttpMethod.Post, "passkey/verify") { signIn.passkey(it.str("challengeId"), it.str("responseJson")) ?: fail(401, "invalid_passkey") }
        json(HttpMethod.Post, "refresh") { signIn.refresh(it.str("refreshToken")) ?: fail(401, "invalid_token") }
        json(HttpMethod.Post, "logout") { signIn.logout(it.str("refreshToken")); JsonObject(emptyMap()) }
    }

    // ---- account, push (JSON) ----

    private fun Route.account() {
        json(HttpMethod.Get, "me", authed = true) {
            val u = user!!
            JsonObject(
                mapOf(
                    "id" to JsonPrimitive(u.id), "email" to JsonPrimitive(u.email), "firstName" to JsonPrimitive(u.firstName),
                    "lastName" to JsonPrimitive(u.lastName), "hasPassword" to JsonPrimitive(u.password != null),
                    "primaryClubId" to JsonPrimitive(club.id.takeIf { u.id in memberships }),
                ),
            )
        }
        json(HttpMethod.Post, "account/export", authed = true) { JsonObject(mapOf("email" to JsonPrimitive(user!!.email), "keepDays" to JsonPrimitive(7))) }
        json(HttpMethod.Post, "account/delete", authed = true) {
            val u = user!!
            // An account with a password confirms with it, one without by its email.
            if (if (u.password != null) it.opt("password") != u.password else !it.opt("email").equals(u.email, ignoreCase = true)) fail(422, "invalid_confirmation")
            val orphaned = listOf(club).filter { clubAdmins == setOf(u.id) }
            signIn.users.remove(u.id)
            memberships -= u.id
            clubAdmins -= u.id
            JsonObject(mapOf("clubs" to JsonArray(orphaned.map { JsonPrimitive(it.name) })))
        }
        route("matrix/credentials", HttpMethod.Get) {
            handle {
                val u = user(call) ?: return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
                val device = matrix.device(matrix.userId(u.id)) ?: return@handle call.respond(HttpStatusCode.NoContent)
                val creds = obj("homeserverUrl" to baseUrl, "matrixUserId" to device.userId, "accessToken" to device.accessToken, "deviceId" to device.deviceId)
                call.respondText(creds.toString(), ContentType.Application.Json)
            }
        }
        json(HttpMethod.Post, "matrix/direct-rooms", authed = true) {
            obj("roomId" to (matrix.directRoom(matrix.userId(user!!.id), matrix.userId(it.str("userId"))) ?: fail(404, "not_found")))
        }
        json(HttpMethod.Get, "matrix/rooms/{id}/guardians", authed = true) {
            JsonObject(mapOf("guardians" to JsonArray(matrix.guardians(param("id"), matrix.userId(user!!.id))?.map { JsonPrimitive(it) } ?: fail(404, "not_found"))))
        }
        json(HttpMethod.Post, "push_tokens", authed = true) {
            push.tokens[it.str("token")] = PushStandIn.Registration(user!!.id, it.str("platform"), it.str("app"))
            JsonObject(emptyMap())
        }
        json(HttpMethod.Delete, "push_tokens/{token}", authed = true) {
            push.tokens.remove(param("token"))
            JsonObject(emptyMap())
        }
    }

    // ---- the athlete endpoints (protobuf) ----

    private fun Route.athlete() {
        proto(HttpMethod.Get, "profile") { profile }
        proto(HttpMethod.Get, "gold_medal/reference") { goldMedal }
        proto(HttpMethod.Get, "workouts/upcoming") {
            // The week from its Monday, what follows, and any earlier workout still waiting for its mark.
            val monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString()
            WorkoutSummaryList(workouts.values.filter { it.scheduled_date >= monday || it.status == "pending" }.sortedBy { it.scheduled_date })
        }
        proto(HttpMethod.Get, "workouts/{id}") { workoutDetail(workout()) }
        proto(HttpMethod.Post, "workouts/{id}/complete") { workout().copy(status = "completed", completed_at = Instant.now().toString()).save(); null }
        proto(HttpMethod.Post, "workouts/{id}/skip") { body(SkipWorkoutRequest.ADAPTER).reason?.let { skipReasons[workout().id] = it }; setStatus("skipped") }
        proto(HttpMethod.Post, "workouts/{id}/missed") { setStatus(if (body(MissWorkoutRequest.ADAPTER).injured) "injured" else "sick") }
        proto(HttpMethod.Post, "workouts/{id}/feedback") {
            val request = body(WorkoutFeedbackRequest.ADAPTER)
            feedback[param("id")] = request
            workout().copy(has_feedback = true, status = if (request.completed) "completed" else workout().status).save()
            null
        }
        proto(HttpMethod.Post, "workouts/{id}/reschedule") {
            val request = body(RescheduleRequest.ADAPTER)
            workoutDetail(workout().copy(requested_date = request.date, reschedule_note = request.note.orEmpty(), reschedule_requested_at = Instant.now().toString()).save())
        }
        proto(HttpMethod.Delete, "workouts/{id}/reschedule") { workoutDetail(workout().copy(requested_date = "", reschedule_note = "", reschedule_requested_at = "").save()) }

        proto(HttpMethod.Get, "activities") {
            val q = call.parameters
            val page = q["page"]?.toIntOrNull() ?: 1
            val perPage = q["per_page"]?.toIntOrNull() ?: 20
            if (page in unavailablePages) fail(503, "unavailable")
            val sports = q["sport_type"]?.split(',')
            fun at(iso: String) = runCatching { java.time.OffsetDateTime.parse(iso).toInstant() }.getOrDefault(Instant.EPOCH)
            val order = compareBy<ActivitySummary> {
                when (q["sort_by"]) { "distance" -> it.distance; "duration" -> it.duration; "tss" -> it.tss; else -> at(it.started_at).epochSecond.toDouble() }
            }
            val all = activities.values.filter { a ->
                (sports == null || a.sport_type in sports) &&
                    q["search"].let { it == null || a.name.contains(it, ignoreCase = true) } &&
                    q["after"].let { it == null || !at(a.started_at).isBefore(at(it)) } &&
                    q["before"].let { it == null || at(a.started_at).isBefore(at(it)) }
            }.sortedWith(if (q["sort_order"] == "asc") order else order.reversed())
            ActivityList(
                all.drop((page - 1) * perPage).take(perPage),
                ActivityList.Pagination(page, perPage, all.size, (all.size + perPage - 1) / perPage),
                activities.values.groupingBy { it.sport_type }.eachCount().map { (k, v) -> ActivityList.SportTypeCount(k, v) },
            )
        }
        proto(HttpMethod.Put, "activities/{id}/workout") {
            val target = workouts[body(LinkWorkoutRequest.ADAPTER).workout_id] ?: fail(404, "not_found")
            target.copy(completed_activity_id = activity().id, status = "completed").save()
            null
        }
        proto(HttpMethod.Delete, "activities/{id}/workout") {
            workouts.values.filter { it.completed_activity_id == activity().id }.forEach { it.copy(completed_activity_id = "", status = "pending").save() }
            null
        }
        proto(HttpMethod.Post, "activities/{id}/feedback") { feedback[activity().id] = body(app.caltetor.proto.v1.ActivityFeedbackRequest.ADAPTER); null }
        proto(HttpMethod.Get, "activities/{id}/comments") { CommentList(comments[feedId()].orEmpty().toList()) }
        proto(HttpMethod.Post, "activities/{id}/comments") {
            val comment = Comment(UUID.randomUUID().toString(), body(CommentRequest.ADAPTER).text, brief(), Instant.now().toString())
            comments.getOrPut(feedId()) { java.util.Collections.synchronizedList(mutableListOf()) } += comment
            comment
        }
        proto(HttpMethod.Post, "activities/{id}/kudos") { kudos += feedId(); null }
        proto(HttpMethod.Delete, "activities/{id}/kudos") { kudos -= feedId(); null }
        proto(HttpMethod.Get, "feed") {
            FeedActivityList(
                (activities.values.map {
                    FeedActivity(
                        it.id, it.sport_type, it.subtype, it.name, it.started_at, it.started_at_local, it.duration, it.distance,
                        it.avg_heartrate, it.avg_power, it.tss, brief(), if (it.id in kudos) 1 else 0, comments[it.id]?.size ?: 0, it.id in kudos,
                    )
                } + follows.feed().map { it.copy(kudos_count = if (it.id in kudos) 1 else 0, comment_count = comments[it.id]?.size ?: 0, user_has_kudosed = it.id in kudos) })
                    .sortedByDescending { it.started_at },
            )
        }

        proto(HttpMethod.Get, "wellness/{date}") { wellness[param("date")] ?: fail(404, "not_found") }
        proto(HttpMethod.Put, "wellness/{date}") {
            val c = body(WellnessCheckin.ADAPTER)
            val entry = WellnessEntry(
                date = param("date"), sleep_quality = c.sleep_quality, sleep_hours = c.sleep_hours, stress_level = c.stress_level, mood = c.mood,
                soreness = c.soreness, fatigue = c.fatigue, motivation = c.motivation, notes = c.notes.orEmpty(), notes_private = c.notes_private,
                checked_in = true, sick = c.sick == true, injured = c.injured == true, low_score_reasons = c.low_score_reasons?.reasons.orEmpty(),
            )
            wellness[entry.date] = entry
            entry
        }
        proto(HttpMethod.Get, "readiness") { readiness(LocalDate.now().toString()) }
        proto(HttpMethod.Get, "conditions") { conditions }

        proto(HttpMethod.Get, "notifications") { synchronized(notifications) { NotificationList(notifications.toList(), notifications.count { !it.is_read }) } }
        proto(HttpMethod.Post, "notifications/read_all") {
            synchronized(notifications) { notifications.replaceAll { it.copy(is_read = true) } }
            null
        }
        proto(HttpMethod.Get, "notification_preferences") { preferences }
        proto(HttpMethod.Put, "notification_preferences") { body(NotificationPreferences.ADAPTER).also { preferences = it } }

        proto(HttpMethod.Get, "erg_results") { ErgResultList(ergResults.toList()) }
        proto(HttpMethod.Post, "erg_results") {
            val r = body(LogErgResultRequest.ADAPTER)
            // A distance test ("2000m") is sent with its time only, a time test ("30min") with its
            // distance only; the other figure is the test's.
            val distance = r.distance ?: r.test_type.removeSuffix("m").toIntOrNull()
            val time = r.time_seconds ?: r.test_type.removeSuffix("min").toIntOrNull()?.let { it * 60.0 }
            val split = time?.let { t -> distance?.let { t * 500 / it } }
            ErgResult(UUID.randomUUID().toString(), r.test_type, distance, time, split, r.stroke_rate, weight_kg = r.weight_kg, performed_at = r.performed_at)
                .also { ergResults += it }
        }
        // An erg piece becomes an indoor activity; the same client_ref uploaded again answers with the same activity.
        proto(HttpMethod.Post, "erg/recordings") {
            val r = body(ErgRecording.ADAPTER)
            if (r.client_ref.isEmpty()) fail(422, "invalid")
            val (_, id) = ergRecordings.computeIfAbsent(r.client_ref) {
                val id = UUID.randomUUID().toString()
                activities[id] = ActivitySummary(
                    id, if (r.machine == "bike") "cycling" else if (r.machine == "treadmill") "running" else "rowing", "indoor",
                    r.machine, r.manufacturer, r.recording_started_at.ifEmpty { r.started_at }.ifEmpty { Instant.now().toString() },
                    // A piece recovered from the journal carries its distance as total_distance_m, a race row as distance_meters.
                    duration = r.total_seconds, distance = maxOf(r.total_distance_meters, r.total_distance_m, r.distance_meters),
                    avg_heartrate = r.avg_heart_rate_bpm?.toDouble(),
                )
                activityDetails[id] = detailOf(activities.getValue(id)).copy(calories = maxOf(r.total_calories, r.calories).takeIf { it > 0 }).givenAtSave(r.rpe, r.notes)
                // The machine as the activity names it, and the plan's workout the piece was rowed for, done with it.
                when (r.manufacturer) { "pm5" -> "concept2"; "rp3" -> "rp3"; "ftms_rower" -> "ftms"; else -> null }?.let { machines[id] = it }
                completeWorkout(r.authored_workout_id, id)
                r to id
            }
            ErgRecordingResult(id)
        }
        proto(HttpMethod.Get, "ride/routes") { RideRoutes(rideRoutes.values.sortedBy { it.name }.map { it.copy(elevation_m = emptyList()) }) }
        proto(HttpMethod.Get, "ride/routes/{id}") { rideRoutes[param("id")] ?: fail(404, "not_found") }
        proto(HttpMethod.Get, "team_sessions") {
            TeamSessionList(teamSessions.values.sortedBy { it.date }.map { s ->
                val seeded = s.copy(my_change_request = changeRequests[s.id])
                val mine = attendance[s.id]?.takeIf { it != s.my_response || s.id in leftWaiting } ?: return@map seeded
                // The counts as stored hold the athlete's stored answer, going or waiting; their latest answer replaces it.
                // A yes takes a place while one is free, else the end of the waiting list, unless the stored place was kept.
                val waited = s.my_waiting_position > 0
                val going = s.going_count - (if (s.my_response == "accepted" && !waited) 1 else 0)
                val othersWaiting = s.waiting_count - (if (waited) 1 else 0)
                val gets = mine == "accepted" && (s.attendance_limit == 0 || going < s.attendance_limit)
                val waits = mine == "accepted" && !gets
                seeded.copy(
                    my_response = mine, going_count = going + (if (gets) 1 else 0),
                    my_waiting_position = if (!waits) 0 else if (waited && s.id !in leftWaiting) s.my_waiting_position else othersWaiting + 1,
                    waiting_count = othersWaiting + (if (waits) 1 else 0),
                )
            })
        }
        proto(HttpMethod.Post, "team_sessions/{id}/change_request") {
            if (!teamSessions.containsKey(param("id"))) fail(404, "not_found")
            val r = body(app.caltetor.proto.v1.api.AnswerChangeRequest.ADAPTER)
            changeRequests[param("id")] = app.caltetor.proto.v1.TeamSession.ChangeRequest(
                UUID.randomUUID().toString(), "pending", r.status, r.comment, Instant.now().toString(),
            )
            null
        }
        proto(HttpMethod.Delete, "team_sessions/{id}/change_request") { changeRequests.remove(param("id")) ?: fail(404, "not_found"); null }
        proto(HttpMethod.Put, "team_sessions/{id}/response") {
            val status = body(app.caltetor.proto.v1.api.AttendanceRequest.ADAPTER).status
            if (status != "accepted" && (teamSessions[param("id")]?.my_waiting_position ?: 0) > 0) leftWaiting += param("id")
            attendance[param("id")] = status
            null
        }
    }

    private fun Route.clubs() {
        proto(HttpMethod.Get, "clubs") {
            val q = call.parameters["q"].orEmpty()
            ClubList(listOf(club).filter { it.name.contains(q, ignoreCase = true) })
        }
        proto(HttpMethod.Post, "clubs/{id}/join") {
            if (param("id") != club.id) fail(404, "not_found")
            if (!memberships.add(user.id)) fail(409, "already_member")
            JoinClubResponse(club, club_profile_missing = !clubProfiles.containsKey(user.id))
        }
        proto(HttpMethod.Get, "club-profile") {
            if (user.id !in memberships) fail(404, "not_found")
            ClubProfile(club.id, clubProfiles[user.id] ?: clubQuestions.associateWith { "" }, club.name)
        }
        // Every question needs an answer; a blank or unknown one is named in the 422.
        proto(HttpMethod.Put, "club-profile") {
            if (user.id !in memberships) fail(404, "not_found")
            val answers = body(ClubProfile.ADAPTER).answers
            val bad = clubQuestions.filter { answers[it].isNullOrBlank() } + answers.keys.filter { it !in clubQuestions }
            if (bad.isNotEmpty()) fail(422, "invalid", *bad.toTypedArray())
            clubProfiles[user.id] = answers
            ClubProfile(club.id, clubProfiles.getValue(user.id), club.name)
        }
        proto(HttpMethod.Get, "clubs/{id}/availability") {
            val month = call.parameters["month"].orEmpty()
            AvailabilityList(availability.filterKeys { it.startsWith(param("id") + "/") }.values.filter { it.date.startsWith(month) }.sortedBy { it.date })
        }
        proto(HttpMethod.Put, "clubs/{id}/availability/{date}") {
            val r = body(AvailabilityRequest.ADAPTER)
            availability[param("id") + "/" + param("date")] = Availability(UUID.randomUUID().toString(), param("date"), r.status, r.reason.orEmpty())
            null
        }
    }

    private fun Route.privacy() {
        proto(HttpMethod.Get, "privacy_zones") { PrivacyZoneList(zones.values.sortedBy { it.label }, zonesDecidedAt != null) }
        proto(HttpMethod.Post, "privacy_zones") { saveZone(UUID.randomUUID().toString(), body(SaveZoneRequest.ADAPTER)) }
        proto(HttpMethod.Put, "privacy_zones/{id}") { zones[param("id")] ?: fail(404, "not_found"); saveZone(param("id"), body(SaveZoneRequest.ADAPTER)) }
        proto(HttpMethod.Delete, "privacy_zones/{id}") { zones.remove(param("id")) ?: fail(404, "not_found"); null }
        proto(HttpMethod.Post, "privacy_zones/decided") { if (zones.isNotEmpty()) fail(422, "invalid", "zones"); zonesDecidedAt = Instant.now(); null }
        proto(HttpMethod.Post, "privacy_zones/preview") { body(PreviewZoneRequest.ADAPTER).let { r -> zoneAround("", r.lat, r.lng, r.radius_m, "").also { zonePreview = it } } }
        proto(HttpMethod.Get, "synced_title_setting") { more.syncedTitles() }
        proto(HttpMethod.Put, "synced_title_setting") {
            syncedTitles = syncedTitles.copy(hide = body(SyncedTitleSetting.ADAPTER).hide)
            more.syncedTitles()
        }
        proto(HttpMethod.Post, "synced_title_setting/hide_past") { more.hidePastTitles() }
        proto(HttpMethod.Get, "erg_board_setting") { ergBoard }
        proto(HttpMethod.Put, "erg_board_setting") { body(ErgBoardSetting.ADAPTER).also { ergBoard = it } }
        // The days from start_date to end_date, or the last `days` days.
        proto(HttpMethod.Get, "hrv/measurements") {
            val from = call.parameters["start_date"] ?: LocalDate.now().minusDays((call.parameters["days"]?.toLongOrNull() ?: 60) - 1).toString()
            val to = call.parameters["end_date"] ?: LocalDate.now().toString()
            HrvHistory(hrvHistory().filter { it.local_date in from..to })
        }
        proto(HttpMethod.Post, "hrv/measurements") {
            val r = body(HrvRecording.ADAPTER)
            val id = hrvMeasurements.entries.firstOrNull { it.value.client_ref == r.client_ref }?.key ?: UUID.randomUUID().toString()
            hrvMeasurements[id] = r
            hrvDays[r.localDate]?.let { hrvDayBefore.putIfAbsent(id, it) }
            // The latest reading is the day's value until the athlete chooses another.
            hrvRmssd(r)?.let { hrvDays[r.localDate] = HrvHistory.Day(r.localDate, rmssd_ms = it) }
            HrvResult(id)
        }
        // A choice names the day's value from before this reading, or this one; a discard drops this one, and the latest left counts.
        proto(HttpMethod.Put, "hrv/measurements/{id}") {
            val r = hrvMeasurements[param("id")] ?: fail(404, "not_found")
            val choice = body(HrvChoice.ADAPTER)
            if (choice.discard) hrvMeasurements.remove(param("id"))
            val day = hrvMeasurements.values.filter { it.localDate == r.localDate && hrvRmssd(it) != null }.sortedBy { it.startedMs }
            val primary = when {
                choice.firstIsPrimary -> day.getOrNull(0)
                choice.secondIsPrimary -> r.takeIf { hrvRmssd(it) != null }
                else -> day.lastOrNull()
            }
            val before = hrvDayBefore[param("id")]
            if (choice.firstIsPrimary && before != null) hrvDays[r.localDate] = before
            else if (primary != null) hrvDays[r.localDate] = HrvHistory.Day(r.localDate, rmssd_ms = hrvRmssd(primary))
            else if (choice.discard) before?.let { hrvDays[r.localDate] = it } ?: hrvDays.remove(r.localDate)
            HrvResult(param("id"))
        }
    }

    /**
     * The days with their 7-day mean and, from the seventh reading on, the normal range: the mean of
     * the readings up to that day, plus and minus one standard deviation.
     */
    private fun hrvHistory(): List<HrvHistory.Day> {
        val days = hrvDays.values.sortedBy { it.local_date }
        return days.mapIndexed { i, d ->
            val from = LocalDate.parse(d.local_date).minusDays(6).toString()
            val week = days.filter { it.local_date in from..d.local_date }.mapNotNull { it.rmssd_ms }
            val sofar = days.take(i + 1).mapNotNull { it.rmssd_ms }
            val mean = sofar.average()
            val sd = Math.sqrt(sofar.sumOf { (it - mean) * (it - mean) } / sofar.size)
            val built = sofar.size >= 7
            d.copy(rolling7_ms = week.average(), normal_low_ms = (mean - sd).takeIf { built }, normal_high_ms = (mean + sd).takeIf { built })
        }
    }

    /** A complete reading's RMSSD over its beats after the settle, null for an incomplete or too short one. */
    private fun hrvRmssd(r: HrvRecording): Double? {
        val rr = r.beats.filter { it.received_ms >= r.settleSeconds * 1000 }.map { it.rr_1024 * 1000.0 / 1024 }
        return rr.zipWithNext { a, b -> (b - a) * (b - a) }.takeIf { it.isNotEmpty() && !r.incomplete }?.let { Math.sqrt(it.average()) }
    }

    private fun Route.strength() = route("strength") {
        proto(HttpMethod.Get, "logs") { StrengthLogList(strengthLogs.reversed()) }
        // Today's pending strength workouts of the plan, and the templates.
        proto(HttpMethod.Get, "workouts") {
            val today = LocalDate.now().toString()
            val scheduled = workouts.values.filter { it.sport_type == "strength" && it.status == "pending" && it.scheduled_date == today }.map { w ->
                StartableWorkout(assignment_id = w.id, name = w.name, scheduled_date = w.scheduled_date, exercises = planWorkouts[w.id]?.exercises.orEmpty().map { e ->
                    PrescribedExercise(e.name, e.sets ?: 3, e.rep_range_min, e.rep_range_max, e.rest_seconds ?: 90, e.rpe, "", e.duration_seconds, e.notes, superset_group = e.superset_group,
                        warmups = e.warmups.map { PrescribedExercise.WarmupSet(it.percent, it.reps) }, warmup_rest_seconds = e.warmup_rest_seconds, drops = e.drops, drops_after = e.drops_after,
                        drop_percent = e.drop_percent, drop_reps = e.drop_reps, suggested_load = e.suggested_load)
                })
            }
            val withHistory = { w: StartableWorkout -> w.copy(exercises = w.exercises.map { e -> history(e.name).let { (sets, best) -> e.copy(previous_sets = sets, best = best) } }) }
            StrengthWorkouts(scheduled.map(withHistory), strengthTemplates.map(withHistory))
        }
        proto(HttpMethod.Get, "exercises") { ExerciseCatalog(exerciseCatalog.map { e -> history(e.name).let { (sets, best) -> e.copy(previous_sets = sets, best = best) } }) }
        proto(HttpMethod.Put, "settings") { body(StrengthSettings.ADAPTER).also { strengthSettings = it } }
        proto(HttpMethod.Post, "logs/{id}/heart_rate") {
            if (strengthLogs.none { it.id == param("id") }) fail(404, "not_found")
            strengthHeartRates[param("id")] = body(StrengthHeartRate.ADAPTER)
            null
        }
    }

    /** Last time's sets of the exercise [name] (from the latest log that has it) and its heaviest work set, from the athlete's logs. */
    private fun history(name: String): Pair<List<PreviousSet>, ExerciseBest?> {
        val logged = strengthLogs.toList().flatMap { l -> l.exercises.filter { it.name == name }.map { l.date to it.sets } }
        val previous = logged.lastOrNull()?.second.orEmpty().map { PreviousSet(it.set_number, it.set_type, it.weight_kg, it.reps, it.duration_seconds) }
        val best = logged.flatMap { (date, sets) -> sets.filter { it.set_type != "warmup" && (it.weight_kg ?: 0.0) > 0.0 }.map { date to it } }
            .maxByOrNull { it.second.weight_kg!! }?.let { (date, set) -> ExerciseBest(set.weight_kg!!, set.reps ?: 0, estimated1rm(set.weight_kg, set.reps), date) }
        return previous to best
    }

    /** A pushed command, applied; the session's topic hears the session as it now stands, and `gone` once it ended. */
    private suspend fun strengthPush(topic: String, command: StrengthCommand): CommandResult {
        val sessionId = topic.substringAfterLast(':')
        val result = strengthCommand(sessionId, command)
        if (!result.ok) return result
        socket.broadcast(topic, "applied", StrengthApplied(command, strengthSessions[sessionId]).encode())
        val how = if (command.finish != null) "finished" else if (command.discard != null) "discarded" else null
        if (how != null) socket.broadcast(topic, "gone", SessionGone(how).encode())
        socket.joins.filter { it.startsWith("strength:sessions:") }.toSet().forEach { strengthList(it) }
        return result
    }

    /** The athlete's session list, as its topic hears it on joining and after every command. */
    private suspend fun strengthList(topic: String) =
        socket.broadcast(topic, "sessions", StrengthSessionList(strengthSessions.values.sortedBy { it.started_at }).encode())

    /** Applies one pushed command to the server's copy of the session; a finish turns its completed sets into a saved log. */
    private fun strengthCommand(sessionId: String, command: StrengthCommand): CommandResult {
        val session = strengthSessions[sessionId]
        if (session == null && command.start == null) return CommandResult(error_code = "not_found")
        if (command.discard != null) strengthSessions.remove(sessionId)
        // A command counts at the time the phone made it, so a backlog sent after a time offline keeps its times.
        val now = command.client_ts.takeIf { it.isNotEmpty() }?.let(kotlinx.datetime.Instant::parse) ?: kotlinx.datetime.Clock.System.now()
        if (command.finish == null) {
            StrengthProjection.apply(session, sessionId, command, now)
                ?.let { if (command.start != null) it.copy(wait_between_exercises = strengthSettings.wait_between_exercises, wait_between_sets = strengthSettings.wait_between_sets) else it }
                ?.let { if (session != null) timed(session, command, now, it) else it }
                ?.let { strengthSessions[sessionId] = it }
            return CommandResult(ok = true)
        }
        val applied = strengthSessions.remove(sessionId) ?: return CommandResult(error_code = "not_found")
        // The plan's workout the session was started from is done with it.
        completeWorkout(applied.assigned_workout_id)
        // A set keeps its place among all the exercise's sets, by which the next session matches last time's sets.
        val exercises = applied.exercises.map { ex ->
            StrengthLog.LogExercise(ex.name, ex.sets.withIndex().filter { it.value.completed }.map { (i, s) -> StrengthLog.LogSet(i + 1, s.set_type, s.weight_kg, s.reps, s.rpe, s.duration_seconds) })
        }.filter { it.sets.isNotEmpty() }
        // A heavier set or a higher estimated one-rep max than every earlier log of the exercise is a record.
        val records = exercises.flatMap { ex ->
            val earlier = strengthLogs.flatMap { l -> l.exercises.filter { it.name == ex.name }.flatMap { it.sets } }
            listOf<Pair<String, (StrengthLog.LogSet) -> Double?>>("weight" to { it.weight_kg }, "e1rm" to { estimated1rm(it.weight_kg, it.reps) }).mapNotNull { (kind, of) ->
                val best = ex.sets.filter { it.set_type != "warmup" }.mapNotNull(of).maxOrNull() ?: return@mapNotNull null
                val previous = earlier.filter { it.set_type != "warmup" }.mapNotNull(of).maxOrNull()
                SaveLogResult.Record(ex.name, kind, best, previous).takeIf { previous == null || best > previous }
            }
        }
        val day = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now.toEpochMilliseconds()), java.time.ZoneId.systemDefault()).toString()
        val log = StrengthLog(UUID.randomUUID().toString(), applied.name, day, StrengthProjection.elapsedSeconds(applied, now), exercises)
        strengthLogs += log
        val sets = exercises.flatMap { it.sets }
        // As the finish dialog counts them: drop sets are no sets of their own, and warm-ups add no volume.
        return CommandResult(ok = true, log = SaveLogResult(log.id, log.name, log.duration_seconds, sets.count { it.set_type != "drop" },
            volume_kg = sets.filter { it.set_type != "warmup" }.sumOf { (it.weight_kg ?: 0.0) * (it.reps ?: 0) }, records = records))
    }

    /** [after] with the time a set completed by [command] took added to its exercise's work (from the set's start as the
     *  session's clock counts it), and the rest before it, from the last completion to the rest's end, to the resting exercise. */
    private fun timed(before: StrengthSession, command: StrengthCommand, now: kotlinx.datetime.Instant, after: StrengthSession): StrengthSession {
        val set = before.exercises.flatMap { it.sets }.firstOrNull { it.id == command.update_set?.set_id }
        if (command.update_set?.completed != true || set == null || set.completed) return after
        val work = StrengthProjection.setSeconds(before, now, set)
        val restEnd = before.rest_until.takeIf { it.isNotEmpty() }?.let { minOf(kotlinx.datetime.Instant.parse(it), now) }
        val lastDone = before.exercises.flatMap { it.sets }.mapNotNull { it.completed_at.takeIf(String::isNotEmpty)?.let(kotlinx.datetime.Instant::parse) }.maxOrNull()
        // A resume moves the rest's end on by the pause, so the pauses since the last completion are no rest.
        val paused = before.paused_seconds - (pausedAtCompletion.put(before.id, before.paused_seconds) ?: 0)
        val rest = if (restEnd != null && lastDone != null) ((restEnd - lastDone).inWholeSeconds - paused).coerceAtLeast(0).toInt() else 0
        return after.copy(exercises = after.exercises.map { ex ->
            ex.copy(
                working_seconds = ex.working_seconds + if (ex.sets.any { it.id == set.id }) work else 0,
                rested_seconds = ex.rested_seconds + if (ex.id == before.rest_exercise_id) rest else 0,
            )
        })
    }

    /** A course's passes, newest first, each with its PR mark, rank among pieces and gap to the best. */
    private fun rankedEfforts(courseId: String): List<CourseEffort> {
        val efforts = courseEfforts.values.filter { it.course_id == courseId }.sortedByDescending { it.started_at }
        val best = efforts.minOfOrNull { it.elapsed_s }
        val ranked = efforts.filter { it.piece }.sortedBy { it.elapsed_s }.map { it.id }
        // The previous pass is the next older one of the same kind (a piece or a passage); a boat class set on the activity is the pass's.
        return efforts.mapIndexed { i, e ->
            e.copy(boat_class = activityDetails[e.activity_id]?.boat_class?.ifEmpty { null } ?: e.boat_class, is_pr = e.elapsed_s == best, rank = (ranked.indexOf(e.id) + 1).takeIf { r -> r > 0 }, gap_to_best_s = best?.let { b -> e.elapsed_s - b },
                gap_to_previous_s = efforts.drop(i + 1).firstOrNull { it.piece == e.piece }?.let { e.elapsed_s - it.elapsed_s })
        }
    }

    private fun Route.erg() = route("erg") {
        proto(HttpMethod.Get, "workouts") { ErgWorkouts(ergWorkouts.values.sortedWith(compareBy({ it.source == LIBRARY }, { it.scheduled_date }, { it.name }))) }
        // A save with an id updates that library workout; one with a client_ref seen before updates what it made; a sourceWorkoutId copies that workout.
        proto(HttpMethod.Post, "library") {
            val r = body(SaveErgWorkout.ADAPTER)
            val copied = r.sourceWorkoutId.takeIf { it.isNotEmpty() }?.let { ergWorkouts[it] ?: fail(404, "not_found") }
            val existing = when {
                r.id.isNotEmpty() -> ergWorkouts[r.id]?.takeIf { it.source == LIBRARY } ?: fail(404, "not_found")
                else -> r.client_ref.takeIf { it.isNotEmpty() }?.let { libraryRefs[it] }?.let { ergWorkouts[it] }
            }
            val id = existing?.id ?: UUID.randomUUID().toString()
            val revision = (existing?.revision ?: 0) + 1
            val saved = copied?.copy(id = id, name = r.name.ifEmpty { copied.name }, source = LIBRARY, scheduled_date = "", planned_on_machine = false, revision = revision)
                ?: ErgWorkout(id = id, name = r.name, machine = r.machine, steps = r.steps, drag_factor = r.drag_factor, source = LIBRARY, revision = revision)
            ergWorkouts[id] = saved
            if (r.client_ref.isNotEmpty()) libraryRefs[r.client_ref] = id
            saved
        }
        proto(HttpMethod.Delete, "library/{id}") {
            ergWorkouts[param("id")]?.takeIf { it.source == LIBRARY } ?: fail(404, "not_found")
            ergWorkouts.remove(param("id"))
            null
        }
        proto(HttpMethod.Get, "screens") { ErgScreenLayouts(ergLayouts.values.sortedBy { it.machine }) }
        // The newest edit of a machine's layout wins; the answer is the layout kept.
        proto(HttpMethod.Put, "screens") {
            val layout = body(ErgScreenLayout.ADAPTER)
            ergLayouts.merge(layout.machine, layout) { old, new -> if (old.edited_at_ms > new.edited_at_ms) old else new }!!
        }
        proto(HttpMethod.Get, "machines") { ErgMachines(machinesInTest.toList()) }
    }

    class CampUploadState(val campId: String, val path: String, val size: Long, val bytes: java.io.ByteArrayOutputStream = java.io.ByteArrayOutputStream()) {
        fun status(id: String) = CampUpload(id, bytes.size().toLong(), bytes.size().toLong() == size)
    }

    private fun Route.campFiles() {
        proto(HttpMethod.Get, "camps") { MyCampFolderList(camps.map { (id, name) -> MyCampFolder(id, name) }.sortedBy { it.name }) }
        proto(HttpMethod.Get, "camps/{id}/files") {
            val files = campFiles[param("id")] ?: fail(404, "not_found")
            val path = call.parameters["path"].orEmpty()
            val prefix = if (path.isEmpty()) "" else "$path/"
            val children = files.keys.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }
                .groupBy { it.substringBefore('/') }
                .map { (name, rest) ->
                    val folder = rest.any { '/' in it }
                    CampFile(name, prefix + name, folder, if (folder) 0 else files.getValue(prefix + name).size.toLong())
                }
            CampFileList(path, children.sortedWith(compareBy({ !it.folder }, { it.name })))
        }
        proto(HttpMethod.Delete, "camps/{id}/files") {
            val files = campFiles[param("id")] ?: fail(404, "not_found")
            val path = param("path")
            if (!files.keys.removeIf { it == path || it.startsWith("$path/") }) fail(404, "not_found")
            null
        }
        route("camps/{id}/files/download", HttpMethod.Get) {
            handle {
                user(call) ?: return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
                val bytes = campFiles[call.parameters["id"]]?.get(call.parameters["path"])
                    ?: return@handle call.error(HttpStatusCode.NotFound, "not_found")
                call.respondBytes(bytes, ContentType.Application.OctetStream)
            }
        }
        proto(HttpMethod.Post, "camps/{id}/files/uploads") {
            val files = campFiles[param("id")] ?: fail(404, "not_found")
            val r = body(CampUploadStart.ADAPTER)
            val path = listOf(r.folder, r.name).filter { it.isNotEmpty() }.joinToString("/")
            if (r.name.isEmpty() || r.name.contains('/')) fail(422, "invalid_path")
            if (files.containsKey(path) && !r.replace) fail(409, "exists")
            val id = UUID.randomUUID().toString()
            // An empty file is done at once: it is stored now, with no upload to keep.
            if (r.size == 0L) { files[path] = ByteArray(0); return@proto CampUpload(id, 0, true) }
            CampUploadState(param("id"), path, r.size).also { campUploads[id] = it }.status(id)
        }
        proto(HttpMethod.Get, "camps/{id}/files/uploads/{up}") { (campUploads[param("up")] ?: fail(404, "not_found")).status(param("up")) }
        proto(HttpMethod.Delete, "camps/{id}/files/uploads/{up}") { campUploads.remove(param("up")) ?: fail(404, "not_found"); null }
        // A piece must start where the upload stands; otherwise the 409 names the offset to resume from.
        proto(HttpMethod.Patch, "camps/{id}/files/uploads/{up}") {
            val up = param("up")
            val state = campUploads[up] ?: fail(404, "not_found")
            val offset = call.request.headers["Upload-Offset"]?.toLongOrNull() ?: fail(400, "bad_request")
            if (offset != state.bytes.size().toLong()) throw Reply(409, state.status(up))
            val piece = raw()
            if (offset + piece.size > state.size) fail(413, "too_large")
            state.bytes.write(piece)
            // A finished upload is kept, so a client that missed the last answer asks and hears it is done.
            state.status(up).also { if (it.done) campFiles.getValue(state.campId)[state.path] = state.bytes.toByteArray() }
        }
    }

    private fun Route.damage() = route("bths") {
        proto(HttpMethod.Get, "clubs") { ClubList(if (user.id in memberships) listOf(club) else emptyList()) }
        proto(HttpMethod.Get, "clubs/{id}/items") { ReportableItemList(damageItems.values.filter { it.organization_id == param("id") }.sortedBy { it.name }) }
        proto(HttpMethod.Get, "labels/{code}") { damageItems.values.firstOrNull { it.label_code == param("code") } ?: fail(404, "not_found") }
        proto(HttpMethod.Put, "incidents/{id}") {
            val r = body(IncidentReport.ADAPTER)
            if (damageItems[r.item_id]?.organization_id != r.organization_id) fail(422, "invalid")
            incidents[param("id")] = r
            damageStates.putIfAbsent(param("id"), "open" to "")
            null
        }
        proto(HttpMethod.Put, "damages/{id}/photos/{photo}") {
            if (!damageStates.containsKey(param("id"))) fail(404, "not_found")
            damagePhotos.computeIfAbsent(param("id")) { ConcurrentHashMap() }[param("photo")] = raw()
            null
        }
        route("damages/{id}/photos/{photo}", HttpMethod.Get) {
            handle {
                user(call) ?: return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
                val jpeg = damagePhotos[call.parameters["id"]]?.get(call.parameters["photo"])
                    ?: return@handle call.error(HttpStatusCode.NotFound, "not_found")
                call.respondBytes(jpeg, PROTOBUF)
            }
        }
        proto(HttpMethod.Get, "damages") {
            val org = param("organization_id")
            DamageList(damageStates.filter { (id, state) -> state.first != "resolved" && incidents[id]?.organization_id == org }.keys.sorted().map { damageOf(it) })
        }
        proto(HttpMethod.Get, "damages/{id}") { damageOf(param("id")) }
        proto(HttpMethod.Post, "damages/{id}/progress") {
            val (state, notes) = damageStates[param("id")] ?: fail(404, "not_found")
            if (state == "resolved") fail(409, "resolved")
            damageStates[param("id")] = "in_progress" to notes
            damageOf(param("id"))
        }
        proto(HttpMethod.Post, "damages/{id}/resolve") {
            damageStates[param("id")] ?: fail(404, "not_found")
            damageStates[param("id")] = "resolved" to body(ResolveDamageRequest.ADAPTER).notes
            damageOf(param("id"))
        }
    }

    private fun Route.videos() {
        fun status(id: String, bytes: Long, size: Long) = VideoUpload(id, bytes, VIDEO_PART_BYTES, bytes == size)
        proto(HttpMethod.Get, "videos") { VideoList(videos.values.map { it.first }.sortedBy { it.title }) }
        proto(HttpMethod.Get, "videos/{id}") { (videos[param("id")] ?: fail(404, "not_found")).first }
        // The stand-in's pose estimate: the video's bytes read as frames of POSE_FRAME_BYTES at 10 a second, each giving
        // 17 keypoints on a 640×360 frame from its first bytes.
        proto(HttpMethod.Get, "videos/{id}/poses/{pose}") {
            val (detail, bytes) = videos[param("id")] ?: fail(404, "not_found")
            if (param("pose") !in detail.pose_ids) fail(404, "not_found")
            fun at(i: Int, scale: Int) = (bytes[i].toInt() and 0xff) * scale / 255f
            VideoPoseFrames(detail.id, param("pose"), 640, 360, (0 until bytes.size / POSE_FRAME_BYTES).map { f ->
                val o = f * POSE_FRAME_BYTES
                PoseFrame(f * 100L, (0 until 17).map { k -> PoseKeypoint(at(o + 2 * k, 640), at(o + 2 * k + 1, 360)) })
            })
        }
        proto(HttpMethod.Post, "videos/uploads") {
            val r = body(VideoUploadStart.ADAPTER)
            if (r.size <= 0 || r.organizationId != club.id) fail(422, "invalid")
            val id = UUID.randomUUID().toString()
            videoUploads[id] = r to java.io.ByteArrayOutputStream()
            status(id, 0, r.size)
        }
        proto(HttpMethod.Get, "videos/uploads/{id}") {
            val (start, bytes) = videoUploads[param("id")] ?: fail(404, "not_found")
            status(param("id"), bytes.size().toLong(), start.size)
        }
        proto(HttpMethod.Delete, "videos/uploads/{id}") { videoUploads.remove(param("id")) ?: fail(404, "not_found"); null }
        // Every piece but the last must be a whole part; a piece at another offset gets the 409 with the right one.
        proto(HttpMethod.Patch, "videos/uploads/{id}") {
            val id = param("id")
            val (start, bytes) = videoUploads[id] ?: fail(404, "not_found")
            val offset = call.request.headers["Upload-Offset"]?.toLongOrNull() ?: fail(400, "bad_request")
            if (offset in unavailableVideoOffsets) fail(503, "unavailable")
            if (offset != bytes.size().toLong()) throw Reply(409, status(id, bytes.size().toLong(), start.size))
            val piece = raw()
            if (offset + piece.size > start.size || (piece.size < VIDEO_PART_BYTES && offset + piece.size != start.size)) fail(422, "invalid")
            bytes.write(piece)
            status(id, bytes.size().toLong(), start.size).also {
                // The finished upload stays, so its status still answers done.
                if (it.done) videos[id] = VideoDetail(id, start.title, listOf(POSE_ID)) to bytes.toByteArray()
            }
        }
    }

    private fun Proto.damageOf(id: String): Damage {
        damageStates[id] ?: fail(404, "not_found")
        val photos = damagePhotos[id].orEmpty().keys.sorted().map { DamagePhoto(it, "/api/v1/bths/damages/$id/photos/$it") }
        val report = incidents[id]
        return Damage(id, photos, damageItems[report?.item_id]?.name.orEmpty(), report?.description.orEmpty(), damageStates.getValue(id).first)
    }

    // ---- activity detail (sources, trim), courses, form, calendar, race plans, adherence, map, places ----

    private fun seedScreens(today: LocalDate) {
        val start = java.time.LocalDateTime.parse(activities.getValue("activity-1").started_at.removeSuffix("Z")).toEpochSecond(java.time.ZoneOffset.UTC)
        val n = 66
        // A sample a minute, each with its time (epoch seconds).
        val times = (0 until n).map { start + it * 60.0 }
        tracks["activity-1"] = ActivityStreams(
            listOf(
                ActivityStreams.Stream("time", (0 until n).map { it * 60.0 }, times),
                ActivityStreams.Stream("latitude", (0 until n).map { 52.50 + it * 0.0012 }, times),
                ActivityStreams.Stream("longitude", (0 until n).map { 13.40 + it * 0.0008 }, times),
                ActivityStreams.Stream("distance", (0 until n).map { it * 12500.0 / (n - 1) }, times),
                ActivityStreams.Stream("heartrate", (0 until n).map { 120.0 + (it % 10) * 3 }, times),
            ),
        )
        activityDetails["activity-1"] = detailOf(activities.getValue("activity-1")).copy(
            sources = listOf(
                Activity.Source("src-water", "water", "Phone", supplies = listOf("gps", "distance"), offers = listOf("gps", "distance", "heartrate"), distance = 12500.0, has_track = true),
                Activity.Source("src-fit", "fit_upload", "Watch", supplies = listOf("heartrate"), offers = listOf("gps", "distance", "heartrate"), distance = 12380.0, avg_heartrate = 142.0, has_track = true),
            ),
            source_conflict = Activity.SourceConflict(true, listOf(Activity.SourceDifference("percent", "distance", (12500 - 12380) / 12500.0))),
            choice_types = listOf("gps", "distance", "heartrate"),
            source_kinds = listOf("water", "fit_upload"),
            max_heartrate = 171.0, calories = 980, avg_cadence = 22.0, avg_speed = 12500.0 / 3900,
            seat_races = listOf(Activity.SeatRace("seat-race-1", "Pairs matrix", today.minusDays(1).toString(), 2, "2-", listOf("Sam Stroke", "Ida Sculler"), 452_300L, 87.4)),
        )
        spans["activity-1"] = start to start + 3900
        val course = Course("course-1", "Riverside 2k", sport_type = "rowing", distance_m = 2000.0, organization_id = club.id, organization_name = club.name)
        courses[course.id] = course
        listOf(Triple("effort-1", "activity-1", 452.3), Triple("effort-2", "activity-2", 461.8)).forEachIndexed { i, (id, activityId, elapsed) ->
            courseEfforts[id] = CourseEffort(
                id, course.id, course.name, activityId, activities.getValue(activityId).name, started_at = today.minusDays(1L + 2 * i).atTime(7, 10).toString() + "Z",
                elapsed_s = elapsed, distance_m = 2000.0, split_500_s = elapsed / 4, speed_ms = 2000 / elapsed, stroke_rate = 24.0 - i, piece = true, boat_class = "1x",
            )
        }
        val gel = RaceFuelEntry("gel", "Gel", "Fuel Co", quantity = 2)
        val drink = RaceFuelEntry("drink", "Electrolyte", "Fuel Co", quantity = 1, bottle = "A")
        racePlans["race-1"] = RacePlan(
            race_id = "race-1", race_name = "Lake Marathon", race_date = today.plusDays(30).toString(), location = "Lakeside", priority = "A",
            nutrition = "60 g carbs per hour", warmup = "15 min easy, 3 strides",
            stages = listOf(
                app.caltetor.proto.v1.RaceStage(
                    0, 1, carb_g_per_h = 60, fluid_ml_per_h = 500, sodium_mg_per_h = 400, start_time_local = "09:00", name = "Marathon",
                    legs = listOf(app.caltetor.proto.v1.RaceLeg(0, 21100, 21100, target_seconds = 6300, pace_s_per_km = 299)),
                    controls = listOf(app.caltetor.proto.v1.RaceControl(21100, "aid", name = "Aid station 1", elapsed_seconds = 6300, time_in_hand = 1800, temp_c = 18.0, temp_source = "typical")),
                ),
            ),
            fuel_schedule = RaceFuelSchedule(
                stages = listOf(
                    RaceFuelStage(
                        index = 0, number = 1, name = "Marathon",
                        stops = listOf(
                            RaceFuelStage.Stop("start", "start", distance_m = 0, clock = "09:00"),
                            RaceFuelStage.Stop("aid-1", "aid", "Aid station 1", 21100, 6300, "10:45", refills = listOf(drink)),
                            RaceFuelStage.Stop("finish", "finish", distance_m = 42195, clock = "12:30"),
                        ),
                        sections = listOf(
                            RaceFuelStage.Section("start", "aid-1", listOf(RaceFuelStage.Row(2700, "09:45", items = listOf(gel)))),
                        ),
                    ),
                ),
                ledger = RaceFuelSchedule.Ledger(start = listOf(gel, drink)),
            ),
            race_day = listOf(
                RaceDayStage(
                    index = 0, number = 1, name = "Marathon",
                    stops = listOf(
                        RaceDayStop("start", "start", distance_m = 0, clock = "09:00", fluid_ml = 500),
                        RaceDayStop("aid-1", "aid", "Aid station 1", 21100, 6300, "10:45", refills = listOf(drink)),
                    ),
                ),
            ),
            packlist = RacePacklist(
                equipment = listOf(RacePacklist.Item("Race vest", true, 1000), RacePacklist.Item("Head torch", true)),
                nutrition = listOf(RacePacklist.Fuel(gel, 4, listOf(RacePacklist.Part("start", 4)))),
            ),
        )
    }

    private fun detailOf(a: ActivitySummary) = Activity(
        a.id, a.sport_type, a.subtype, name = a.name, source_name = a.source_name, started_at = a.started_at, started_at_local = a.started_at_local,
        duration = a.duration, distance = a.distance, avg_heartrate = a.avg_heartrate, avg_power = a.avg_power, tss = a.tss, recorded_with = a.recorded_with,
    )

    private fun Route.screens() {
        proto(HttpMethod.Get, "activities/{id}") { withLinks(detail(activity().id)) }
        proto(HttpMethod.Put, "activities/{id}") {
            val a = activity()
            val edit = body(ActivityEdit.ADAPTER)
            activities[a.id] = a.copy(name = edit.name, sport_type = edit.sport_type.ifEmpty { a.sport_type })
            activityGear[a.id] = edit.gear_ids + edit.equipment_ids
            withLinks(
                detail(a.id).copy(name = edit.name, description = edit.description, visibility = edit.visibility, sport_type = edit.sport_type.ifEmpty { a.sport_type })
                    .also { activityDetails[a.id] = it },
            )
        }
        proto(HttpMethod.Get, "activities/{id}/edit_options") {
            val tagged = activityGear[activity().id].orEmpty()
            ActivityEditOptions(
                activities.values.map { it.sport_type }.distinct().sorted(),
                gear.map { it.copy(linked = it.id in tagged) },
                listOf(ActivityEditOptions.EquipmentGroup(club.id, club.name, boats.map { it.copy(linked = it.id in tagged) })),
                listOf(ActivityEditOptions.SportEquipment("rowing", boats.map { it.id })),
            )
        }
        proto(HttpMethod.Put, "activities/{id}/boat_class") {
            val id = activity().id
            val boatClass = body(BoatClassRequest.ADAPTER).boat_class
            withLinks(detail(id).copy(boat_class = boatClass.orEmpty(), boat_class_source = if (boatClass == null) "" else "athlete").also { activityDetails[id] = it })
        }
        proto(HttpMethod.Get, "activities/{id}/machine") { ActivityMachine(machines[activity().id].orEmpty(), activity().subtype == "indoor") }
        proto(HttpMethod.Put, "activities/{id}/machine") {
            val a = activity()
            if (a.subtype != "indoor") fail(422, "not_indoor")
            machines[a.id] = body(ActivityMachine.ADAPTER).machine_type
            ActivityMachine(machines.getValue(a.id), true)
        }
        proto(HttpMethod.Get, "activities/{id}/trim") {
            val id = activity().id
            val (from, to) = spans[id] ?: fail(404, "no_streams")
            val trim = trims[id]
            ActivityTrim(tracks[id], from, to, trim?.first ?: 0L, trim?.second ?: 0L)
        }
        proto(HttpMethod.Put, "activities/{id}/trim") {
            val id = activity().id
            val r = body(TrimRequest.ADAPTER)
            val (from, to) = spans[id] ?: fail(404, "no_streams")
            if (r.start_at < from || r.end_at > to || r.end_at <= r.start_at) fail(422, "invalid_trim")
            trims[id] = r.start_at to r.end_at
            // The list, calendar and feed read the activity, so it is trimmed too: its time, and its distance from the stream.
            val whole = untrimmed.getOrPut(id) { activity().let { it.duration to it.distance } }
            val kept = tracks[id]?.streams?.firstOrNull { it.stream_type == "distance" }?.let { d -> d.data_.filterIndexed { i, _ -> d.timestamps[i] in r.start_at.toDouble()..r.end_at.toDouble() } }
            val distance = kept?.takeIf { it.size > 1 }?.let { it.last() - it.first() } ?: whole.second
            activities[id] = activity().copy(duration = (r.end_at - r.start_at).toDouble(), distance = distance)
            withLinks(detail(id).copy(trimmed = true, duration = (r.end_at - r.start_at).toDouble(), distance = distance).also { activityDetails[id] = it })
        }
        proto(HttpMethod.Delete, "activities/{id}/trim") {
            val a = untrimmed.remove(activity().id)?.let { (duration, distance) -> activity().copy(duration = duration, distance = distance).also { activities[it.id] = it } } ?: activity()
            trims.remove(a.id)
            withLinks(detail(a.id).copy(trimmed = false, duration = a.duration, distance = a.distance).also { activityDetails[a.id] = it })
        }
        proto(HttpMethod.Put, "activities/{id}/sources") {
            val id = activity().id
            val choices = body(SourceChoices.ADAPTER).choices
            val d = detail(id)
            if (choices.values.any { sid -> d.sources.none { it.id == sid } }) fail(422, "unknown_source")
            withLinks(fed(d.copy(
                sources = d.sources.map { s -> s.copy(supplies = d.choice_types.filter { t -> (choices[t] ?: s.supplies.firstOrNull { it == t }?.let { s.id }) == s.id }) },
                source_conflict = d.source_conflict?.copy(open_ = false),
            )))
        }
        proto(HttpMethod.Post, "activities/{id}/sources/{sid}/split") {
            val a = activity()
            val d = detail(a.id)
            val source = d.sources.firstOrNull { it.id == param("sid") } ?: fail(404, "not_found")
            val rest = d.sources - source
            val split = a.copy(id = "activity-" + UUID.randomUUID(), source_name = source.kind, distance = source.distance, avg_heartrate = source.avg_heartrate)
            activities[split.id] = split
            withLinks(fed(d.copy(
                sources = rest, source_kinds = rest.map { it.kind }.distinct(),
                source_conflict = if (rest.size < 2) d.source_conflict?.copy(open_ = false) else d.source_conflict,
            )))
        }
        proto(HttpMethod.Get, "activities/{id}/course_efforts") {
            val id = activity().id
            // Each pass is marked against its course's others, as the course's own list marks it.
            CourseEffortList(efforts = courseEfforts.values.map { it.course_id }.distinct().flatMap(::rankedEfforts).filter { it.activity_id == id })
        }
        proto(HttpMethod.Get, "courses") {
            CourseList(
                courses.values.sortedBy { it.name }.map { c ->
                    val mine = courseEfforts.values.filter { it.course_id == c.id }
                    c.copy(my_effort_count = mine.size, my_best_s = mine.minOfOrNull { it.elapsed_s })
                },
            )
        }
        proto(HttpMethod.Get, "courses/{id}") {
            val course = courses[param("id")] ?: fail(404, "not_found")
            CourseEffortList(course, rankedEfforts(course.id))
        }
        proto(HttpMethod.Get, "course_efforts/{id}/series") {
            val e = courseEfforts[param("id")] ?: fail(404, "not_found")
            val n = 20
            val d = (0..n).map { e.distance_m * it / n }
            val t = (0..n).map { e.elapsed_s * it / n }
            EffortSeries(
                e.id, d, t, split_500_s = d.map { e.elapsed_s / e.distance_m * 500 }, stroke_rate = d.map { e.stroke_rate ?: 0.0 },
                speed_ms = d.map { e.distance_m / e.elapsed_s },
            )
        }
        proto(HttpMethod.Get, "form") {
            val end = call.parameters["end_date"]?.let { LocalDate.parse(it) } ?: LocalDate.now()
            val start = call.parameters["start_date"]?.let { LocalDate.parse(it) } ?: end.minusDays((call.parameters["days"]?.toLongOrNull() ?: 84) - 1)
            formOver(start, end)
        }
        proto(HttpMethod.Get, "calendar") {
            val month = call.parameters["month"] ?: fail(400, "bad_request")
            // An activity falls on the athlete's own day: its local start, else its instant in this machine's zone.
            fun day(a: ActivitySummary) = a.started_at_local.take(10).ifEmpty {
                runCatching { Instant.parse(a.started_at).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() }.getOrDefault(a.started_at.take(10))
            }
            Calendar(
                month,
                activities.values.filter { day(it).startsWith(month) }.map {
                    CalendarActivity(it.id, day(it), it.sport_type, it.subtype, it.name, it.duration, it.distance, tss = it.tss)
                },
                workouts.values.filter { it.scheduled_date.startsWith(month) }.map {
                    CalendarWorkout(
                        it.id, it.kind, it.status, it.scheduled_date, it.name, it.workout_type, it.sport_type, it.target_duration,
                        completed = it.status == "completed", completed_activity_id = it.completed_activity_id,
                    )
                },
            )
        }
        proto(HttpMethod.Get, "race_plans") {
            RacePlanList(racePlans.values.sortedBy { it.race_date }.map { RacePlanSummary(it.race_id, it.race_name, it.race_date, it.location, it.priority, it.finalized) })
        }
        proto(HttpMethod.Get, "race_plans/{id}") { racePlans[param("id")] ?: fail(404, "not_found") }
        proto(HttpMethod.Get, "workouts/{id}/adherence") {
            val w = workout()
            val done = activities[w.completed_activity_id]
            val planned = w.target_duration?.toDouble()
            val actual = done?.duration
            if (done == null || planned == null || actual == null) {
                AdherenceExplanation(reason = if (done == null) AdherenceReason.ADHERENCE_REASON_NOT_COMPLETED else AdherenceReason.ADHERENCE_REASON_MISSING_VALUES)
            } else {
                val score = (minOf(actual, planned) / maxOf(actual, planned) * 100).toInt()
                AdherenceExplanation(
                    score = score, basis = AdherenceBasis.ADHERENCE_BASIS_FRAME, frame_share = 1.0, auto_linked = false,
                    frame = listOf(AdherenceFramePart(AdherencePart.ADHERENCE_PART_DURATION, planned, actual, score, 1.0, 1.0, true)),
                )
            }
        }
        proto(HttpMethod.Get, "map/config") {
            MapConfig(17, listOf(MapConfig.Theme("light", "© OpenStreetMap"), MapConfig.Theme("dark", "© OpenStreetMap"), MapConfig.Theme("relief", "© Relief", overlay = true)))
        }
        route("map/tiles/{style}/{z}/{x}/{y}", HttpMethod.Get) {
            handle {
                if (user(call) == null) return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
                tileStyles += call.parameters["style"].orEmpty()
                // The tile comes from [tile] by its style alone: z, x and y are never read, so
                // every tile of a style is the same flat 256 px PNG, where a slippy-map tile
                // server answers each z/x/y with that part of the map.
                call.respondBytes(tile(call.parameters["style"].orEmpty()), ContentType.Image.PNG)
            }
        }
        proto(HttpMethod.Get, "privacy_zones/places") {
            val q = call.parameters["q"].orEmpty().trim().lowercase()
            if (q.length < 3) fail(422, "query_too_short")
            PlaceList(places.filter { it.first.startsWith(q) }.map { it.second })
        }
    }

    private fun detail(id: String) = activityDetails[id] ?: detailOf(activities[id] ?: fail(404, "not_found"))

    /** The RPE and notes given at a piece's save, as its feedback until the athlete gives more. */
    private fun Activity.givenAtSave(rpe: Int?, notes: String) =
        copy(workout_rpe = rpe, workout_feedback = notes.ifEmpty { null }?.let { Activity.Feedback(athlete_notes = it) })

    /** [d] stored with the distance and heart rate of the sources that supply them (else offer them), in the list too; with no heart rate it has none. */
    private fun fed(d: Activity): Activity {
        fun source(type: String) = d.sources.firstOrNull { type in it.supplies } ?: d.sources.firstOrNull { type in it.offers }
        val heart = source("heartrate")?.avg_heartrate
        return d.copy(
            distance = source("distance")?.distance ?: d.distance, avg_heartrate = heart, max_heartrate = d.max_heartrate.takeIf { heart != null },
        ).also { f ->
            activityDetails[f.id] = f
            activities.computeIfPresent(f.id) { _, a -> a.copy(distance = f.distance, avg_heartrate = f.avg_heartrate) }
        }
    }

    /** The activity with the workout linked to it, or else the open workouts from two days before to two days after as candidates, and the feedback given on it. */
    private fun withLinks(a: Activity): Activity {
        val given = feedback[a.id] as? app.caltetor.proto.v1.ActivityFeedbackRequest
        val linked = workouts.values.firstOrNull { it.completed_activity_id == a.id }
        return a.copy(
            linked_workout = linked?.let { Activity.LinkedWorkout(it.id, it.name, it.workout_type, it.sport_type, it.scheduled_date, it.status, coach_assigned = it.kind == "assignment") },
            link_candidates = if (linked != null) emptyList() else workouts.values
                .filter { w -> w.completed_activity_id.isEmpty() && runCatching { kotlin.math.abs(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(a.started_at.take(10)), LocalDate.parse(w.scheduled_date))) <= 2 }.getOrDefault(false) }
                .map {
                    Activity.LinkCandidate(
                        it.id, it.name, it.workout_type, it.sport_type, it.scheduled_date, coach_assigned = it.kind == "assignment", match_kind = if (it.sport_type != a.sport_type) "cross_discipline" else "",
                        planned_sport = it.sport_type, same_day = it.scheduled_date == a.started_at.take(10),
                    )
                },
            workout_feel = given?.workout_feel ?: a.workout_feel,
            workout_rpe = given?.workout_rpe ?: a.workout_rpe,
            workout_feedback = given?.athlete_notes?.let { Activity.Feedback(athlete_notes = it) } ?: a.workout_feedback,
        )
    }

    /** The fitness (42-day) and fatigue (7-day) load of each day from the activities' training stress. */
    private fun formOver(start: LocalDate, end: LocalDate): FitnessForm {
        val byDay = activities.values.groupBy { it.started_at.take(10) }
            .mapValues { (_, list) -> list.sumOf { it.tss ?: ((it.duration ?: 0.0) / 3600 * 50) } }
        var ctl = 0.0
        var atl = 0.0
        val points = mutableListOf<FitnessFormPoint>()
        var day = start.minusDays(84)
        while (!day.isAfter(end)) {
            val tss = byDay[day.toString()] ?: 0.0
            val tsb = ctl - atl
            ctl += (tss - ctl) / 42
            atl += (tss - atl) / 7
            if (!day.isBefore(start)) points += FitnessFormPoint(day.toString(), ctl, atl, tsb, tss)
            day = day.plusDays(1)
        }
        val last = points.lastOrNull()
        return FitnessForm(last?.let { FitnessFormCurrent(it.ctl, it.atl, it.tsb, if (it.tsb < -10) "fatigued" else "fresh", it.date) }, points)
    }

    /** A plain 256 px tile in the theme's ground colour. */
    private fun tile(style: String): ByteArray {
        val image = java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.color = when (style) { "dark" -> java.awt.Color(0x22, 0x26, 0x2e); "relief" -> java.awt.Color(0, 0, 0, 24); else -> java.awt.Color(0xf2, 0xef, 0xe9) }
        g.fillRect(0, 0, 256, 256)
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    // An on-water recording becomes a water activity; a client_ref already received answers with its activity again.
    private fun Route.water() {
        proto(HttpMethod.Post, "water/recordings") {
            val r = body(WaterRecording.ADAPTER)
            if (r.client_ref.isEmpty() || r.samples.isEmpty()) fail(422, "invalid")
            val id = "activity-${r.client_ref}"
            if (waterRecordings.putIfAbsent(r.client_ref, r) == null) {
                activities[id] = ActivitySummary(
                    id, "rowing", "water", "On-water row", "Caltetor", r.started_at,
                    duration = r.total_seconds, distance = r.distance_m, avg_heartrate = r.avg_heart_rate?.toDouble(),
                )
                // The boat class chosen at the setup and the time moving reach the activity too.
                activityDetails[id] = detailOf(activities.getValue(id)).copy(
                    boat_class = r.boat_class, boat_class_source = if (r.boat_class.isEmpty()) "" else "athlete", moving_time = r.moving_seconds,
                ).givenAtSave(r.rpe, r.notes)
                completeWorkout(r.assignment_id, id)
            }
            WaterRecordingResult(activity_id = id)
        }
    }

    /** The plan's workout [workoutId], if there is one, done now, with the activity that did it. */
    private fun completeWorkout(workoutId: String, activityId: String = "") {
        workouts.computeIfPresent(workoutId) { _, w -> w.copy(status = "completed", completed_at = Instant.now().toString(), completed_activity_id = activityId.ifEmpty { w.completed_activity_id }) }
    }

    /** The circle last shown as a preview: a save of its point and radius stores it. */
    @Volatile private var zonePreview: PrivacyZone? = null

    /** The circle the athlete saw stays: the last preview of that point and radius, else the zone's own one. */
    private fun saveZone(id: String, r: SaveZoneRequest): PrivacyZone {
        val shown = listOfNotNull(zonePreview, zones[id]).firstOrNull { it.picked_lat == r.lat && it.picked_lng == r.lng && it.radius_m == r.radius_m }
        zonePreview = null
        return (shown?.copy(id = id, label = r.name) ?: zoneAround(id, r.lat, r.lng, r.radius_m, r.name)).also { zones[id] = it }
    }

    /** A zone's circle is the picked point moved by a random offset of up to half the radius. */
    private fun zoneAround(id: String, lat: Double, lng: Double, radiusM: Int, name: String): PrivacyZone {
        val angle = Math.random() * 2 * Math.PI
        val shift = Math.random() * radiusM / 2 / 111_320.0
        return PrivacyZone(id, lat + shift * Math.sin(angle), lng + shift * Math.cos(angle) / Math.cos(Math.toRadians(lat)), radiusM, lat, lng, name)
    }

    // ---- plumbing ----

    class Fail(val status: Int, val code: String, val fields: List<String> = emptyList()) : Exception(code)
    /** An answer other than 200 that still carries a protobuf body. */
    class Reply(val status: Int, val body: Message<*, *>) : Exception()

    internal fun fail(status: Int, code: String, vararg fields: String): Nothing = throw Fail(status, code, fields.toList())

    inner class Proto(val call: ApplicationCall, val user: SignInStandIn.User, private val bytes: ByteArray) {
        fun raw() = bytes
        fun param(name: String) = call.parameters[name] ?: fail(400, "bad_request")
        fun <M> body(adapter: ProtoAdapter<M>): M = runCatching { adapter.decode(bytes) }.getOrElse { fail(400, "bad_request") }
        fun workout() = workouts[param("id")] ?: fail(404, "not_found")
        fun activity() = activities[param("id")] ?: fail(404, "not_found")
        /** An activity the feed shows: the athlete's own or another athlete's. */
        fun feedId() = param("id").takeIf { id -> activities.containsKey(id) || follows.feed().any { it.id == id } } ?: fail(404, "not_found")
        fun setStatus(status: String): WorkoutSummary? { workout().copy(status = status).save(); return null }
        fun brief() = UserBrief(user.id, user.firstName, user.lastName)
        fun WorkoutSummary.save() = also { workouts[id] = it }
    }

    inner class JsonCall(val call: ApplicationCall, val user: SignInStandIn.User?) {
        fun param(name: String) = call.parameters[name] ?: fail(400, "bad_request")
    }

    private fun user(call: ApplicationCall) = signIn.userOf(call.request.headers["Authorization"]?.removePrefix("Bearer "))

    /** A protobuf endpoint: 401 without a valid token; a write with an Idempotency-Key already seen answers as before without acting again. */
    internal fun Route.proto(method: HttpMethod, path: String, handler: suspend Proto.() -> Message<*, *>?) = route(path, method) {
        handle {
            val user = user(call) ?: return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
            val key = call.request.headers["Idempotency-Key"]?.let { "${user.id} $it" }
            key?.let { seenKeys[it] }?.let { return@handle call.respondBytes(it, PROTOBUF) }
            try {
                val bytes = Proto(call, user, call.receive<ByteArray>()).handler()?.encode() ?: ByteArray(0)
                key?.let { seenKeys[it] = bytes }
                call.respondBytes(bytes, PROTOBUF)
            } catch (e: Reply) {
                call.respondBytes(e.body.encode(), PROTOBUF, HttpStatusCode.fromValue(e.status))
            } catch (e: Fail) {
                call.error(HttpStatusCode.fromValue(e.status), e.code, e.fields)
            }
        }
    }

    private fun Route.json(method: HttpMethod, path: String, authed: Boolean = false, handler: suspend JsonCall.(JsonObject) -> Any) = route(path, method) {
        handle {
            val user = user(call)
            if (authed && user == null) return@handle call.error(HttpStatusCode.Unauthorized, "unauthorized")
            try {
                val text = call.receiveText()
                val body = if (text.isBlank()) JsonObject(emptyMap()) else runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { fail(400, "bad_request") }
                val answer = when (val result = JsonCall(call, user).handler(body)) {
                    is SignInStandIn.Tokens -> obj("accessToken" to result.accessToken, "refreshToken" to result.refreshToken, "userId" to result.userId)
                    else -> result as JsonObject
                }
                call.respondText(answer.toString(), ContentType.Application.Json)
            } catch (e: Fail) {
                call.error(HttpStatusCode.fromValue(e.status), e.code)
            }
        }
    }

    private fun JsonObject.opt(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.str(key: String) = opt(key) ?: fail(422, "invalid")

    private fun obj(vararg pairs: Pair<String, String>) = JsonObject(pairs.associate { (k, v) -> k to JsonPrimitive(v) })

    private suspend fun ApplicationCall.error(status: HttpStatusCode, code: String, fields: List<String> = emptyList()) =
        respondText(JsonObject(obj("code" to code, "message" to status.description) + ("fields" to JsonArray(fields.map { JsonPrimitive(it) }))).toString(), ContentType.Application.Json, status)

    private companion object {
        val PROTOBUF = ContentType("application", "x-protobuf")
        const val VIDEO_PART_BYTES = 5L * 1024 * 1024
        const val POSE_ID = "athlete"
        const val POSE_FRAME_BYTES = 4096
        const val LIBRARY = "library"
    }
}
