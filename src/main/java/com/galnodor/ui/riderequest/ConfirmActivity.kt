/*
 * The ride-request screen on AbstractRideRequestActivity. onCreate inflates the binding and reads
 * the intent. It then takes the session ride from the presenter, wires the buttons and starts the
 * map. Last, it listens for local broadcasts of new proposals. The presenter drives the screen
 * through the show and hide callbacks below. onDestroy tears down in reverse: it unregisters the
 * receiver, asks the presenter to close the realtime service, and only then stops and releases the
 * presenter.
 */
package com.galnodor.ui.riderequest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnodor.R
import com.galnodor.databinding.RideRequestBinding
import com.galnodor.utils.CoroutineUtils
import com.galnodor.utils.LocationUtils
import com.google.android.gms.maps.SupportMapFragment

/** The ride-request screen: the RideRequestBinding layout on AbstractRideRequestActivity. */
class ConfirmActivity : AbstractRideRequestActivity() {

    private lateinit var binding: RideRequestBinding

    /**
     * Forwards each local BROADCAST_NEW_DRIVE_PROPOSAL intent to newDriveProposal. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private val proposalReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            newDriveProposal(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RideRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent extras and the session ride are read before the views are wired, and
        // initRideRequest shows the places straight away.
        readIntentExtras(intent)
        currentRide = presenter.sessionRide()
        setupViews()
        initRideRequest()
        // The cast throws if the layout has no SupportMapFragment with the id map. getMapAsync
        // then calls back this activity when the map is ready.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment?.getMapAsync(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(proposalReceiver, IntentFilter(BROADCAST_NEW_DRIVE_PROPOSAL))
    }

    override fun initRideRequest() {
        showPlaces()
        binding.requestRideButton.setOnClickListener { showRequestRideConfirm() }
        binding.cancelButton.setOnClickListener {
            // Cancelling first asks for confirmation. It then cancels the current ride with false
            // and, in the presenter's callback, stops the request service.
            showCancelRideConfirm { presenter.cancelRequest(currentRide, false) { LocationUtils.stopRequestService(this) } }
        }
        // A switch toggles before its click listener runs, so isChecked here is already the new
        // state.
        binding.inDriveAutoAccept.setOnClickListener { onOptionSwitchChanged(binding.inDriveAutoAccept.isChecked) }
        binding.backButton.setOnClickListener { finish() }
    }

    /** The places restored after a recreate replace the intent's in both texts. */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        showPlaces()
    }

    private fun showPlaces() {
        showEmbarkedAddress(null)
        binding.destinyAddress.text = destinationPlace.name
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        presenter.refreshIfNeeded()
    }

    override fun onDestroy() {
        // Unregistering comes first, so no proposal reaches the activity while it is being torn
        // down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(proposalReceiver)
        // The close is requested while the presenter is still running; stopPresenter and
        // releasePresenter follow it.
        presenter.closeRealTimeService()
        stopPresenter()
        releasePresenter()
        super.onDestroy()
    }

    /** The request is sent: its wait dialog goes, the search status shows. */
    override fun showSearching() {
        // The safe call skips the dismiss when no dialog is open.
        alertDialog?.dismiss()
        showWaiting()
    }

    override fun showWaiting() {
        CoroutineUtils.show(binding.searchInProgress)
        showLoadingAnimation()
    }

    override fun hideStatus() {
        CoroutineUtils.hide(binding.searchInProgress)
        hideLoadingView()
    }

    override fun showTimeout() {
        // The progress and loading views are hidden before the retry dialog opens.
        hideStatus()
        showRetryDialog()
    }

    override fun showCountdown(seconds: Int) {
        // The seconds are filled into the searching_countdown string each time the presenter
        // reports a new value.
        binding.searchingDriverInfo.text = getString(R.string.searching_countdown, seconds)
    }

    /**
     * Turns the map's gestures on or off through mapGesturesController.
     */
    override fun setMapEnabled(enabled: Boolean) = mapGesturesController(enabled)

    override fun showCancelRequest() = CoroutineUtils.show(binding.rideRequestCancel)

    override fun hideCancelRequest() = CoroutineUtils.hide(binding.rideRequestCancel)

    /** The request is refused: its wait dialog goes, the failure dialog shows. */
    override fun showRequestFailed() {
        alertDialog?.dismiss()
        // The wait dialog is dismissed before the failure dialog shows, so the two are never on
        // screen together.
        showRequestFailedDialog()
    }

    companion object {
        const val REQUEST_CODE_DELIVERIES = 4001
    }
}
