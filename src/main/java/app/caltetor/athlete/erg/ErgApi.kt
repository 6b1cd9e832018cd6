package app.caltetor.athlete.erg

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.ActivityFeedbackRequest
import app.caltetor.proto.v1.erg.ActivityMachine
import app.caltetor.proto.v1.erg.ErgMachines
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.erg.ErgRecordingResult
import app.caltetor.proto.v1.erg.ErgScreenLayout
import app.caltetor.proto.v1.erg.ErgScreenLayouts
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.ErgWorkouts
import app.caltetor.proto.v1.erg.SaveErgWorkout
import app.caltetor.proto.v1.ride.RideRoute
import app.caltetor.proto.v1.ride.RideRoutes
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Client for the ergometer endpoints plus the per-activity machine and feedback calls.
 *
 * Requests and responses are protobuf-encoded; every response passes through [call], which maps
 * transport failures to [ApiException.Network] and checks the status before reading the body.
 */
class ErgApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    private val base = baseUrl.trimEnd('/') + "/api/v1/erg"
    private val activities = baseUrl.trimEnd('/') + "/api/v1/activities"
    private val ride = baseUrl.trimEnd('/') + "/api/v1/ride"
    private val protobuf = ContentType("application", "x-protobuf")

    /** The workout library. */
    suspend fun workouts(): ErgWorkouts =
        ErgWorkouts.ADAPTER.decode(call { client.get("$base/workouts") { accept(protobuf) } })

    /** Save a workout to the library. */
    suspend fun save(request: SaveErgWorkout): ErgWorkout =
        ErgWorkout.ADAPTER.decode(
            call {
                client.post("$base/library") {
                    accept(protobuf)
                    contentType(protobuf)
                    setBody(request.encode())
                }
            }
        )

    /** Delete a row from the library. */
    suspend fun delete(id: String) {
        call { client.delete("$base/library/$id") }
    }

    /** The in-workout screen layouts. */
    suspend fun screens(): ErgScreenLayouts =
        ErgScreenLayouts.ADAPTER.decode(call { client.get("$base/screens") { accept(protobuf) } })

    /** Save the in-workout layout preference. */
    suspend fun saveScreens(layout: ErgScreenLayout): ErgScreenLayout =
        ErgScreenLayout.ADAPTER.decode(
            call {
                client.put("$base/screens") {
                    accept(protobuf)
                    contentType(protobuf)
                    setBody(layout.encode())
                }
            }
        )

    // ── Ride library ──

    /** The course library. */
    suspend fun rideRoutes(): RideRoutes =
        RideRoutes.ADAPTER.decode(call { client.get("$ride/routes") { accept(protobuf) } })

    /** One course in full. */
    suspend fun rideRoute(id: String): RideRoute =
        RideRoute.ADAPTER.decode(call { client.get("$ride/routes/$id") { accept(protobuf) } })

    /** The machines listed as in test. */
    suspend fun machinesInTest(): List<String> =
        ErgMachines.ADAPTER.decode(call { client.get("$base/machines") { accept(protobuf) } }).in_test

    /** The machine behind one activity. */
    suspend fun activityMachine(activityId: String): ActivityMachine =
        ActivityMachine.ADAPTER.decode(
            call { client.get("$activities/$activityId/machine") { accept(protobuf) } }
        )

    /** Manually name an activity's machine. */
    suspend fun nameActivityMachine(activityId: String, machineType: String): ActivityMachine =
        ActivityMachine.ADAPTER.decode(
            call {
                client.put("$activities/$activityId/machine") {
                    accept(protobuf)
                    contentType(protobuf)
                    setBody(ActivityMachine(machineType).encode())
                }
            }
        )

    // ── Recording upload ──

    /** Upload a live ergometer recording. Protobuf in/out, like saveScreens. */
    suspend fun upload(recording: ErgRecording): ErgRecordingResult =
        ErgRecordingResult.ADAPTER.decode(
            call {
                client.post("$base/recordings") {
                    accept(protobuf)
                    contentType(protobuf)
                    setBody(recording.encode())
                }
            }
        )

    /** Record the rider's feel on an activity. */
    suspend fun feedback(activityId: String, feel: Int) {
        call {
            client.post("$activities/$activityId/feedback") {
                accept(protobuf)
                contentType(protobuf)
                setBody(ActivityFeedbackRequest(feel).encode())
            }
        }
    }

    private suspend fun call(request: suspend () -> HttpResponse): ByteArray {
        val resp = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            throw e
        } catch (e: Exception) {
            throw ApiException.Network(e)
        }
        resp.throwOnFailure()
        return resp.readRawBytes()
    }
}
