/*
 * Drives the passenger side of a ride request: it saves the ride as searching, takes in driver
 * proposals, sends the passenger's accept or refuse answers back over the realtime service, and
 * cancels the ride or toggles its flag. Incoming proposals are checked against the session's race
 * status, ride id and user id before they touch the pending list or the accepted slot. The
 * acceptedProposal field and the proposals list are shared by onNewInDriveProposal and the
 * launched coroutines, and only the accept check is made under a lock. Network sends move to the
 * IO dispatcher, and view updates go through runOnMain.
 */
package com.galnodor.ui.riderequest

import android.util.Log
import com.galnodor.core.Analytics
import com.galnodor.core.Geocoder
import com.galnodor.core.ParseUserProvider
import com.galnodor.core.mvp.BasePresenter
import com.galnodor.data.Constants
import com.galnodor.data.SessionManager
import com.galnodor.data.db.AppRoomDatabase
import com.galnodor.data.db.models.FavoriteAddress
import com.galnodor.models.MethodTranslator
import com.galnodor.models.Proposal
import com.galnodor.models.ProposalAction
import com.galnodor.models.ProposalSide
import com.galnodor.models.Ride
import com.galnodor.services.realtime.RealTimeServiceProvider
import com.galnodor.utils.runOnMain
import com.galnodor.utils.FavoriteAddressRepository
import com.parse.ParseACL
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The view receives every UI change; the session supplies the current ride id, user id, race
 * status, searching flag and config that the checks and sends read.
 */
class RideRequestPresenter(val view: RideRequestView, private val session: SessionManager) : BasePresenter() {

    companion object {
        const val LOG_TAG = "RideRequestPresenter"

        // ParseException codes handled by cancelRequest
        const val REQUEST_CANCELED_CODE = 271
        const val DRIVER_CANCELED_CODE = 267
        /**
         * REVERT_CODE makes cancelRequest roll back the ride and refetch it; the other two codes
         * record a canceled race status.
         */
        const val REVERT_CODE = 270
    }

    /**
     * Set by a driver accept or a passenger accept. While it is non-null, acceptInDriveProposal
     * ignores further accepts. It is cleared by a driver refuse with the same proposalId or by a
     * failed accept send.
     */
    private var acceptedProposal: Proposal? = null
    /**
     * Pending proposals; indexOf and remove match them by Proposal's equals, not by proposalId
     * alone.
     */
    private val proposals = ArrayList<Proposal>()

    /**
     * Applies an incoming proposal only while the race is searching, and only if it is for the
     * current ride and user and is not marked as the passenger's side. Actions other than the
     * three handled here are ignored.
     */
    fun onNewInDriveProposal(proposal: Proposal) {
        Log.d(LOG_TAG, "newInDriveProposal: $proposal")
        if (session.raceStatus() != Constants.RACE_SEARCHING) {
            Log.d(LOG_TAG, "newInDriveProposal: race status is invalid to new proposals!")
            return
        }

        if (session.currentRideId() != proposal.rideId || proposal.userId != session.userId() || proposal.side == ProposalSide.PASSENGER) {
            Log.d(LOG_TAG, "newInDriveProposal: Invalid data on proposal!")
            return
        }

        if (proposal.action == ProposalAction.ACTION_DRIVER_ACCEPT) {
            // A driver accept takes the slot directly, without the lock and without checking the
            // pending list.
            acceptedProposal = proposal
            view.showInDriveSuccess()
        } else if (proposal.action == ProposalAction.ACTION_DRIVER_REFUSE) {
            when {
                // A refuse for the accepted proposal is matched by proposalId and ends the request
                // as failed. It is not removed from proposals on this path.
                acceptedProposal?.proposalId == proposal.proposalId -> {
                    acceptedProposal = null
                    view.showRequestFailed()
                }
                proposals.indexOf(proposal) == -1 -> Log.d(LOG_TAG, "newInDriveProposal: proposal not exist!")
                else -> {
                    proposals.remove(proposal)
                    view.removeInDriveProposal(proposal)
                }
            }
        } else if (proposal.action == ProposalAction.ACTION_NEW_PROPOSAL) {
            // Duplicates by equals are dropped, so the view never gets the same proposal twice.
            if (proposals.indexOf(proposal) != -1) {
                Log.d(LOG_TAG, "newInDriveProposal: proposal already exist!")
                return
            }

            proposals.add(proposal)
            view.showNewInDriveProposal(proposal)
        }
    }

