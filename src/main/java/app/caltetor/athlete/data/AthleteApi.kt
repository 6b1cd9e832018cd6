/*
 * Turns athlete actions into HTTP calls under one path prefix, sending protobuf bodies and
 * decoding replies with each message's generated ADAPTER, then mapping most results to app DTOs.
 * Every public method ends in the private send, either directly or through get, which also asks
 * for a protobuf reply. send wraps transport failures and checks the status, so callers see only
 * ApiException subtypes or cancellation. Ids and dates placed in paths are escaped by seg. Methods
 * that take a ref attach it as the Idempotency-Key header, so a repeated write carries the same
 * key each time.
 */
package app.caltetor.athlete.data

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityEditOptions
import app.caltetor.proto.v1.ActivityList
import app.caltetor.proto.v1.ActivityTrim
import app.caltetor.proto.v1.Calendar
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.Profile
import app.caltetor.proto.v1.RacePlan
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.api.AcceptedCount
import app.caltetor.proto.v1.api.ActivityEdit
import app.caltetor.proto.v1.api.AnswerChangeRequest
import app.caltetor.proto.v1.api.AttendanceRequest
import app.caltetor.proto.v1.api.AvailabilityList
import app.caltetor.proto.v1.api.AvailabilityRequest
import app.caltetor.proto.v1.api.BoatClassRequest
import app.caltetor.proto.v1.api.CommentList
import app.caltetor.proto.v1.api.CommentRequest
import app.caltetor.proto.v1.api.ConnectionList
import app.caltetor.proto.v1.api.CourseList
import app.caltetor.proto.v1.api.ErgResultList
import app.caltetor.proto.v1.api.ExerciseCatalog
import app.caltetor.proto.v1.api.FeedActivityList
import app.caltetor.proto.v1.api.FollowRequestList
import app.caltetor.proto.v1.api.GoalList
import app.caltetor.proto.v1.api.LinkWorkoutRequest
import app.caltetor.proto.v1.api.MainRaceDistance
import app.caltetor.proto.v1.api.MissWorkoutRequest
import app.caltetor.proto.v1.api.RacePlanList
import app.caltetor.proto.v1.api.RescheduleRequest
import app.caltetor.proto.v1.api.ResolvePainRequest
import app.caltetor.proto.v1.api.SkipWorkoutRequest
import app.caltetor.proto.v1.api.SourceChoices
import app.caltetor.proto.v1.api.SportZonesList
import app.caltetor.proto.v1.api.StrengthLogList
import app.caltetor.proto.v1.api.TeamSessionList
import app.caltetor.proto.v1.api.TimingSplitList
import app.caltetor.proto.v1.api.TrimRequest
import app.caltetor.proto.v1.api.WorkoutSummaryList
import app.caltetor.proto.v1.course.CourseEffortList
import app.caltetor.proto.v1.course.EffortSeries
import app.caltetor.proto.v1.erg.ActivityMachine
import app.caltetor.proto.v1.gold_medal.GoldMedalReference
import app.caltetor.proto.v1.health.Conditions
import app.caltetor.proto.v1.health.InjuryRisk
import app.caltetor.proto.v1.health.PainReportList
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.prediction.RacePredictions
import app.caltetor.proto.v1.privacy.FollowPolicySetting
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.NotificationList
import app.caltetor.proto.v1.social.UserProfile
import app.caltetor.proto.v1.strength.StrengthHeartRate
import app.caltetor.proto.v1.strength.StrengthSettings
import app.caltetor.proto.v1.strength.StrengthWorkouts
import app.caltetor.proto.v1.tests.MyTests
import app.caltetor.proto.v1.wellness.Readiness
import app.caltetor.proto.v1.wellness.WellnessEntry
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.encodeURLPathPart
import java.util.concurrent.CancellationException
import app.caltetor.proto.v1.AdherenceExplanation as ProtoAdherenceExplanation

/** Content type for protobuf request/response bodies. */
@JvmField
internal val PROTOBUF = ContentType("application", "x-protobuf")

/**
 * Protobuf client for the athlete endpoints, on the session's authed client (relative paths).
 * Writes replayed by the outbox carry their clientRef as `Idempotency-Key`.
 */
class AthleteApi(private val client: HttpClient) {

