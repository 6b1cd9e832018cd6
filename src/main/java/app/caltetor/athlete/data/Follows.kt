package app.caltetor.athlete.data

import app.caltetor.proto.v1.privacy.FollowPolicy
import app.caltetor.proto.v1.privacy.FollowPolicySetting

/** Whether this setting makes followers wait for approval: any policy other than open does. */
val FollowPolicySetting.approvesFollowers: Boolean get() = policy != FollowPolicy.FOLLOW_POLICY_OPEN

/** The follow policy setting saved for the approve-followers toggle. */
fun followPolicySetting(approveFollowers: Boolean): FollowPolicySetting = FollowPolicySetting(
    if (approveFollowers) FollowPolicy.FOLLOW_POLICY_APPROVAL else FollowPolicy.FOLLOW_POLICY_OPEN,
)