    /**
     * Clears the view's list first, then sends a passenger refuse for each pending proposal, one
     * send at a time. This runs in its own coroutine, so callers do not wait for the sends.
     */
    private fun refuseAllInDriveProposals() {
        launch {
            Log.d(LOG_TAG, "refuseAllInDriveProposals:")
            runOnMain { view.clearInDriveProposals() }

            // The proposal list is cleared even when there is nothing to refuse.
            if (proposals.isEmpty()) return@launch

            // The loop walks a snapshot, so changes to proposals while a send is suspended do not
            // disturb it.
            val refusedProposals = ArrayList(proposals)
            for (proposal in refusedProposals) {
                val updatedProposal = proposal.copy(action = ProposalAction.ACTION_PASSENGER_REFUSE, side = ProposalSide.PASSENGER)
                sendProposalUpdate(updatedProposal)
            }

            // The refused proposals leave the list even if some sends failed, because a failed send
            // returns a failure instead of throwing. Proposals that arrived during the sends stay.
            proposals.removeAll(refusedProposals)
        }
    }

    // Sends the updated proposal over the realtime service
    private suspend fun sendProposalUpdate(updatedProposal: Proposal): Result<Boolean> {
        // Builds the message, connects under the current user's connection name to the configured
        // server URL, and returns whatever send returns. Any exception becomes Result.failure
        // instead of propagating, so callers only check isSuccess or ignore the result.
        return withContext(Dispatchers.IO) {
            return@withContext try {
                Log.d(LOG_TAG, "sendInDriveUpdate:")
                val payload = JSONObject().apply {
                    put("type", "IN_DRIVE")
                    put("data", updatedProposal.payload())
                    // The routing key uses the session's ride id at send time, not the proposal's
                    // rideId.
                    put("ROUTING_KEY", "${session.currentRideId()}partiu")
                }
                Log.d(LOG_TAG, "sendInDriveUpdate: realTimeSend: payload info: $payload")
                val parseUser = ParseUserProvider.getProvider()
                // If there is no current user, this throws and the method returns a failure
                // result.
                val user = parseUser.currentUser() ?: throw Exception("user invalid!")
                val realTime = RealTimeServiceProvider.get()
                val config = session.config
                // A null config leaves the server URL entry null. The connection is made again on
                // every send.
                val connection = hashMapOf("SERVER_URL_KEY" to config?.serverUrl(), "CONNECTION_NAME" to "${user.objectId}-partiu")
                val connectedRealTime = realTime.connect(connection)
                connectedRealTime.send(payload)
            } catch (ex: Exception) {
                Log.d(LOG_TAG, "sendInDriveUpdate: realTimeSend Fail message:${ex.message}")
                ex.printStackTrace()
                Result.failure(ex)
            }
        }
    }

    /**
     * Removes the proposal locally before sending, so it leaves the list even if the send fails.
     * An unknown proposal is ignored and nothing is sent. The view is not updated here.
     */
    fun refuseInDriveProposal(proposal: Proposal) {
        launch {
            Log.d(LOG_TAG, "refuseInDriveProposal: $proposal")
            if (proposals.indexOf(proposal) == -1) {
                Log.d(LOG_TAG, "refuseInDriveProposal: proposal not exist!")
                return@launch
            }

            proposals.remove(proposal)

            Analytics.logEvent("in_drive_client_refuse_proposal")
            val proposalRefuseUpdate = proposal.copy(action = ProposalAction.ACTION_PASSENGER_REFUSE, side = ProposalSide.PASSENGER)
            sendProposalUpdate(proposalRefuseUpdate)
        }
    }

    /**
     * Nothing happens if either coordinate is null. The geocoder response goes to the view
     * unchanged.
     */
    fun requestAddressByLocation(latitude: Double?, longitude: Double?, token: String) {
        Log.d(LOG_TAG, "requestAddressByLocation:")
        launch {
            if (latitude == null || longitude == null) return@launch
            val response = Geocoder.getAddressByLocation(latitude, longitude, token)
            runOnMain { view.showEmbarkedAddress(response) }
        }
    }