    // The entry is addressed by its date in the path, so a PUT for the same date targets the same
    // resource; the body is built from the request by toProto.
    suspend fun saveWellness(date: String, request: WellnessCheckinRequest, ref: String) {
        send { client.put("$BASE/wellness/${date.seg()}") { idempotent(ref); protobufBody(request.toProto()) } }
    }

    // There is no body, only an Accept header. The reply bytes are discarded, but send still
    // throws when the status fails.
    suspend fun completeWorkout(workoutId: String, ref: String) {
        send { client.post("$BASE/workouts/${workoutId.seg()}/complete") { idempotent(ref); acceptProtobuf() } }
    }

    // A null reason is passed as is into SkipWorkoutRequest; no default is applied here.
    suspend fun skipWorkout(workoutId: String, reason: String?, ref: String) {
        send { client.post("$BASE/workouts/${workoutId.seg()}/skip") { idempotent(ref); protobufBody(SkipWorkoutRequest(reason)) } }
    }

    // The injured flag and the optional note go into the body, not the query.
    suspend fun missWorkout(workoutId: String, injured: Boolean, note: String?, ref: String) {
        send { client.post("$BASE/workouts/${workoutId.seg()}/missed") { idempotent(ref); protobufBody(MissWorkoutRequest(injured, note)) } }
    }

    // Same pattern as the other outbox writes: idempotency key first, then the body encoded from
    // the request.
    suspend fun submitFeedback(workoutId: String, request: WorkoutFeedbackRequest, ref: String) {
        send { client.post("$BASE/workouts/${workoutId.seg()}/feedback") { idempotent(ref); protobufBody(request.toProto()) } }
    }

    // Linking is a PUT on the activity's workout subresource with the workout id in the body.
    // unlinkWorkout below deletes that same path.
    suspend fun linkWorkout(activityId: String, workoutId: String, ref: String) {
        send { client.put("$BASE/activities/${activityId.seg()}/workout") { idempotent(ref); protobufBody(LinkWorkoutRequest(workoutId)) } }
    }

    // No body; the activity's link is removed by path alone.
    suspend fun unlinkWorkout(activityId: String, ref: String) {
        send { client.delete("$BASE/activities/${activityId.seg()}/workout") { idempotent(ref); acceptProtobuf() } }
    }

    // Activity feedback posts to the activity, while submitFeedback posts to the workout; the two
    // take different request types.
    suspend fun saveActivityFeedback(activityId: String, request: ActivityFeedbackRequest, ref: String) {
        send { client.post("$BASE/activities/${activityId.seg()}/feedback") { idempotent(ref); protobufBody(request.toProto()) } }
    }

    // The list message is unwrapped and each session mapped to a DTO; an empty list gives an empty
    // result.
    suspend fun teamSessions(): List<TeamSessionDto> =
        TeamSessionList.ADAPTER.decode(get("$BASE/team_sessions")).sessions.map { it.toDto() }

    // The attendance status string is sent unchanged in the body.
    suspend fun markAttendance(sessionId: String, status: String, ref: String) {
        send { client.put("$BASE/team_sessions/${sessionId.seg()}/response") { idempotent(ref); protobufBody(AttendanceRequest(status)) } }
    }

    // The change request carries both the wanted status and a comment. withdrawAnswerChange
    // deletes the same change_request path.
    suspend fun requestAnswerChange(sessionId: String, status: String, comment: String, ref: String) {
        send {
            client.post("$BASE/team_sessions/${sessionId.seg()}/change_request") {
                idempotent(ref)
                protobufBody(AnswerChangeRequest(status, comment))
            }
        }
    }

    // The same path as requestAnswerChange, with DELETE and no body.
    suspend fun withdrawAnswerChange(sessionId: String, ref: String) {
        send { client.delete("$BASE/team_sessions/${sessionId.seg()}/change_request") { idempotent(ref); acceptProtobuf() } }
    }

    // Read through get, so failures surface as ApiException from send.
    suspend fun upcomingWorkouts(): List<WorkoutSummaryDto> =
        WorkoutSummaryList.ADAPTER.decode(get("$BASE/workouts/upcoming")).workouts.map { it.toDto() }

    // The workout id is escaped before being placed in the path; for example "my id" becomes
    // "my%20id".
    suspend fun workout(workoutId: String): WorkoutDetailDto =
        Workout.ADAPTER.decode(get("$BASE/workouts/${workoutId.seg()}")).toDto()

