package com.galnodor.models

import org.json.JSONObject

/**
 * A driver's offer for a ride and its answers. Two proposals are equal when they are the same
 * offer (proposal, ride and user), whatever the action and side of the update that carries it.
 */
data class Proposal(
    val proposalId: String,
    val rideId: String,
    val userId: String,
    val action: ProposalAction,
    val side: ProposalSide,
    val driverName: String? = null,
    val price: Double? = null
) {

    fun payload(): JSONObject = JSONObject().apply {
        put("proposalId", proposalId)
        put("rideId", rideId)
        put("userId", userId)
        put("action", action.name)
        put("side", side.name)
        put("driverName", driverName ?: JSONObject.NULL)
        put("price", price ?: JSONObject.NULL)
    }

    fun toJson(): String = payload().toString()

    override fun equals(other: Any?): Boolean =
        other is Proposal && other.proposalId == proposalId && other.rideId == rideId && other.userId == userId

    override fun hashCode(): Int = listOf(proposalId, rideId, userId).hashCode()

    companion object {
        @JvmStatic
        fun fromJson(json: String): Proposal {
            val data = JSONObject(json)
            return Proposal(
                data.getString("proposalId"),
                data.getString("rideId"),
                data.getString("userId"),
                ProposalAction.valueOf(data.getString("action")),
                ProposalSide.valueOf(data.getString("side")),
                if (data.isNull("driverName")) null else data.getString("driverName"),
                if (data.isNull("price")) null else data.getDouble("price")
            )
        }
    }
}