    fun acceptInDriveProposal(proposal: Proposal) {
        launch {
            Log.d(LOG_TAG, "acceptInDriveProposal: $proposal")
            // Only one proposal can be accepted; later accepts are ignored until the accepted one
            // is cleared. The proposal takes the field under a lock before its send, so an accept
            // tapped while another is still sending is ignored too.
            synchronized(this@RideRequestPresenter) {
                if (acceptedProposal != null) {
                    Log.d(LOG_TAG, "acceptInDriveProposal: have accepted other proposal!")
                    return@launch
                }
                if (proposals.indexOf(proposal) == -1) {
                    Log.d(LOG_TAG, "acceptInDriveProposal: proposal not exist!")
                    return@launch
                }
                acceptedProposal = proposal
            }

            val acceptingProposal = proposal.copy(action = ProposalAction.ACTION_PASSENGER_ACCEPT, side = ProposalSide.PASSENGER)
            val sendResult = sendProposalUpdate(acceptingProposal)
            // The rest of the state changes only on a successful send; on failure the field is
            // freed and the proposal stays pending, so it can be accepted again.
            if (sendResult.isSuccess) {
                Analytics.logEvent("in_drive_client_accept_proposal")
                // After success, the slot holds the passenger-accept copy, so a later driver
                // refuse still matches it by proposalId.
                acceptedProposal = acceptingProposal
                runOnMain { view.showInDriveLoadingDialog() }
                // Every other pending proposal gets refused once one is accepted
                val proposalsRefuseList = proposals.filter { it.proposalId != proposal.proposalId }
                for (proposalToRefuse in proposalsRefuseList) {
                    val refuseProposal = proposalToRefuse.copy(action = ProposalAction.ACTION_PASSENGER_REFUSE, side = ProposalSide.PASSENGER)
                    sendProposalUpdate(refuseProposal)
                }
            } else {
                acceptedProposal = null
            }
        }
    }

