/*
 * Drives a ride request screen built on a Google map: it marks origin, destination and waypoints,
 * draws a decoded route or curved arcs between stops, lets the rider pan to a boarding point
 * snapped to the route, and lists driver proposals. Places and the encoded route come from
 * readIntentExtras or saved state, and are drawn by drawPolyLineOnMap or setMapMarkers once the
 * map has loaded. User actions go to a RideRequestPresenter made in onCreate, which answers
 * through the RideRequestView methods here. Most message dialogs share the activeDialog slot and
 * replace one another; onDestroy dismisses every dialog field.
 */
package com.galnodor.ui.riderequest

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.model.KeyPath
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.maps.android.PolyUtil
import com.galnodor.MobAppsApplication
import com.galnodor.core.Analytics
import com.galnodor.core.RideNotifier
import com.galnodor.data.SessionManager
import com.galnodor.data.db.AppRoomDatabase
import com.galnodor.data.db.models.FavoriteAddress
import com.galnodor.models.BookedRace
import com.galnodor.models.Client
import com.galnodor.models.MethodTranslator
import com.galnodor.models.Place
import com.galnodor.models.Proposal
import com.galnodor.models.Ride
import com.galnodor.models.RideMapper
import com.galnodor.models.RideOptions
import com.galnodor.models.Service
import com.galnodor.services.ForegroundService
import com.galnodor.ui.adapter.InDriverAdapter
import com.galnodor.ui.base.BaseActivity
import com.galnodor.ui.deliveries.DeliveriesActivity
import com.galnodor.utils.CoroutineUtils
import com.galnodor.utils.DateFormatter
import com.galnodor.utils.IntentExtras
import com.galnodor.utils.LocationUtils
import com.galnodor.utils.MapUtils
import com.galnodor.utils.MarkerBuilder
import com.galnodor.utils.PriceFormatter
import com.galnodor.utils.StepController
import com.galnodor.utils.dialogs.CancelReasonDialogBuilder
import com.galnodor.utils.dialogs.ChoiceDialogBuilder
import com.galnodor.utils.dialogs.DriverInfoDialogBuilder
import com.galnodor.utils.dialogs.FareDialogBuilder
import com.galnodor.utils.dialogs.MessageDialogBuilder
import com.galnodor.utils.dialogs.ProposalDialogBuilder
import com.galnodor.utils.dialogs.SimpleDialogBuilder
import com.galnodor.utils.dialogs.WaitDialogBuilder
import com.galnodor.workers.RideWorkScheduler
import com.parse.ParseGeoPoint
import com.parse.ParseObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity registers itself as the camera idle, move-started and move listener in onMapReady.
 * The camera callbacks read the lateinit originMarker, so a subclass must call setupViews before
 * the map can report camera movement, or those callbacks throw
 * UninitializedPropertyAccessException.
 */
abstract class AbstractRideRequestActivity : BaseActivity(), RideRequestView, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {

    /**
     * Holds the wait dialog opened when the rider confirms the request in showRequestRideConfirm;
     * it is protected so subclasses can close it once the presenter answers, and onDestroy
     * dismisses it.
     */
    @JvmField
    protected var alertDialog: AlertDialog? = null
    /**
     * Arcs drawn by showSemiCirclePolyline, which replaces this list with a new one on each call;
     * removePolygons takes them off the map but leaves the list itself in place.
     */
    @JvmField
    protected var polygons: ArrayList<Polygon>? = null
    /**
     * Passed unchanged to presenter.requestRide when the rider confirms the request.
     */
    @JvmField
    protected var isRoundTrip: Boolean = false

    /**
     * Kept across recreation: onSaveInstanceState writes it under PROMOTION_VALUE_KEY and
     * onRestoreInstanceState reads it back only when that key is present.
     */
    @JvmField
    protected var promotionValue: Double = 0.0

    @JvmField
    protected var stepController: StepController? = null

    /**
     * Created on the first proposal in showNewInDriveProposal and set back to null by
     * clearInDriveProposals, so the next proposal after a clear builds a fresh, empty list.
     */
    private var inDriveAdapter: InDriverAdapter? = null

    /**
     * Time in milliseconds at which playProposalSound last started a sound; it is handed to
     * CoroutineUtils.hasElapsedSeconds to space proposal sounds apart.
     */
    private var lastSoundTime: Long = 0

    /**
     * The one player shared by playRequestSound and playProposalSound; each releases the previous
     * player before storing its own, and onDestroy releases whatever is left.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Built in onCreate. stopPresenter and releasePresenter check isInitialized first, so they may
     * be called even when onCreate has not yet assigned it.
     */
    protected lateinit var presenter: RideRequestPresenter

    /**
     * Assigned in setupViews. Its visibility acts as the switch for boarding selection:
     * onCameraIdle and onCameraMove do their work only while it is visible, and
     * showBoardingLocation is what makes it visible.
     */
    private lateinit var originMarker: ImageView

    @JvmField
    protected var rideStatus: String? = null

    /**
     * The ride sent to presenter.updateOption and presenter.requestRide; onOptionUpdateFailed
     * writes the option back into it when an update is rejected.
     */
    @JvmField
    protected var currentRide: Ride? = null
    /**
     * Null until onMapReady; every map call in this class goes through a safe call, so drawing
     * before the map is ready does nothing.
     */
    @JvmField
    protected var map: GoogleMap? = null
    @JvmField
    protected var mapFragment: SupportMapFragment? = null
    /**
     * Set to true inside the map-loaded callback registered in onMapReady.
     */
    @JvmField
    protected var mapLoaded: Boolean = false

    @JvmField
    protected var isLoading: Boolean = false

    /**
     * Route in the encoded polyline format read by PolyUtil.decode. readIntentExtras resets it to
     * null; if it is set by the time the map finishes loading, the route is drawn from it.
     */
    @JvmField
    protected var encodedPolyline: String? = null
    /**
     * readIntentExtras resets this and pendingLng to -1.0 on every call, before reading any
     * extras.
     */
    @JvmField
    protected var pendingLat: Double = 0.0
    @JvmField
    protected var pendingLng: Double = 0.0
    @JvmField
    protected var pendingTitle: String? = null

    @JvmField
    protected var extraText: String? = null

    /**
     * Decoded route points. They feed the route polyline, the nearest-point search used to snap
     * the boarding point, and the on-path test; when null or empty, drawPolyLineOnMap falls back
     * to arcs.
     */
    @JvmField
    protected var routePoints: List<LatLng>? = null
    /**
     * Labelled marker placed at the origin next to pickupMarker; showBoardingLocation removes it
     * when the rider starts choosing a boarding point.
     */
    private var infoMarker: Marker? = null
    @JvmField
    protected var suggestedMarker: Marker? = null
    /**
     * Flat icon at the origin. Its position is the reference for the boarding line, the dotted
     * suggestion line and the distance rules in findNewSuggestLocation.
     */
    @JvmField
    protected var pickupMarker: Marker? = null
    /**
     * Dashed line from the camera centre to the pickup marker, redrawn on each camera move while
     * boarding selection is active.
     */
    @JvmField
    protected var boardingPolyline: Polyline? = null
    @JvmField
    protected var routePolyline: Polyline? = null

