/*
 * Shows a delivery's origin, destination and client contact. Each one is formatted from two intent
 * extras into a string resource. newIntent builds the starting intent and puts all seven extras
 * under the keys below, so it keeps the keys that onCreate reads in step with the ones that are
 * written. RideOptions travels as a Serializable extra.
 */
package com.galnodor.ui.deliveries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galnodor.R
import com.galnodor.models.RideOptions
import com.galnodor.ui.base.BaseActivity

/** The delivery's places and the client's contact, as the ride-request screen hands them on. */
class DeliveriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliveries)
        // getStringExtra gives null for a missing extra, and that null is passed on to getString's
        // format arguments as it is.
        findViewById<TextView>(R.id.deliveryOrigin).text =
            getString(R.string.delivery_place, intent.getStringExtra(EXTRA_ORIGIN_NAME), intent.getStringExtra(EXTRA_ORIGIN_DESCRIPTION))
        findViewById<TextView>(R.id.deliveryDestination).text =
            getString(R.string.delivery_place, intent.getStringExtra(EXTRA_DESTINATION_NAME), intent.getStringExtra(EXTRA_DESTINATION_DESCRIPTION))
        findViewById<TextView>(R.id.deliveryClient).text =
            getString(R.string.delivery_client, intent.getStringExtra(EXTRA_CLIENT_NAME), intent.getStringExtra(EXTRA_CLIENT_PHONE))
    }

    /**
     * The keys are shared between newIntent and onCreate; renaming one on only one side makes the
     * text read null.
     */
    companion object {
        const val EXTRA_ORIGIN_NAME = "originName"
        const val EXTRA_ORIGIN_DESCRIPTION = "originDescription"
        const val EXTRA_DESTINATION_NAME = "destinationName"
        const val EXTRA_DESTINATION_DESCRIPTION = "destinationDescription"
        const val EXTRA_CLIENT_NAME = "clientName"
        const val EXTRA_CLIENT_PHONE = "clientPhone"
        const val EXTRA_RIDE_OPTIONS = "rideOptions"

        @JvmStatic
        fun newIntent(
            context: Context,
            originName: String,
            originDescription: String,
            destinationName: String,
            destinationDescription: String,
            clientName: String,
            clientPhone: String,
            rideOptions: RideOptions
        ): Intent = Intent(context, DeliveriesActivity::class.java)
            .putExtra(EXTRA_ORIGIN_NAME, originName)
            .putExtra(EXTRA_ORIGIN_DESCRIPTION, originDescription)
            .putExtra(EXTRA_DESTINATION_NAME, destinationName)
            .putExtra(EXTRA_DESTINATION_DESCRIPTION, destinationDescription)
            .putExtra(EXTRA_CLIENT_NAME, clientName)
            .putExtra(EXTRA_CLIENT_PHONE, clientPhone)
            .putExtra(EXTRA_RIDE_OPTIONS, rideOptions)
    }
}