    /**
     * Save errors are printed and swallowed, so the caller gets no failure signal.
     */
    fun saveFavoriteAddress(database: AppRoomDatabase, item: FavoriteAddress) {
        launch {
            try {
                FavoriteAddressRepository.save(database, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The callback receives the translated address through runOnMain.
     */
    fun resolveMethodAddress(methodId: String, callback: (address: String) -> Unit) {
        launch {
            val methodAddress = MethodTranslator.translate(methodId)
            runOnMain { callback(methodAddress) }
        }
    }

    /**
     * Disconnect errors are printed and swallowed.
     */
    fun closeRealTimeService() {
        Log.d(LOG_TAG, "closeRealTimeService:")
        launch {
            try {
                val realTime = RealTimeServiceProvider.get()
                realTime.disconnect()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Uses the given ride, or else the session's ride. It quits silently if there is none or if
     * the ride's objectId differs from the current ride id, compared ignoring case. The status is
     * hidden and onCanceled runs before the save, so the caller's cancel step happens even if the
     * save fails.
     */
    fun cancelRequest(requestableRide: Ride?, skipCancel: Boolean, onCanceled: () -> Unit) {
        Log.d(LOG_TAG, "cancelRequest:")
        val requestRide = requestableRide ?: sessionRide()

        launch {
            try {
                val ride = requestRide ?: return@launch
                if (!ride.objectId.equals(session.currentRideId(), true)) {
                    return@launch
                }
                refuseAllInDriveProposals()
                runOnMain {
                    view.hideStatus()
                    onCanceled()
                }
                // The canceled status is saved and the ride is refetched, and the server's copy
                // decides the branch below. A ParseException from the save or the fetch goes to
                // the code handling at the bottom.
                ride.put("status", Constants.canceledStatus())
                ride.save()
                val updatedRide = ride.fetch() as Ride
                val updatedStatus = updatedRide.statusRef
                val objectId = updatedStatus?.objectId

                // The status id tells whether the ride was already taken or canceled by the driver
                if (updatedRide.driver == null || objectId!!.contains(Constants.RACE_DRIVER_CANCELED) || objectId.contains(Constants.RACE_ACCEPTED)) {
                    // Example: with no driver, the passenger cancel is recorded. With a driver and
                    // a status id containing RACE_ACCEPTED, the same happens. With a driver and a
                    // status id containing RACE_DRIVER_CANCELED but not RACE_ACCEPTED, the view
                    // shows the cancel request. Any other status with a driver hides it.
                    if (updatedRide.driver == null || objectId!!.contains(Constants.RACE_ACCEPTED)) {
                        session.setSearching(false)
                        session.setRaceStatus(Constants.RACE_PASSENGER_CANCELED)
                        // When skipCancel is true, the ACL save, analytics and dialogs are skipped
                        // and only the map is disabled.
                        if (!skipCancel) {
                            // The ACL is reset to the current user alone and saved without
                            // waiting.
                            updatedRide.acl = ParseACL(ParseUser.getCurrentUser())
                            updatedRide.saveInBackground()
                            Analytics.logEvent("race_request_canceled")
                            // The session config decides whether the reason dialog follows the
                            // timeout view.
                            val enable = session.config!!.isCancellationReasonEnabled()
                            Log.d(LOG_TAG, "DialogCancellationReason Enable=$enable")
                            runOnMain {
                                view.showTimeout()
                                if (enable) {
                                    view.showDialogCancellationReason()
                                }
                            }
                            return@launch
                        }
                        runOnMain {
                            view.setMapEnabled(false)
                        }
                    } else {
                        runOnMain { view.showCancelRequest() }
                    }
                } else {
                    runOnMain { view.hideCancelRequest() }
                }
            } catch (e: ParseException) {
                Log.d(LOG_TAG, "cancelRequest code:${e.code} error:${e.message}")
                e.printStackTrace()

                when (e.code) {
                    REVERT_CODE -> {
                        try {
                            // Revert drops local unsaved changes, such as the status put above,
                            // and fetch reloads the server copy. Failures here are swallowed, so
                            // the view is still told to hide the cancel.
                            requestRide?.revert()
                            requestRide?.fetch()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        runOnMain { view.hideCancelRequest() }
                        return@launch
                    }
                    // The driver code records RACE_DRIVER_CANCELED and the other code records
                    // RACE_PASSENGER_CANCELED. Any other ParseException code is only logged.
                    REQUEST_CANCELED_CODE, DRIVER_CANCELED_CODE -> {
                        val status = if (e.code == DRIVER_CANCELED_CODE) {
                            Analytics.logEvent("race_canceled_driver")
                            Constants.RACE_DRIVER_CANCELED
                        } else {
                            Analytics.logEvent("race_canceled_passanger")
                            Constants.RACE_PASSENGER_CANCELED
                        }
                        session.setRaceStatus(status)
                        runOnMain { view.showTimeout() }
                    }
                }
            } catch (e: Exception) {
                // Any other exception is printed, and the view is not updated.
                e.printStackTrace()
            }
        }
    }

    /** The session's ride; a null or blank id leaves none. */
    fun sessionRide(): Ride? = session.currentRideId()?.let { if (it.isNotBlank()) Ride.fromId(it) else null }

    /**
     * Only shows the waiting state; it does nothing when the session is not waiting.
     */
    fun refreshIfNeeded() {
        if (session.isWaitingRide()) {
            view.showWaiting()
        }
    }

    /**
     * Sends the ride request: the ride is saved searching, with the round-trip choice; then the
     * session waits for the ride, the view shows the search and onRequested runs on the main thread.
     */
    fun requestRide(requestableRide: Ride?, roundTrip: Boolean, onRequested: () -> Unit) {
        val requestRide = requestableRide ?: sessionRide()
        launch {
            try {
                Analytics.logEvent("race_requested", mapOf("ride" to requestRide?.objectId.toString(), "roundTrip" to roundTrip.toString()))
                // With no ride at all, the safe calls skip the puts and the save, yet the session
                // still switches to searching and onRequested still runs.
                requestRide?.put("status", ParseObject.createWithoutData(Constants.STATUS_CLASS, Constants.RACE_SEARCHING))
                requestRide?.put("roundTrip", roundTrip)
                requestRide?.save()
                session.setRaceStatus(Constants.RACE_SEARCHING)
                session.setSearching(true)
                runOnMain {
                    view.showSearching()
                    onRequested()
                }
            } catch (e: Exception) {
                Log.d(LOG_TAG, "requestRide error:${e.message}")
                e.printStackTrace()
                runOnMain { view.showRequestFailed() }
            }
        }
    }

    /**
     * Sets the flag before saving and restores the earlier value if the save throws. The view
     * hears the new value on success and the restored value on failure.
     */
    fun updateOption(requestableRide: Ride?, enable: Boolean) {
        val requestRide = requestableRide ?: sessionRide()
        // A missing flag counts as true for the restore. Example: flag is null, enable is false
        // and the save fails, so the flag goes back to true and onOptionUpdateFailed(true) is
        // called.
        val lastFlagUpdatedValue = requestRide?.flag ?: true
        launch {
            try {
                requestRide?.flag = enable
                requestRide?.save()
                runOnMain { view.onOptionUpdated(enable) }
            } catch (e: Exception) {
                e.printStackTrace()
                requestRide?.flag = lastFlagUpdatedValue
                runOnMain { view.onOptionUpdateFailed(lastFlagUpdatedValue) }
            }
        }
    }
}