    // Single object; there is no not-found handling here, so a 404 throws ApiException.Http.
    suspend fun readiness(): ReadinessDto = Readiness.ADAPTER.decode(get("$BASE/readiness")).toDto()

    // This goes through send directly rather than get, because get only issues GET, so
    // acceptProtobuf is set here. The server's updated workout is decoded and returned, so the
    // caller can use it without a second fetch.
    suspend fun cancelReschedule(workoutId: String): WorkoutDetailDto =
        Workout.ADAPTER.decode(send { client.delete("$BASE/workouts/${workoutId.seg()}/reschedule") { acceptProtobuf() } }).toDto()

    // The date and the optional note go in the body, and the reply is the updated workout, decoded
    // the same way as in cancelReschedule.
    suspend fun requestReschedule(workoutId: String, date: String, note: String?): WorkoutDetailDto =
        Workout.ADAPTER.decode(
            send { client.post("$BASE/workouts/${workoutId.seg()}/reschedule") { protobufBody(RescheduleRequest(date, note)) } }
        ).toDto()

    // Returns the raw proto rather than a DTO, and is visible only inside this module.
    internal suspend fun adherenceExplanationProto(workoutId: String): ProtoAdherenceExplanation =
        ProtoAdherenceExplanation.ADAPTER.decode(get("$BASE/workouts/${workoutId.seg()}/adherence"))

    // Query order is page, per_page, then each entry of params. For example, page 2, perPage 30
    // and params {"sport" to "run"} give ?page=2&per_page=30&sport=run.
    suspend fun activitiesPage(page: Int, perPage: Int, params: Map<String, String>): ActivitiesResponse =
        ActivityList.ADAPTER.decode(
            get("$BASE/activities") {
                parameter("page", page)
                parameter("per_page", perPage)
                // Each extra filter is appended as its own query parameter, with its value sent as
                // the given string.
                params.forEach { (k, v) -> parameter(k, v) }
            }
        ).toDto()