    /**
     * The origin shown and sent onward. Its latLng moves while the rider picks a boarding point,
     * set by findNewSuggestLocation and by the first choice in showBoardingChoice.
     */
    @JvmField
    protected var originPlace: Place = Place()

    @JvmField
    protected var destinationPlace: Place = Place()

    @JvmField
    protected var isOriginFixed: Boolean = true

    @JvmField
    protected var rideOptions: RideOptions = RideOptions()
    @JvmField
    protected var waypoints: ArrayList<Place> = ArrayList()

    @JvmField
    protected var isRideActive: Boolean = false

    /**
     * Starts one hour after the moment the activity instance is created, for example 14:20 gives
     * 15:20.
     */
    @JvmField
    protected var scheduledTime: Calendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
    }

    /**
     * Counts the non-null places passed to showEmbarkedAddress; while it is zero the incoming
     * place is not stored.
     */
    private var embarkCount = 0

    /**
     * Dotted line from the pickup marker to the suggested boarding marker, replaced by each
     * showSuggestedLocation call.
     */
    private var suggestedPolyline: Polyline? = null

    /**
     * Set only by showBoardingLocation around its camera flight.
     */
    private var cameraAnimating: Boolean = false

    /**
     * Shared slot for most message dialogs: every method that fills it first dismisses and clears
     * the current one, so at most one of these dialogs is on screen.
     */
    private var activeDialog: AlertDialog? = null
    /**
     * This field and the dialog fields below it are separate from activeDialog; their show methods
     * mostly skip opening a second copy while one is still showing, instead of replacing it.
     */
    private var cancelReasonDialog: AlertDialog? = null
    private var inDriveDialog: AlertDialog? = null
    private var fareDialog: AlertDialog? = null
    private var okDialog: AlertDialog? = null

    private var retryDialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null
    private var refusalDialog: AlertDialog? = null

    /**
     * Passed to MethodTranslator.nameRes to label the payment method text view when a payment
     * notice or warning is confirmed.
     */
    @JvmField
    protected var paymentMethodId: String = "KKmNHsKvow"
    /**
     * Saved and restored with promotionValue; the same default string is used when the restored
     * bundle holds no value for the key.
     */
    @JvmField
    protected var promotionType: String = "PROMOTION_PERCENTAGE_TYPE"

    /**
     * Resolved on first use from the application object, which must be a MobAppsApplication or the
     * cast throws ClassCastException.
     */
    private val sessionManager: SessionManager by lazy {
        (application as MobAppsApplication).sessionManager
    }

    /**
     * Hides the same animation view that showLoadingAnimation colours and shows.
     */
    protected fun hideLoadingView() {
        CoroutineUtils.hide(findViewById<View>(2131428491))
    }

    /**
     * Builds a new StepController on each call rather than reusing one; prepare runs before show,
     * which receives the step key, the inflater and 300 ms. Nothing happens when the application
     * context is null.
     */
    fun showStep(step: String) {
        (applicationContext as MobAppsApplication?)?.let { app ->
            StepController(this, this, app.sessionManager).apply {
                prepare()
                show(step, layoutInflater, 300L)
            }
        }
    }

    /**
     * A second call while the confirmation is still showing returns at once, so repeated taps do
     * not stack dialogs; otherwise a new choice dialog is built whose callback runs onConfirm.
     */
    protected fun showCancelRideConfirm(onConfirm: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            val dialog = refusalDialog
            if (dialog != null && dialog.isShowing) {
                return@runWithContext
            }
            refusalDialog = ChoiceDialogBuilder(context, layoutInflater)
                .setup(2132083104, 2132083103, 2132083321) { onConfirm.invoke() }
                .show()
        }
    }

    fun showServiceIcon(service: Service) {
        val view = findViewById<AppCompatImageView>(2131428602)
        // With no Base64 icon the view is left as it is. A string that is not valid Base64 makes
        // Base64.decode throw IllegalArgumentException, which is not caught here.
        if (service.iconBase64 != null) {
            val bytes = Base64.decode(service.iconBase64, Base64.DEFAULT)
            // decodeByteArray returns null when the bytes are not a decodable image, which sends
            // control to the URL branch below.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (bitmap != null) {
                view.setImageBitmap(bitmap)
                return
            }
            if (service.iconUrl != null) {
                // Glide loads the image asynchronously, so the view keeps its current drawable
                // until the download finishes.
                service.iconUrl?.let { Glide.with(this).load(Uri.parse(it)).into(view) }
                    ?: run {
                        view.setImageDrawable(ContextCompat.getDrawable(this, 2131231461))
                    }
            } else if (!service.skipIconFallback) {
                view.setImageDrawable(ContextCompat.getDrawable(this, 2131231461))
            }
        }
    }

    /**
     * Called when the presenter confirms the new option state; it turns clicks back on after
     * onOptionSwitchChanged locked the switch.
     */
    override fun onOptionUpdated(enabled: Boolean) {
        val optionSwitch = findViewById<SwitchMaterial>(2131427972)
        optionSwitch.isChecked = enabled
        optionSwitch.isClickable = true
    }

    /**
     * A null argument counts as false, and so does the default. Only scroll, zoom and rotate are
     * switched; nothing happens before onMapReady has set map.
     */
    fun mapGesturesController(enabled: Boolean? = false) {
        map?.uiSettings?.apply {
            isScrollGesturesEnabled = enabled ?: false
            isZoomGesturesEnabled = enabled ?: false
            isRotateGesturesEnabled = enabled ?: false
        }
    }

    /**
     * Warning whose button runs onConfirm; like the other activeDialog users, it first closes any
     * dialog already in that slot.
     */
    protected fun showWarningWithAction(onConfirm: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082769,
                message = getString(2132083096),
                buttonText = 2132083307,
                onClick = { onConfirm.invoke() }
            ).show()
        }
    }

    /**
     * Hides the proposals list and opens the waiting-for-proposals dialog, unless one is already
     * showing.
     */
    override fun showInDriveLoadingDialog() {
        Log.d(TAG, "showInDriveLoadingDialog:")
        CoroutineUtils.runWithContext(this) { context ->
            CoroutineUtils.hide(findViewById<View>(2131427977))
            val dialog = inDriveDialog
            if (dialog == null || !dialog.isShowing) {
                inDriveDialog = ProposalDialogBuilder(context, layoutInflater).setup().show()
            }
        }
    }

    /**
     * Reads the JSON payload that sendNewInDriveProposal stores under the same key, then passes
     * the parsed proposal to the presenter, which may call showNewInDriveProposal.
     */
    fun newDriveProposal(intent: Intent) {
        Log.d(TAG, "newDriveProposal:")
        if (!intent.hasExtra(PROPOSAL_PAYLOAD_KEY)) {
            Log.d(TAG, "newDriveProposal: without data!")
            return
        }
        // If the key holds something other than a String, getStringExtra returns null and the !!
        // throws NullPointerException.
        val proposal = Proposal.fromJson(intent.getStringExtra(PROPOSAL_PAYLOAD_KEY)!!)
        presenter.onNewInDriveProposal(proposal)
    }

    /**
     * The message resource is formatted with type. On confirm, the first view is made visible and
     * faded to full alpha over the platform short animation time, then the second view is made
     * visible.
     */
    fun showServiceNotice(messageRes: Int, type: String) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132083116,
                message = getString(messageRes, type),
                buttonText = 2132083641,
                onClick = {
                    findViewById<View>(2131427638).visibility = View.VISIBLE
                    findViewById<View>(2131427638).animate().alpha(1.0f)
                        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                        .setListener(null)
                    findViewById<View>(2131427724).visibility = View.VISIBLE
                }
            ).show()
        }
    }

    /**
     * The chosen reason is only logged and sent as the reason_to_cancel_race analytics event; no
     * presenter call is made here. The dialog is not opened twice.
     */
    override fun showDialogCancellationReason() {
        Log.d(TAG, "showDialogCancellationReason: ")
        CoroutineUtils.runWithContext(this) { context ->
            val dialog = cancelReasonDialog
            if (dialog == null || !dialog.isShowing) {
                cancelReasonDialog = CancelReasonDialogBuilder(context, layoutInflater).setup { value ->
                    Log.d(TAG, "showDialogCancellationReason: Reason=$value")
                    Analytics.logEvent("reason_to_cancel_race", mapOf("reason" to value))
                }.show()
            }
        }
    }

    /**
     * Every argument is handed straight to DriverInfoDialogBuilder.setup, replacing any dialog in
     * the shared slot.
     */
    fun showInfoDialog(title: String?, description: String?, price: Double?, highlighted: Boolean, note: String?) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = DriverInfoDialogBuilder(context, layoutInflater)
                .setup(title, description, price, highlighted, note)
                .show()
        }
    }

    /**
     * Confirmation whose button runs onConfirm, using the shared dialog slot.
     */
    protected fun showConfirmDialog(onConfirm: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082921,
                message = getString(2132082920),
                buttonText = 2132083307,
                onClick = { onConfirm.invoke() }
            ).show()
        }
    }

    /**
     * Removes each arc from the map; the list keeps the removed polygons until
     * showSemiCirclePolyline replaces it.
     */
    protected fun removePolygons() {
        polygons?.let { list ->
            for (polygon in list) {
                polygon.remove()
            }
        }
    }

    /**
     * Plain notice with an empty click handler, so the button only closes the dialog.
     */
    fun showNoticeDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132083106,
                message = getString(2132083105),
                buttonText = 2132083641,
                onClick = {}
            ).show()
        }
    }

    /**
     * Collects origin, destination and waypoint positions into points in that order while adding
     * their markers, then frames all of them with zoomToPoints. A place without latLng gets no
     * marker and is left out of the framing.
     */
    open fun setMapMarkers() {
        Log.d(TAG, "setMapMarkers:")
        val points = ArrayList<LatLng>()
        val origin = originPlace.latLng
        if (origin != null) {
            // Only the first part of the address is shown on the marker
            val title = if (!originPlace.name.isNullOrBlank()) {
                originPlace.name?.let { Regex(",").split(it, 0) }?.toTypedArray()?.get(0) ?: ""
            } else {
                // Used when the origin has no name, so the origin label is never blank.
                getString(2132083325)
            }
            // The previous pickup and label markers are removed before new ones are added, so
            // repeated calls keep a single pair at the origin.
            pickupMarker?.remove()
            infoMarker?.remove()
            pickupMarker = map?.addMarker(
                MarkerOptions().position(origin).anchor(0.5f, 0.5f).flat(true)
                    .icon(MapUtils.bitmapFromVector(this, 2131231362))
            )
            infoMarker = map?.addMarker(
                MarkerBuilder(this).position(origin).title(title).withLabel(true).icon(2131231322).build()
            )
            points.add(origin)
        }
        val destination = destinationPlace.latLng
        if (destination != null) {
            // A destination without a name still counts for framing but gets no marker.
            if (!destinationPlace.name.isNullOrBlank()) {
                map?.addMarker(
                    MarkerBuilder(this).position(destination)
                        .title(destinationPlace.name?.let { Regex(",").split(it, 0) }?.toTypedArray()?.get(0) ?: "")
                        .withLabel(true)
                        .icon(2131231322)
                        .snippet(getString(2132083326))
                        .build()
                )
            }
            points.add(destination)
        }
        if (waypoints.size > 0) {
            for (waypoint in waypoints) {
                // Waypoints without coordinates are skipped, both as markers and as framing
                // points.
                val latLng = waypoint.latLng
                if (latLng != null) {
                    map?.addMarker(
                        MarkerBuilder(this).position(LatLng(latLng.latitude, latLng.longitude))
                            .title(waypoint.name ?: "")
                            .icon(2131231282)
                            .asWaypoint(true)
                            .build()
                    )
                    points.add(LatLng(latLng.latitude, latLng.longitude))
                }
            }
        }
        // Does nothing when points is empty or the map view has not yet been measured.
        zoomToPoints(points)
    }

    /**
     * Each call creates a new wait dialog and overwrites the field, so dismissLoadingDialog closes
     * only the most recently created one.
     */
    protected fun showLoadingDialog() {
        runOnUiThread {
            CoroutineUtils.runWithContext(this) { context ->
                loadingDialog = WaitDialogBuilder(context, layoutInflater).setup(messageRes = 2132083302).show()
            }
        }
    }

    /**
     * Hides the list and drops the adapter reference; the RecyclerView still holds the old adapter
     * until the next proposal attaches a new one.
     */
    override fun clearInDriveProposals() {
        Log.d(TAG, "clearInDriveProposals:")
        CoroutineUtils.runWithContext(this) { _ ->
            CoroutineUtils.hide(findViewById<View>(2131427977))
            inDriveAdapter = null
        }
    }

    /**
     * On confirm the payment flag in the session is cleared and the payment label is set to the
     * name that MethodTranslator gives for paymentMethodId.
     */
    protected fun showPaymentMethodWarning() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082765,
                message = getString(2132082764),
                buttonText = 2132083307,
                onClick = {
                    sessionManager.setPaymentFlag(false)
                    findViewById<AppCompatTextView>(2131428307).text =
                        getString(MethodTranslator.nameRes(paymentMethodId))
                }
            ).show()
        }
    }

    /**
     * Must run after the content view is set, because it looks up views by id, and before any
     * camera callback, which reads originMarker.
     */
    fun setupViews() {
        originMarker = findViewById(2131428266)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131428493)) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val fab = findViewById<FloatingActionButton>(2131427499)
            val fabParams = fab.layoutParams as RelativeLayout.LayoutParams
            fabParams.topMargin = statusBars.top + CoroutineUtils.dpToPx(16)
            fab.layoutParams = fabParams
            val proposals = findViewById<RecyclerView>(2131427977)
            val proposalsParams = proposals.layoutParams as RelativeLayout.LayoutParams
            proposalsParams.topMargin = statusBars.top + CoroutineUtils.dpToPx(8)
            proposals.layoutParams = proposalsParams
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131427516)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only on API 30 and above is a left system-gesture inset above zero taken as gesture
            // navigation; on older versions the bottom padding is always applied.
            var hasGestureNavigation = false
            if (Build.VERSION.SDK_INT >= 30) {
                val gestureLeft = v.rootWindowInsets?.getInsets(WindowInsets.Type.systemGestures())?.left ?: 0
                if (gestureLeft > 0) {
                    hasGestureNavigation = true
                }
            }
            // With gesture navigation the bottom inset is left to the system
            if (!hasGestureNavigation) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            }
            // Consuming the insets stops them from reaching this view's children, so the bottom
            // inset is not applied twice.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Same as showConfirmDialog but without a title.
     */
    protected fun showNoticeWithAction(onConfirm: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                message = getString(2132082770),
                buttonText = 2132083641,
                onClick = { onConfirm.invoke() }
            ).show()
        }
    }

    /**
     * Opens the dialog only when no earlier copy is still showing, instead of replacing it.
     */
    protected fun showOkDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            val dialog = okDialog
            if (dialog == null || !dialog.isShowing) {
                okDialog = MessageDialogBuilder(context, layoutInflater).setup(
                    title = getString(2132083770),
                    message = getString(2132083766),
                    buttonText = 2132083992,
                    onClick = {}
                ).show()
            }
        }
    }

    /**
     * Shows a caller-supplied message in the shared slot, with a button that only closes it.
     */
    fun showMessage(message: String) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132083321,
                message = message,
                buttonText = 2132083641,
                onClick = {}
            ).show()
        }
    }

    /**
     * Trace in a US locale with place name Main St and number 12: the first call only raises
     * embarkCount to 1 and shows the stored origin; the second stores the place and names it 12
     * Main St, which later is left unchanged because it already holds 12. Elsewhere, Rua A with
     * number 50 becomes Rua A, N° 50.
     */
    override fun showEmbarkedAddress(place: Place?) {
        Log.d(TAG, "showEmbarkedAddress place:$place")
        var address = getString(2132083633)
        if (place != null) {
            // The first address received is ignored
            if (embarkCount > 0) {
                originPlace = place
                var name = place.name ?: address
                if (Locale.getDefault().country == "US") {
                    val number = place.number
                    if (number != null) {
                        name = if (name.contains(number)) name else "$number $name"
                    }
                    originPlace.name = name
                }
            }
            // A null place does not raise the count, so the skip applies to the first non-null
            // place only.
            embarkCount++
        }
        // The label comes from originPlace even when the incoming place was skipped; a fixed
        // string is shown when the origin has no name.
        originPlace.name?.let { address = it }
        val number = originPlace.number
        if (number != null) {
            address = if (Locale.getDefault().country == "US") {
                if (address.contains(number)) address else "$number $address"
            } else {
                "$address, N\u00b0 $number"
            }
        }
        findViewById<AppCompatTextView>(2131428812).text = address
    }

    /**
     * The button runs onCancel, letting the caller undo whatever started the request.
     */
    fun showMissingAddressDialog(onCancel: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082762,
                message = getString(2132082761),
                buttonText = 2132083641,
                onClick = { onCancel.invoke() }
            ).show()
        }
    }

    /**
     * Hands the app's Room database instance and the item to the presenter, which does the saving.
     */
    fun saveFavoriteAddress(item: FavoriteAddress) {
        presenter.saveFavoriteAddress(AppRoomDatabase.getInstance(this), item)
    }

    /**
     * The pending text is formatted into the message resource.
     */
    fun showPendingDialog(pending: String) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082780,
                message = getString(2132082779, pending),
                buttonText = 2132082778,
                onClick = {}
            ).show()
        }
    }

    /**
     * Guarded by isInitialized so it can be called from lifecycle paths where onCreate has not yet
     * created the presenter.
     */
    fun stopPresenter() {
        if (::presenter.isInitialized) {
            presenter.stop()
        }
    }

    /**
     * The switch shows the new state but stays locked until the presenter answers through
     * onOptionUpdated or onOptionUpdateFailed, both of which make it clickable again.
     */
    fun onOptionSwitchChanged(checked: Boolean) {
        val optionSwitch = findViewById<SwitchMaterial>(2131427972)
        optionSwitch.isChecked = checked
        optionSwitch.isClickable = false
        presenter.updateOption(currentRide, checked)
    }

    /**
     * Always a long toast, posted through runWithContext.
     */
    override fun showToast(messageRes: Int) {
        CoroutineUtils.runWithContext(this) { context ->
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * All four fields must be present: toString() on a missing one throws NullPointerException,
     * and a value that is not a number throws NumberFormatException. whenToCallRaceMs is read as
     * epoch milliseconds.
     */
    protected fun toBookedRace(bookedRace: ParseObject): BookedRace {
        val whenToCallRaceMs = bookedRace.get("whenToCallRaceMs").toString().toLong()
        val originText = bookedRace.get("originText").toString()
        val destinyText = bookedRace.get("destinyText").toString()
        val estimatedPrice = bookedRace.get("estimatedPrice").toString().toDouble()
        return BookedRace(bookedRace.objectId, Date(whenToCallRaceMs), originText, destinyText, estimatedPrice)
    }

    /**
     * Only a message is given; any title or button comes from the builder's own defaults.
     */
    fun showInfoMessage() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater)
                .setup(message = getString(2132083119))
                .show()
        }
    }

    /**
     * Requires name and description on both origin and destination, and otherwise shows the
     * missing-address dialog. When the service needs confirmation, a fare dialog opens whose
     * confirm opens deliveries and whose cancel runs onCancel; otherwise deliveries open directly.
     */
    protected fun requestDelivery(service: Service, client: Client, onCancel: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            if (originPlace.name != null && originPlace.description != null &&
                destinationPlace.name != null && destinationPlace.description != null
            ) {
                if (service.requiresConfirmation) {
                    if (activeDialog != null) {
                        activeDialog?.dismiss()
                        activeDialog = null
                    }
                    activeDialog = FareDialogBuilder(context, layoutInflater)
                        .setup(service, { openDeliveries(client) }, onCancel)
                        .show()
                } else {
                    openDeliveries(client)
                }
                return@runWithContext
            }
            showMissingAddressDialog(onCancel)
        }
    }

    /**
     * Needs a non-blank client name and phone. The !! on the places rests on the checks
     * requestDelivery makes before calling. The result comes back to the activity with
     * ConfirmActivity.REQUEST_CODE_DELIVERIES.
     */
    private fun openDeliveries(client: Client) {
        val name = client.name
        if (!name.isNullOrBlank()) {
            val phone = client.phone
            if (!phone.isNullOrBlank()) {
                startActivityForResult(
                    DeliveriesActivity.newIntent(
                        this,
                        originPlace.name!!,
                        originPlace.description!!,
                        destinationPlace.name!!,
                        destinationPlace.description!!,
                        client.name!!,
                        client.phone!!,
                        rideOptions
                    ),
                    ConfirmActivity.REQUEST_CODE_DELIVERIES
                )
                return
            }
        }
        // Refreshes the client object from the Parse server in the background, so a later attempt
        // may find the name and phone; this attempt ends with the warning.
        client.fetchInBackground<Client>()
        showWarning(getString(2132083107))
    }

    /**
     * Starts boarding selection: showing originMarker enables the camera callbacks. The camera
     * flies to zoom 19 on the route point nearest the pickup, or on the pickup itself when there
     * is no route.
     */
    fun showBoardingLocation() {
        Log.d(TAG, "showBoardingLocation:")
        CoroutineUtils.show(originMarker)
        Toast.makeText(this, 2132083095, Toast.LENGTH_LONG).show()
        val pickupPosition = pickupMarker?.position
        if (pickupPosition != null) {
            infoMarker?.remove()
            var target: LatLng = pickupPosition
            var snappedToRoute = false
            // Nearest route vertex by great-circle distance, using ParseGeoPoint; it is null when
            // routePoints is null or empty.
            val nearest = routePoints?.minByOrNull {
                ParseGeoPoint(it.latitude, it.longitude)
                    .distanceInKilometersTo(ParseGeoPoint(pickupPosition.latitude, pickupPosition.longitude))
            }
            if (nearest != null) {
                target = nearest
                snappedToRoute = true
            }
            // While this flag is set, onCameraMove draws no boarding line, so the programmatic
            // flight does not trace one. It is cleared in onFinish, or in onCancel when the user's
            // touch stops the flight.
            cameraAnimating = true
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(target, 19.0f),
                object : GoogleMap.CancelableCallback {
                    override fun onCancel() {
                        cameraAnimating = false
                    }

                    override fun onFinish() {
                        cameraAnimating = false
                    }
                }
            )
            // Only a snapped flight computes a suggestion right away; otherwise the suggestion
            // waits for the next onCameraIdle.
            if (snappedToRoute) {
                findNewSuggestLocation(target)
            }
        }
    }

    /**
     * Colours are set only after the composition has loaded, because key paths are matched against
     * the loaded layers; a layer or shape name that does not match exactly is silently left
     * uncoloured.
     */
    protected fun showLoadingAnimation() {
        val view = findViewById<LottieAnimationView>(2131428491)
        view.addLottieOnCompositionLoadedListener { _ ->
            view.addValueCallback(KeyPath("Ball 4", "Shape 1", "Stroke 1"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101011)))
            view.addValueCallback(KeyPath("Ball 4", "Shape 1", "Stroke 2"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101011)))
            view.addValueCallback(KeyPath("Ball 4", "Shape 1", "Stroke 3"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101011)))
            view.addValueCallback(KeyPath("Ball 4", "Shape 1", "Stroke 4"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101011)))
            view.addValueCallback(KeyPath("Ball 3", "Shape 1", "Stroke 1"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101012)))
            view.addValueCallback(KeyPath("Ball 3", "Shape 1", "Stroke 2"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101012)))
            view.addValueCallback(KeyPath("Ball 3", "Shape 1", "Stroke 3"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101012)))
            view.addValueCallback(KeyPath("Ball 3", "Shape 1", "Stroke 4"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101012)))
            view.addValueCallback(KeyPath("Ball 2", "Shape 1", "Stroke 1"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101013)))
            view.addValueCallback(KeyPath("Ball 2", "Shape 1", "Stroke 2"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101013)))
            // This layer is named Ball1 without a space, unlike the other balls, and must match
            // the name in the animation file.
            view.addValueCallback(KeyPath("Ball1", "Shape 1", "Stroke 1"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101014)))
            view.addValueCallback(KeyPath("Bar", "Shape 1", "Stroke 1"), LottieProperty.STROKE_COLOR,
                LottieValueCallback(ContextCompat.getColor(this, 2131101016)))
        }
        // The view is shown at once, even though the colours are applied only after loading.
        CoroutineUtils.show(view)
    }

    /**
     * The first callback does nothing. The second clears the request flag, stores a wait dialog in
     * alertDialog and asks the presenter to request currentRide, whose completion callback starts
     * ForegroundService.
     */
    fun showRequestRideConfirm() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setupChoice(
                2132083295,
                getString(2132083292),
                2132083299,
                2132083293,
                {},
                {
                    sessionManager.setRequestFlag(false)
                    alertDialog = WaitDialogBuilder(context, layoutInflater).setup(messageRes = 2132083296).show()
                    presenter.requestRide(currentRide, isRoundTrip) {
                        ForegroundService.start(this)
                    }
                }
            ).show()
        }
    }

    /**
     * Draws one arc per leg. With no waypoints: origin to destination. With exactly two: origin to
     * first, first to second, second to destination. With any other non-zero count: origin to
     * first and first to destination. Any waypoint without latLng throws on !!.
     */
    protected fun showSemiCirclePolyline() {
        Log.d(TAG, "showSemiCirclePolyline:")
        polygons = ArrayList()
        // Nothing is drawn while the map or either end lacks a position, but the list is still
        // reset to empty first.
        if (map != null && originPlace.latLng != null && destinationPlace.latLng != null) {
            if (waypoints.isNotEmpty()) {
                val firstPolygon = MapUtils.drawSemiCircle(this, map!!, originPlace.latLng!!, waypoints[0].latLng!!)
                polygons?.add(firstPolygon)
                if (waypoints.size == 2) {
                    val middlePolygon = MapUtils.drawSemiCircle(this, map!!, waypoints[0].latLng!!, waypoints[1].latLng!!)
                    polygons?.add(middlePolygon)
                    val lastPolygon = MapUtils.drawSemiCircle(this, map!!, waypoints[1].latLng!!, destinationPlace.latLng!!)
                    polygons?.add(lastPolygon)
                } else {
                    val lastPolygon = MapUtils.drawSemiCircle(this, map!!, waypoints[0].latLng!!, destinationPlace.latLng!!)
                    polygons?.add(lastPolygon)
                }
            } else {
                val polygon = MapUtils.drawSemiCircle(this, map!!, originPlace.latLng!!, destinationPlace.latLng!!)
                polygons?.add(polygon)
            }
        }
    }

    protected fun releasePresenter() {
        if (::presenter.isInitialized) {
            presenter.release()
        }
    }

    /**
     * Side effects happen before the dialog: the booked race is stored in the Room table, a
     * notification is scheduled, and background work is queued. The message combines the formatted
     * price and date and is parsed as HTML.
     */
    protected fun showBookedRaceDialog(ride: BookedRace, price: Double, onConfirm: () -> Unit) {
        CoroutineUtils.runWithContext(this) { context ->
            AppRoomDatabase.getInstance(context).bookedRaceDao().insert(RideMapper.toEntity(ride))
            RideNotifier(this).schedule(ride.objectId, ride.originText, ride.destinyText)
            RideWorkScheduler.schedule(this, ride)
            val message = Html.fromHtml(
                getString(2132083117, PriceFormatter.format(price, this), DateFormatter.format(this, ride.date)),
                Html.FROM_HTML_MODE_LEGACY
            )
            fareDialog = SimpleDialogBuilder(context, layoutInflater).setup(
                message = message,
                onClick = { onConfirm.invoke() }
            ).show()
        }
    }

    /**
     * Builds one map per waypoint with name, latitude, longitude and description. A waypoint
     * without latLng throws on !!, and the catch returns the items built so far: with three
     * waypoints and the second lacking coordinates, the list holds one.
     */
    fun buildWaypointsList(waypointsList: ArrayList<Place>): ArrayList<HashMap<String, Any?>> {
        val list = ArrayList<HashMap<String, Any?>>()
        try {
            for (i in 0 until waypointsList.size) {
                val place = waypointsList[i]
                val item = HashMap<String, Any?>()
                item["name"] = place.name
                item["latitude"] = place.latLng!!.latitude
                item["longitude"] = place.latLng!!.longitude
                item["description"] = place.description
                list.add(item)
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return list
        }
    }

    /**
     * Same title and button as showWarningWithAction, with a caller-supplied message and no
     * action.
     */
    protected fun showWarning(message: String) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132082769,
                message = message,
                buttonText = 2132083307,
                onClick = {}
            ).show()
        }
    }

    /**
     * Swaps two views inside the proposal dialog, then dismisses whatever dialog inDriveDialog
     * holds 3000 ms later, on the main looper.
     */
    override fun showInDriveSuccess() {
        inDriveDialog?.let { dialog ->
            CoroutineUtils.hide(dialog.findViewById<View>(2131427975))
            CoroutineUtils.show(dialog.findViewById<View>(2131428439))
        }
        Handler(Looper.getMainLooper()).postDelayed({
            inDriveDialog?.dismiss()
            inDriveDialog = null
        }, 3000L)
    }

    /**
     * Opens the retry notice only when no earlier copy is still showing.
     */
    protected fun showRetryDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            val dialog = retryDialog
            if (dialog == null || !dialog.isShowing) {
                retryDialog = MessageDialogBuilder(context, layoutInflater).setup(
                    message = getString(2132083765),
                    buttonText = 2132083992,
                    onClick = {}
                ).show()
            }
        }
    }

    /**
     * Behaves like showPaymentMethodWarning, but with different title and message resources.
     */
    protected fun showPaymentMethodNotice() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132083093,
                message = getString(2132083092),
                buttonText = 2132083307,
                onClick = {
                    sessionManager.setPaymentFlag(false)
                    findViewById<AppCompatTextView>(2131428307).text =
                        getString(MethodTranslator.nameRes(paymentMethodId))
                }
            ).show()
        }
    }

    /**
     * Restores both the ride's option and the switch to the state given by the presenter, then
     * tells the user.
     */
    override fun onOptionUpdateFailed(enabled: Boolean) {
        currentRide?.setOptionEnabled(enabled)
        val optionSwitch = findViewById<SwitchMaterial>(2131427972)
        optionSwitch.isChecked = enabled
        optionSwitch.isClickable = true
        showToast(2132083015)
    }

    /**
     * Dismisses only the most recently stored wait dialog; the field is not cleared.
     */
    protected fun dismissLoadingDialog() {
        CoroutineUtils.runWithContext(this) { _ ->
            runOnUiThread {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Runs only during boarding selection. It clears the boarding line, recomputes the suggestion,
     * fades the address card in over 2000 ms the first time it is hidden, and asks the presenter
     * for the address at the camera centre, passing a fallback string.
     */
    override fun onCameraIdle() {
        Log.d(TAG, "onCameraIdle:")
        if (originMarker.visibility == View.VISIBLE) {
            boardingPolyline?.remove()
            val target = map?.cameraPosition?.target
            if (target != null) {
                findNewSuggestLocation(target)
                if (findViewById<View>(2131427632).visibility != View.VISIBLE) {
                    val card = findViewById<MaterialCardView>(2131427632)
                    CoroutineUtils.show(card)
                    CoroutineUtils.fadeIn(card, 2000L)
                }
                presenter.requestAddressByLocation(target.latitude, target.longitude, getString(2132083599))
            }
        }
    }

    /**
     * While boarding selection is active and no camera flight is running, the line follows the
     * camera centre to the pickup; in any other case the existing line is removed.
     */
    override fun onCameraMove() {
        Log.d(TAG, "onCameraMove:")
        if (originMarker.visibility == View.VISIBLE && !cameraAnimating) {
            val target = map?.cameraPosition?.target
            val pickupPosition = pickupMarker?.position
            if (pickupPosition != null) {
                showBoardingPolyline(target, pickupPosition)
            }
        } else {
            boardingPolyline?.remove()
        }
    }

    /**
     * Only logs; the reason value is not used.
     */
    override fun onCameraMoveStarted(reason: Int) {
        Log.d(TAG, "onCameraMoveStarted:")
    }

    /**
     * The presenter is created after super.onCreate, so subclass code that runs after its own
     * super call can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RideRequestPresenter(this, sessionManager)
    }

    /**
     * Every dialog field is dismissed so no dialog window outlives the activity, and the shared
     * player is released.
     */
    override fun onDestroy() {
        cancelReasonDialog?.dismiss()
        inDriveDialog?.dismiss()
        activeDialog?.dismiss()
        alertDialog?.dismiss()
        fareDialog?.dismiss()
        okDialog?.dismiss()
        retryDialog?.dismiss()
        loadingDialog?.dismiss()
        refusalDialog?.dismiss()
        mediaPlayer?.release()
        super.onDestroy()
    }

    /**
     * The camera jumps to the origin without animation; route and marker drawing wait for the
     * loaded callback, because zoomToPoints needs a measured map view.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(TAG, "onMapReady:")
        map = googleMap
        map?.setOnCameraIdleListener(this)
        map?.setOnCameraMoveStartedListener(this)
        map?.setOnCameraMoveListener(this)
        mapGesturesController(true)
        map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, 2132017191))
        originPlace.latLng?.let { origin ->
            map?.moveCamera(CameraUpdateFactory.newLatLng(origin))
        }
        map?.setOnMapLoadedCallback {
            mapLoaded = true
            encodedPolyline?.let { drawPolyLineOnMap(it) }
            // drawPolyLineOnMap sets the markers itself, so they are only set here without a route.
            if (encodedPolyline == null && originPlace.latLng != null) {
                setMapMarkers()
            }
        }
        // Returning true consumes the click, which stops the map's default behaviour of moving the
        // camera to the marker; the info window is opened by hand instead.
        map?.setOnMarkerClickListener { marker ->
            marker.showInfoWindow()
            true
        }
    }

    /**
     * Every key is read only if it is present; places are saved only when they had coordinates, so
     * a missing place keeps its current value.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey(PROMOTION_VALUE_KEY)) {
            promotionValue = savedInstanceState.getDouble(PROMOTION_VALUE_KEY)
        }
        if (savedInstanceState.containsKey(PROMOTION_TYPE_KEY)) {
            promotionType = savedInstanceState.getString(PROMOTION_TYPE_KEY, "PROMOTION_PERCENTAGE_TYPE")
        }
        if (savedInstanceState.containsKey("origin")) {
            savedInstanceState.getParcelable<Place>("origin")?.let { originPlace = it }
        }
        if (savedInstanceState.containsKey("destination")) {
            savedInstanceState.getParcelable<Place>("destination")?.let { destinationPlace = it }
        }
    }

    /**
     * Places without coordinates are not saved; the promotion values always are.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (originPlace.latLng != null) {
            outState.putParcelable("origin", originPlace)
        }
        if (destinationPlace.latLng != null) {
            outState.putParcelable("destination", destinationPlace)
        }
        outState.putDouble(PROMOTION_VALUE_KEY, promotionValue)
        outState.putString(PROMOTION_TYPE_KEY, promotionType)
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the adapter and list on the first proposal. Accepting goes to the presenter; refusing
     * goes to the presenter and removes the item from the list at once. A throttled sound plays,
     * the wait dialog closes, and the proposal is appended.
     */
    override fun showNewInDriveProposal(proposal: Proposal) {
        Log.d(TAG, "showNewInDriveProposal:")
        if (inDriveAdapter == null) {
            inDriveAdapter = InDriverAdapter(
                ArrayList(),
                { item -> presenter.acceptInDriveProposal(item) },
                { item ->
                    presenter.refuseInDriveProposal(item)
                    inDriveAdapter?.remove(item)
                },
                sessionManager.config.showProposalDetails
            )
            val proposals = findViewById<RecyclerView>(2131427977)
            proposals.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            proposals.adapter = inDriveAdapter
            CoroutineUtils.show(proposals)
        }
        playProposalSound()
        inDriveDialog?.dismiss()
        inDriveDialog = null
        inDriveAdapter?.add(proposal)
    }

    /**
     * A null encodedPath keeps the previous routePoints. When the route option is on and points
     * exist, map.clear wipes every marker and line before the route is drawn and framed; otherwise
     * arcs are drawn. setMapMarkers always runs last and re-adds markers, and its framing replaces
     * the route's.
     */
    protected fun drawPolyLineOnMap(encodedPath: String? = null) {
        val app = applicationContext as MobAppsApplication?
        if (app != null) {
            Log.d(TAG, "drawPolyLineOnMap:")
            if (encodedPath != null) {
                routePoints = PolyUtil.decode(encodedPath)
            }
            if (app.sessionManager.config.isRoutePolylineEnabled) {
                if (!routePoints.isNullOrEmpty()) {
                    removePolygons()
                    val options = PolylineOptions()
                    options.color(ContextCompat.getColor(this, 2131101003))
                    options.width(5.0f)
                    options.addAll(routePoints!!)
                    map?.clear()
                    routePolyline = map?.addPolyline(options)
                    routePoints?.let { zoomToPoints(it) }
                } else {
                    showSemiCirclePolyline()
                }
            } else {
                showSemiCirclePolyline()
            }
        }
        setMapMarkers()
    }

    /**
     * No click handler is passed, so the button falls back to whatever MessageDialogBuilder does
     * by default.
     */
    protected fun showRestrictionDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = getString(2132083100),
                message = getString(2132083099),
                buttonText = 2132083641
            ).show()
        }
    }

    /**
     * Same title as showRestrictionDialog, with a longer message resource.
     */
    protected fun showRestrictionDetailsDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = getString(2132083100),
                message = getString(2132083101),
                buttonText = 2132083641
            ).show()
        }
    }

    /**
     * Reads the adapter attached to the list rather than the field, so removal still works after
     * clearInDriveProposals has set the field to null.
     */
    override fun removeInDriveProposal(proposal: Proposal) {
        Log.d(TAG, "removeInDriveProposal:")
        val proposals = findViewById<RecyclerView>(2131427977)
        if (proposals.adapter is InDriverAdapter) {
            (proposals.adapter as InDriverAdapter).remove(proposal)
        }
    }

    protected fun getPromotionValue(promotion: HashMap<String, String>, key: String): Double {
        return promotion[key].toString().toDouble()
    }

    /**
     * Both texts are resource ids resolved with getString; the button only closes the dialog.
     */
    fun showSimpleDialog(titleRes: Int, messageRes: Int) {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = getString(titleRes),
                message = getString(messageRes),
                buttonText = 2132083641,
                onClick = {}
            ).show()
        }
    }

    /**
     * Forwards the id and callback to the presenter, which decides when and with what text the
     * callback runs.
     */
    fun loadPaymentMethod(methodId: String, callback: (String) -> Unit) {
        presenter.resolveMethodAddress(methodId, callback)
    }

    /**
     * Not throttled, unlike proposal sounds. MediaPlayer.create returns null when the sound cannot
     * be prepared, which leaves the field null after the old player has been released.
     */
    override fun playRequestSound() {
        val player = MediaPlayer.create(this, 2132017172)
        try {
            mediaPlayer?.release()
            mediaPlayer = player
            if (player != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    player.setAudioAttributes(
                        AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                    )
                } else {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }
                player.isLooping = false
                player.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the pending values and encodedPolyline first. Other fields change only when their
     * extra is present, so a missing origin or destination keeps the previous place. A waypoints
     * extra of any other type throws ClassCastException on the cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun readIntentExtras(intent: Intent?) {
        pendingLat = -1.0
        pendingLng = -1.0
        encodedPolyline = null
        if (intent != null) {
            intent.getParcelableExtra<Place>("origin")?.let { originPlace = it }
            if (intent.hasExtra("destination")) {
                intent.getParcelableExtra<Place>("destination")?.let { destinationPlace = it }
            }
            if (intent.hasExtra(IntentExtras.KEY_REQUEST_EXTRA)) {
                extraText = intent.getStringExtra(IntentExtras.KEY_REQUEST_EXTRA)
            }
            if (intent.hasExtra("waypoints")) {
                val extra = intent.getSerializableExtra("waypoints")
                if (extra != null) {
                    waypoints = extra as ArrayList<Place>
                }
            }
        }
    }

    /**
     * Confirming logs race_request_failed, then stops the request service and clears the stored
     * request data through the base context.
     */
    protected fun showRequestFailedDialog() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setup(
                title = 2132083308,
                message = getString(2132083303),
                buttonText = 2132083307,
                onClick = {
                    Analytics.logEvent("race_request_failed")
                    LocationUtils.stopRequestService(baseContext)
                    LocationUtils.clearRequestData(baseContext)
                }
            ).show()
        }
    }

    private fun playProposalSound() {
        try {
            // Plays at most once every 5 seconds
            if (CoroutineUtils.hasElapsedSeconds(5, lastSoundTime)) {
                // A sound that is still playing is stopped, and the earlier player released,
                // before the field is pointed at the new player.
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.release()
                lastSoundTime = System.currentTimeMillis()
                val player = MediaPlayer.create(this, 2132017187)
                mediaPlayer = player
                if (player != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        player.setAudioAttributes(
                            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                        )
                    } else {
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }
                    player.isLooping = false
                    player.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the suggestion marker and redraws a dotted line from the pickup to it; the line is
     * skipped when there is no pickup marker.
     */
    private fun showSuggestedLocation(latLng: LatLng) {
        suggestedMarker?.remove()
        suggestedMarker = map?.addMarker(
            MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                .icon(MapUtils.bitmapFromVector(this, 2131231254))
        )
        suggestedPolyline?.remove()
        val pickupPosition = pickupMarker?.position
        if (pickupPosition != null) {
            val options = PolylineOptions()
            options.color(ContextCompat.getColor(this, 2131100949))
            options.width(10.0f)
            options.add(pickupPosition, latLng)
            options.pattern(listOf<PatternItem>(Dot(), Gap(20.0f)))
            suggestedPolyline = map?.addPolyline(options)
        }
    }

    /**
     * Always removes the previous line first, so at most one boarding line is on the map.
     */
    private fun showBoardingPolyline(origin: LatLng?, destination: LatLng) {
        Log.d(TAG, "showBoardingPolyline origin:$origin dest:$destination")
        boardingPolyline?.remove()
        val options = PolylineOptions()
        options.color(ContextCompat.getColor(this, 2131101011))
        options.width(3.0f)
        options.add(origin, destination)
        options.pattern(listOf<PatternItem>(Dot(), Gap(20.0f), Dash(30.0f), Gap(20.0f)))
        boardingPolyline = map?.addPolyline(options)
    }

    /**
     * The padding is a quarter of the map view's smaller side: a 1080 by 1920 px view gives 270
     * px. Passing width and height explicitly ties the bounds to the fragment's view size.
     */
    private fun zoomToPoints(points: List<LatLng>) {
        if (mapFragment?.view != null) {
            if (mapFragment?.view?.width == 0) {
                return
            }
            if (mapFragment?.view?.height == 0) {
                return
            }
            if (points.isNotEmpty()) {
                val builder = LatLngBounds.Builder()
                for (point in points) {
                    builder.include(point)
                }
                val width = mapFragment?.view?.width ?: 0
                val height = mapFragment?.view?.height ?: 0
                val padding = (minOf(width, height) * 0.25).toInt()
                map?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding))
            }
        }
    }

    /**
     * The first callback keeps the camera centre as the new origin; the second restarts boarding
     * selection by flying back to the route.
     */
    private fun showBoardingChoice() {
        CoroutineUtils.runWithContext(this) { context ->
            if (activeDialog != null) {
                activeDialog?.dismiss()
                activeDialog = null
            }
            activeDialog = MessageDialogBuilder(context, layoutInflater).setupChoice(
                2132083112,
                getString(2132083111),
                2132083641,
                2132083102,
                {
                    map?.cameraPosition?.target?.let { target ->
                        originPlace.latLng = target
                    }
                },
                { showBoardingLocation() }
            ).show()
        }
    }

    /**
     * With a suggestion already shown, a target within 2 m of the route, geodesically, becomes the
     * origin. Otherwise the suggestion moves to the nearest route vertex: within 5 m of the pickup
     * the origin returns to it, and beyond 100 m the choice dialog also opens. Example: at 60 m
     * nothing else happens.
     */
    private fun findNewSuggestLocation(target: LatLng) {
        Log.d(TAG, "findNewSuggestLocation:")
        val pickupPosition = pickupMarker?.position
        if (pickupPosition != null) {
            val newLocation: LatLng? = if (suggestedMarker != null) {
                val distance = LocationUtils.distanceInMeters(
                    target.latitude, target.longitude, pickupPosition.latitude, pickupPosition.longitude
                )
                if (PolyUtil.isLocationOnPath(target, routePoints, true, 2.0)) {
                    originPlace.latLng = target
                    target
                } else {
                    if (distance <= 5.0) {
                        originPlace.latLng = pickupPosition
                    } else if (distance > 100.0) {
                        showBoardingChoice()
                    }
                    // Nearest point of the route to the camera target
                    routePoints?.minByOrNull {
                        ParseGeoPoint(it.latitude, it.longitude)
                            .distanceInKilometersTo(ParseGeoPoint(target.latitude, target.longitude))
                    }
                }
            } else {
                // The first suggestion after a pickup marker exists is always the nearest route
                // vertex, with no distance rules applied.
                routePoints?.minByOrNull {
                    ParseGeoPoint(it.latitude, it.longitude)
                        .distanceInKilometersTo(ParseGeoPoint(target.latitude, target.longitude))
                }
            }
            if (newLocation != null) {
                Log.d(TAG, "findNewSuggestLocation newLocation:${newLocation.latitude}|${newLocation.longitude}")
                showSuggestedLocation(newLocation)
                return
            }
            routePoints?.let { points ->
                val nearest = points.minByOrNull {
                    ParseGeoPoint(it.latitude, it.longitude)
                        .distanceInKilometersTo(ParseGeoPoint(target.latitude, target.longitude))
                }
                if (nearest != null) {
                    showSuggestedLocation(nearest)
                }
            }
        }
    }

    /**
     * Supplied by each concrete request screen.
     */
    protected abstract fun initRideRequest()

    companion object {
        const val TAG = "RideRequestActivity"

        const val ERROR_PAYMENT_METHOD_NOT_ACCEPTED = "doesNotAcceptPaymentMethod"
        const val ERROR_SERVICE_NOT_ACCEPTED = "doesNotAcceptService"
        const val ERROR_NO_DRIVERS = "hasNoDrivers"
        // Action of the local broadcast sent by sendNewInDriveProposal; its payload is stored
        // under PROPOSAL_PAYLOAD_KEY.
        const val BROADCAST_NEW_DRIVE_PROPOSAL = "BROADCAST_NEW_DRIVE_PROPOSAL"
        private const val PROPOSAL_PAYLOAD_KEY = "PROPOSAL_PAYLOAD_KEY"
        private const val PROMOTION_VALUE_KEY = "PROMOTION_VALUE_KEY"
        private const val PROMOTION_TYPE_KEY = "PROMOTION_TYPE_KEY"

        // Uses the same extra keys that readIntentExtras reads, so the confirm screen receives the
        // places. A null destination or waypoint list is omitted, leaving the receiver's defaults;
        // only two string extras are copied from source.
        fun buildConfirmIntent(
            context: Context,
            origin: Place,
            destination: Place?,
            waypoints: ArrayList<Place>?,
            source: Intent
        ): Intent {
            return Intent(context, ConfirmActivity::class.java).apply {
                putExtra("origin", origin)

                if (destination != null) {
                    putExtra("destination", destination)
                }

                if (waypoints != null) {
                    // The list goes in as Serializable, which matches the getSerializableExtra
                    // read in readIntentExtras.
                    putExtra("waypoints", waypoints)
                }

                if (source.hasExtra(IntentExtras.KEY_REQUEST_EXTRA)) {
                    source.getStringExtra(IntentExtras.KEY_REQUEST_EXTRA)?.let {
                        putExtra(IntentExtras.KEY_REQUEST_EXTRA, it)
                    }
                }

                if (source.hasExtra(IntentExtras.KEY_FORWARDED_EXTRA)) {
                    source.getStringExtra(IntentExtras.KEY_FORWARDED_EXTRA)?.let {
                        putExtra(IntentExtras.KEY_FORWARDED_EXTRA, it)
                    }
                }
            }
        }

        /**
         * Sends the proposal to the screen as a local broadcast.
         */
        fun sendNewInDriveProposal(context: Context, proposal: Proposal) {
            Log.d(TAG, "sendNewInDriveProposal:")
            val intent = Intent(BROADCAST_NEW_DRIVE_PROPOSAL)
            // The proposal travels as JSON and newDriveProposal turns it back with
            // Proposal.fromJson; LocalBroadcastManager delivers only to receivers in this app's
            // process.
            intent.putExtra(PROPOSAL_PAYLOAD_KEY, proposal.toJson())
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

}
