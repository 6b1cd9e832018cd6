/*
 * Checks how the protos and the DTOs map onto each other. Each case encodes a message to bytes and
 * decodes it back, maps it, and compares the result with a hand-written expected value. check
 * reports the index of the first case that does not match.
 */
package app.caltetor.athlete.data

import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.privacy.FollowPolicy
import app.caltetor.proto.v1.social.FollowState as ProtoFollowState
import app.caltetor.proto.v1.social.SaveGoalRequest
import app.caltetor.proto.v1.social.UserProfile
import app.caltetor.proto.v1.tests.LogErgResultRequest
import app.caltetor.proto.v1.timing.TimingSplit
import com.squareup.wire.Message
import org.junit.Assert.assertEquals
import org.junit.Test

// The mapping rules between the protos and the DTOs (defaults, roundings, enums), through the wire as the client and server exchange them.
class ProtoMappingTest {
    /**
     * Encoding and then decoding with the message's own adapter gives exactly what a receiving
     * side would decode.
     */
    private fun <M : Message<M, *>> M.wire(): M = adapter.decode(encode())

    /**
     * Each assertion is labelled "case i" so a failure names the pair that broke.
     */
    private fun check(cases: List<Pair<Any?, Any?>>) =
        cases.forEachIndexed { i, (mapped, expected) -> assertEquals("case $i", expected, mapped) }

    /**
     * In these cases FOLLOW_POLICY_OPEN maps to approvesFollowers = false. A map zoom of 0 maps to
     * 19. A theme with an empty attribution maps to MapThemeDto with its name only. A split's
     * empty visibility and average_age of 0 do not appear in the DTO.
     */
    @Test
    fun serverAnswersTakeTheirDefaultsAndEnums() = check(
        listOf(
            UserProfile(
                id = "u2", first_name = "Ben", last_name = "Oar", location = "Lake", follower_count = 5, following_count = 7,
                follow_state = ProtoFollowState.FOLLOW_STATE_REQUESTED, follow_policy = FollowPolicy.FOLLOW_POLICY_OPEN,
            ).wire().toDto() to UserProfileDto(
                id = "u2", firstName = "Ben", lastName = "Oar", location = "Lake", followerCount = 5, followingCount = 7,
                followState = FollowState.Requested, approvesFollowers = false,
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

    /**
     * A distance of 1999.6 m is rounded to 2000 while the time keeps its fraction. A goal with no
     * target value sends empty description and unit and sets clear_target_value.
     */
    @Test
    fun requestsRoundAndClearAsTheServerReadsThem() = check(
        listOf(
            LogErgRequest("o1", "2k", "2026-03-01", timeSeconds = 412.3, distance = 1999.6, strokeRate = 32, weightKg = 72.0).toProto().wire() to
                LogErgResultRequest(
                    organization_id = "o1", test_type = "2k", performed_at = "2026-03-01", time_seconds = 412.3, distance = 2000,
                    stroke_rate = 32, weight_kg = 72.0,
                ),
            GoalRequest("Sub 7", "time", sportType = "rowing", targetDate = "2026-09-01").toUpdateProto().wire() to
                SaveGoalRequest(
                    title = "Sub 7", goal_type = "time", sport_type = "rowing", description = "", target_date = "2026-09-01",
                    target_unit = "", clear_target_value = true,
                ),
        ),
    )
}