    // The full activity, decoded and mapped to the detail DTO.
    suspend fun activity(activityId: String): ActivityDetailDto =
        Activity.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}")).toDto()

    // The month string is passed through as a query parameter with no format check here.
    suspend fun calendar(month: String): CalendarData =
        Calendar.ADAPTER.decode(get("$BASE/calendar") { parameter("month", month) }).toDto()

    // Only summaries; racePlan fetches one plan in full.
    suspend fun racePlans(): List<RacePlanSummaryDto> =
        RacePlanList.ADAPTER.decode(get("$BASE/race_plans")).plans.map { it.toDto() }

    // The race id is escaped into the path.
    suspend fun racePlan(raceId: String): RacePlanDetailDto = RacePlan.ADAPTER.decode(get("$BASE/race_plans/${raceId.seg()}")).toDto()

    // The six edit fields are passed positionally into the ActivityEdit constructor, so their
    // order must match that message's constructor.
    suspend fun updateActivity(activityId: String, edit: ActivityEditDto): ActivityDetailDto =
        Activity.ADAPTER.decode(
            send {
                // PUT sends the whole edit, and the reply is the updated activity.
                client.put("$BASE/activities/${activityId.seg()}") {
                    protobufBody(
                        ActivityEdit(edit.name, edit.description, edit.sportType, edit.visibility, edit.gearIds, edit.equipmentIds)
                    )
                }
            }
        ).toDto()

    // The options offered for editing this activity, fetched separately from the activity itself.
    suspend fun activityEditOptions(activityId: String): ActivityEditOptionsDto =
        ActivityEditOptions.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}/edit_options")).toDto()

    // A null boatClass is placed in the body unchanged.
    suspend fun setActivityBoatClass(activityId: String, boatClass: String?): ActivityDetailDto =
        Activity.ADAPTER.decode(
            send { client.put("$BASE/activities/${activityId.seg()}/boat_class") { protobufBody(BoatClassRequest(boatClass)) } }
        ).toDto()

    // The map of choices is wrapped whole in SourceChoices, and the reply is the activity after
    // the change.
    suspend fun chooseSources(activityId: String, choices: Map<String, String>): ActivityDetailDto =
        Activity.ADAPTER.decode(
            send { client.put("$BASE/activities/${activityId.seg()}/sources") { protobufBody(SourceChoices(choices)) } }
        ).toDto()

    // Both ids are escaped separately, one per path segment. There is no body, and the reply is
    // the updated activity.
    suspend fun splitSource(activityId: String, sourceId: String): ActivityDetailDto =
        Activity.ADAPTER.decode(
            send { client.post("$BASE/activities/${activityId.seg()}/sources/${sourceId.seg()}/split") { acceptProtobuf() } }
        ).toDto()

    // GET on the trim path returns a draft. trim and untrim use the same path with PUT and DELETE.
    suspend fun trimDraft(activityId: String): TrimDraftDto =
        ActivityTrim.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}/trim")).toDto()

    // startAt and endAt are Longs sent in the body; their order is not checked here.
    suspend fun trim(activityId: String, startAt: Long, endAt: Long): ActivityDetailDto =
        Activity.ADAPTER.decode(
            send { client.put("$BASE/activities/${activityId.seg()}/trim") { protobufBody(TrimRequest(startAt, endAt)) } }
        ).toDto()

    // DELETE on the trim path, returning the activity after the trim is removed.
    suspend fun untrim(activityId: String): ActivityDetailDto =
        Activity.ADAPTER.decode(send { client.delete("$BASE/activities/${activityId.seg()}/trim") { acceptProtobuf() } }).toDto()

    // Returns the raw ActivityMachine proto, not a DTO.
    suspend fun activityMachine(activityId: String): ActivityMachine =
        ActivityMachine.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}/machine"))

    // The request body and the reply share the ActivityMachine message; only the machine type is
    // set in the request.
    suspend fun nameActivityMachine(activityId: String, machineType: String): ActivityMachine =
        ActivityMachine.ADAPTER.decode(
            send { client.put("$BASE/activities/${activityId.seg()}/machine") { protobufBody(ActivityMachine(machineType)) } }
        )

    // Each comment is mapped to a DTO in the order the server sends them.
    suspend fun comments(activityId: String): List<CommentDto> =
        CommentList.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}/comments")).comments.map { it.toDto() }

    // Returns the created comment, decoded from the reply.
    suspend fun addComment(activityId: String, text: String): CommentDto =
        Comment.ADAPTER.decode(
            send { client.post("$BASE/activities/${activityId.seg()}/comments") { protobufBody(CommentRequest(text)) } }
        ).toDto()

    // Kudos are given by POST and removed by DELETE on the same path; neither has a body.
    suspend fun giveKudos(activityId: String) {
        send { client.post("$BASE/activities/${activityId.seg()}/kudos") { acceptProtobuf() } }
    }

    suspend fun removeKudos(activityId: String) {
        send { client.delete("$BASE/activities/${activityId.seg()}/kudos") { acceptProtobuf() } }
    }

    // Maps each feed activity to a DTO.
    suspend fun feed(): List<FeedActivityDto> =
        FeedActivityList.ADAPTER.decode(get("$BASE/feed")).activities.map { it.toDto() }

    // Decodes a CourseEffortList and maps only its efforts list.
    suspend fun activityCourseEfforts(activityId: String): List<CourseEffortDto> =
        CourseEffortList.ADAPTER.decode(get("$BASE/activities/${activityId.seg()}/course_efforts")).efforts.map { it.toDto() }

    suspend fun courses(): List<CourseDto> =
        CourseList.ADAPTER.decode(get("$BASE/courses")).courses.map { it.toDto() }

    // Decodes the same CourseEffortList message as activityCourseEfforts, but maps the whole list
    // with toDto into a CourseHistoryDto.
    suspend fun courseHistory(courseId: String): CourseHistoryDto =
        CourseEffortList.ADAPTER.decode(get("$BASE/courses/${courseId.seg()}")).toDto()

    // The effort id is escaped into the path.
    suspend fun effortSeries(effortId: String): EffortSeriesDto =
        EffortSeries.ADAPTER.decode(get("$BASE/course_efforts/${effortId.seg()}/series")).toDto()

    /** Null when nothing was checked in for [date] (404). */
    suspend fun wellness(date: String): WellnessDto? =
        try {
            WellnessEntry.ADAPTER.decode(get("$BASE/wellness/${date.seg()}")).toDto()
        } catch (e: ApiException.Http) {
            // Only an HTTP 404 becomes null. Other statuses and every ApiException.Network from
            // send are rethrown.
            if (e.status == 404) null else throw e
        }

    // form and formWindow call the same endpoint: this one sends a day count, and formWindow sends
    // a start and end date.
    suspend fun form(days: Int): FormData =
        FitnessForm.ADAPTER.decode(get("$BASE/form") { parameter("days", days) }).toDto()

    // Returns the raw FitnessForm proto rather than the FormData that form builds.
    suspend fun formWindow(start: String, end: String): FitnessForm =
        FitnessForm.ADAPTER.decode(get("$BASE/form") { parameter("start_date", start); parameter("end_date", end) })

    // One DTO per sport's zones.
    suspend fun zones(): List<SportZonesDto> =
        SportZonesList.ADAPTER.decode(get("$BASE/zones")).zones.map { it.toDto() }

    // The athlete's own profile; userProfile fetches other users.
    suspend fun profile(): ProfileDto = Profile.ADAPTER.decode(get("$BASE/profile")).toDto()

    suspend fun goldMedalReference(): GoldMedalReference =
        GoldMedalReference.ADAPTER.decode(get("$BASE/gold_medal/reference"))

    // Mapped to ConditionsDto; there is no 404 handling, unlike wellness.
    suspend fun conditions(): ConditionsDto = Conditions.ADAPTER.decode(get("$BASE/conditions")).toDto()

    // Each connection is mapped to a DTO.
    suspend fun connections(): List<ConnectionDto> =
        ConnectionList.ADAPTER.decode(get("$BASE/connections")).connections.map { it.toDto() }

    // The provider name is escaped into the path.
    suspend fun disconnectProvider(provider: String, deleteData: Boolean = false) {
        send {
            client.delete("$BASE/connections/${provider.seg()}") {
                acceptProtobuf()
                // delete_data=true is added only when asked for. With false the parameter is left
                // out, not sent as false.
                if (deleteData) parameter("delete_data", true)
            }
        }
    }

    // The whole list message is mapped, not just its items.
    suspend fun notifications(): NotificationsResponse =
        NotificationList.ADAPTER.decode(get("$BASE/notifications")).toDto()

    // POST with no body; the reply is discarded.
    suspend fun markAllNotificationsRead() {
        send { client.post("$BASE/notifications/read_all") { acceptProtobuf() } }
    }

    // Read with get; the update below is a PUT on the same path.
    suspend fun notificationPreferences(): NotificationPreferencesDto =
        NotificationPreferences.ADAPTER.decode(get("$BASE/notification_preferences")).toDto()

    // The request is encoded by its own toProto; nothing is returned.
    suspend fun updateNotificationPreferences(request: UpdateNotificationPreferencesRequest) {
        send { client.put("$BASE/notification_preferences") { protobufBody(request.toProto()) } }
    }

    // The report list is mapped to a response DTO as a whole.
    suspend fun painReports(): PainReportsResponse = PainReportList.ADAPTER.decode(get("$BASE/pain_reports")).toDto()

    // Creates a report from the request's protobuf form.
    suspend fun createPainReport(request: PainReportRequest) {
        send { client.post("$BASE/pain_reports") { protobufBody(request.toProto()) } }
    }

    // No body; the report id is escaped into the path.
    suspend fun markPainRecovering(id: String) {
        send { client.post("$BASE/pain_reports/${id.seg()}/recovering") { acceptProtobuf() } }
    }

    /** [date] is the resolved day (yyyy-MM-dd); empty lets the server use today. */
    suspend fun resolvePainReport(id: String, date: String = "") {
        // The date travels in the body, not the path, so it is not escaped, and the empty default
        // is sent as is.
        send { client.post("$BASE/pain_reports/${id.seg()}/resolve") { protobufBody(ResolvePainRequest(date)) } }
    }

    // Reopen, recovering and resolve are separate POSTs on the same report path.
    suspend fun reopenPainReport(id: String) {
        send { client.post("$BASE/pain_reports/${id.seg()}/reopen") { acceptProtobuf() } }
    }

    // DELETE on the report itself.
    suspend fun deletePainReport(id: String) {
        send { client.delete("$BASE/pain_reports/${id.seg()}") { acceptProtobuf() } }
    }

    // Mapped straight to InjuryRiskDto.
    suspend fun injuryRisk(): InjuryRiskDto = InjuryRisk.ADAPTER.decode(get("$BASE/injury_risk")).toDto()

    // Mapped straight to RacePredictionsDto.
    suspend fun racePredictions(): RacePredictionsDto =
        RacePredictions.ADAPTER.decode(get("$BASE/race_predictions")).toDto()

    // Discipline and distance go into the MainRaceDistance body, and the reply is discarded.
    suspend fun setMainRaceDistance(discipline: String, distanceM: Int) {
        send { client.put("$BASE/race_predictions/main") { protobufBody(MainRaceDistance(discipline, distanceM)) } }
    }

    // Maps each split to a DTO.
    suspend fun timingSplits(): List<TimingSplitDto> =
        TimingSplitList.ADAPTER.decode(get("$BASE/timing_splits")).splits.map { it.toDto() }

    // Maps each result to a DTO.
    suspend fun ergResults(): List<ErgResultDto> =
        ErgResultList.ADAPTER.decode(get("$BASE/erg_results")).results.map { it.toDto() }

    // Posts one result to the same path that ergResults reads.
    suspend fun logErg(request: LogErgRequest) {
        send { client.post("$BASE/erg_results") { protobufBody(request.toProto()) } }
    }

    // Returns the raw MyTests proto.
    suspend fun myTests(): MyTests = MyTests.ADAPTER.decode(get("$BASE/tests/mine"))

    // Maps each goal to a DTO.
    suspend fun goals(): List<GoalDto> = GoalList.ADAPTER.decode(get("$BASE/goals")).goals.map { it.toDto() }

    // Creation encodes the request with toProto.
    suspend fun createGoal(request: GoalRequest) {
        send { client.post("$BASE/goals") { protobufBody(request.toProto()) } }
    }

    // Updating uses the same GoalRequest type but encodes it with toUpdateProto, not toProto.
    suspend fun updateGoal(id: String, request: GoalRequest) {
        send { client.put("$BASE/goals/${id.seg()}") { protobufBody(request.toUpdateProto()) } }
    }

    // DELETE with no body.
    suspend fun deleteGoal(id: String) {
        send { client.delete("$BASE/goals/${id.seg()}") { acceptProtobuf() } }
    }

    // Another user's public profile, addressed by the escaped user id.
    suspend fun userProfile(userId: String): UserProfileDto =
        UserProfile.ADAPTER.decode(get("$BASE/users/${userId.seg()}/profile")).toDto()

    /** Follows [userId], or asks to when they approve followers. */
    suspend fun follow(userId: String) {
        // POST with no body; whether it follows at once or only requests depends on the reply,
        // which is discarded here.
        send { client.post("$BASE/users/${userId.seg()}/follow") { acceptProtobuf() } }
    }

    // DELETE on the same follow path.
    suspend fun unfollow(userId: String) {
        send { client.delete("$BASE/users/${userId.seg()}/follow") { acceptProtobuf() } }
    }

    /** Pending follow requests: received first, then sent. */
    suspend fun followRequests(): Pair<List<FollowRequestDto>, List<FollowRequestDto>> =
        FollowRequestList.ADAPTER.decode(get("$BASE/follow_requests")).let { l ->
            l.received.map { it.toDto() } to l.sent.map { it.toDto() }
        }

    // Requests are addressed by the other user's id, not by a request id.
    suspend fun acceptFollowRequest(userId: String) {
        send { client.post("$BASE/follow_requests/${userId.seg()}/accept") { acceptProtobuf() } }
    }

    // Same path shape as accept, with decline as the last segment.
    suspend fun declineFollowRequest(userId: String) {
        send { client.post("$BASE/follow_requests/${userId.seg()}/decline") { acceptProtobuf() } }
    }

    // DELETE removes a request this athlete has sent.
    suspend fun withdrawFollowRequest(userId: String) {
        send { client.delete("$BASE/follow_requests/${userId.seg()}") { acceptProtobuf() } }
    }

    /** The number of requests accepted. */
    /** Whether followers wait for the athlete's approval. */
    suspend fun followPolicy(): FollowPolicySetting = FollowPolicySetting.ADAPTER.decode(get("$BASE/follow_policy"))

    // Returns the setting decoded from the reply, so the caller sees what the server stored.
    suspend fun setFollowPolicy(setting: FollowPolicySetting): FollowPolicySetting =
        FollowPolicySetting.ADAPTER.decode(send { client.put("$BASE/follow_policy") { protobufBody(setting) } })

    // Returns the accepted field of the reply.
    suspend fun acceptAllFollowRequests(): Int =
        AcceptedCount.ADAPTER.decode(send { client.post("$BASE/follow_requests/accept_all") { acceptProtobuf() } }).accepted

    // Club and month select the days; each day is mapped to a DTO.
    suspend fun availability(clubId: String, month: String): List<AvailabilityDto> =
        AvailabilityList.ADAPTER.decode(
            get("$BASE/clubs/${clubId.seg()}/availability") { parameter("month", month) }
        ).days.map { it.toDto() }

    // The date is a path segment and is escaped. Status and the optional reason go in the body.
    suspend fun saveAvailability(clubId: String, date: String, status: String, reason: String?) {
        send {
            client.put("$BASE/clubs/${clubId.seg()}/availability/${date.seg()}") {
                protobufBody(AvailabilityRequest(status, reason))
            }
        }
    }

    // Summaries only, each mapped to a DTO.
    suspend fun strengthLogs(): List<StrengthLogSummaryDto> =
        StrengthLogList.ADAPTER.decode(get("$BASE/strength/logs")).logs.map { it.toDto() }

    /** Today's scheduled strength workouts and the templates, each exercise with last time's sets and its best. */
    suspend fun strengthWorkouts(): StrengthWorkoutsData =
        StrengthWorkouts.ADAPTER.decode(get("$BASE/strength/workouts")).toData()

    /** The exercise catalogue, each exercise with last time's sets and its best. */
    suspend fun exerciseCatalog(): List<CatalogExerciseDto> =
        ExerciseCatalog.ADAPTER.decode(get("$BASE/strength/exercises")).exercises.map { it.toDto() }

    // The settings proto is both sent and returned; the reply is decoded from the same message
    // type.
    suspend fun updateStrengthSettings(settings: StrengthSettings): StrengthSettings =
        StrengthSettings.ADAPTER.decode(send { client.put("$BASE/strength/settings") { protobufBody(settings) } })

    // The record is sent as given, with no conversion.
    suspend fun uploadStrengthHeartRate(logId: String, record: StrengthHeartRate) {
        send { client.post("$BASE/strength/logs/${logId.seg()}/heart_rate") { protobufBody(record) } }
    }

    // Mapped to MapConfigDto.
    suspend fun mapConfig(): MapConfigDto = MapConfig.ADAPTER.decode(get("$BASE/map/config")).toDto()

    /** The tile image, or null where the server has none (404). */
    suspend fun mapTile(style: String, z: Int, x: Int, y: Int): ByteArray? =
        try {
            // Only the style is escaped; z, x and y are Ints placed straight into the path. There
            // is no acceptProtobuf because the body is image bytes, which are returned undecoded.
            send { client.get("$BASE/map/tiles/${style.seg()}/$z/$x/$y") }
        } catch (e: ApiException.Http) {
            // A 404 means no tile, so null is returned; any other failure is rethrown.
            if (e.status == 404) null else throw e
        }

    // acceptProtobuf runs before block, so block can add query parameters to the same request. The
    // default block adds nothing.
    private suspend fun get(path: String, block: HttpRequestBuilder.() -> Unit = {}): ByteArray =
        send { client.get(path) { acceptProtobuf(); block() } }

    /** Runs the request; transport failures become [ApiException.Network], a failed status [ApiException.Http]. */
    private suspend fun send(request: suspend () -> HttpResponse): ByteArray {
        // Only the request itself is inside the try. The status check below runs outside it, so
        // its ApiException.Http is never wrapped as Network.
        val response = try {
            request()
        } catch (e: CancellationException) {
            // Cancellation must be rethrown first so the coroutine stops. Otherwise the generic
            // Exception branch would turn it into a network error.
            throw e
        } catch (e: ApiException) {
            // An ApiException raised inside the request keeps its own type instead of being
            // wrapped again.
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a connection error, becomes ApiException.Network with the
            // cause kept.
            throw ApiException.Network(e)
        }
        // Checks the status and returns the body bytes, which the callers decode or discard.
        return response.protobufOrThrow()
    }

    // The ref is sent unchanged as the key; the same ref gives the same header on every replay.
    private fun HttpRequestBuilder.idempotent(ref: String) = header("Idempotency-Key", ref)

    // Used for each id, date or name placed into a path, so characters such as spaces are
    // percent-encoded within that one segment.
    private fun String.seg() = encodeURLPathPart()

    companion object {
        // Every request path in this class starts with this prefix.
        const val BASE = "/api/v1"
    }
}
