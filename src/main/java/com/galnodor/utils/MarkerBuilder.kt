/*
 * Collects marker settings through chained setters, where the last call wins, and turns them into
 * MarkerOptions in build. build draws any icon through MapUtils.drawableBitmap and, with a label,
 * widens it to hold the title.
 */
package com.galnodor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** Builds the options of a marker; with a label, the title is drawn beside the icon. */
class MarkerBuilder(private val context: Context) {
    private var position: LatLng? = null
    private var title: String? = null
    private var snippet: String? = null
    private var withLabel = false
    private var waypoint = false
    private var iconRes = 0

    fun position(position: LatLng) = apply { this.position = position }

    fun title(title: String) = apply { this.title = title }

    fun withLabel(withLabel: Boolean) = apply { this.withLabel = withLabel }

    fun icon(iconRes: Int) = apply { this.iconRes = iconRes }

    fun snippet(snippet: String) = apply { this.snippet = snippet }

    fun asWaypoint(waypoint: Boolean) = apply { this.waypoint = waypoint }

    fun build(): MarkerOptions {
        // position must be set before build, or the non-null assertion throws; title and snippet
        // may stay null.
        val options = MarkerOptions().position(position!!).title(title).snippet(snippet)
        // A waypoint marker is anchored at its icon's center and drawn below markers of higher
        // zIndex.
        if (waypoint) options.anchor(0.5f, 0.5f).zIndex(-1f)
        // An iconRes of 0, its initial value, keeps the map's default marker icon.
        if (iconRes != 0) {
            val icon = MapUtils.drawableBitmap(context, iconRes)
            options.icon(BitmapDescriptorFactory.fromBitmap(if (withLabel) labeled(icon) else icon))
        }
        return options
    }

    private fun labeled(icon: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = icon.height * 0.75f
        }
        val text = title.orEmpty()
        // For a 40 px square icon the text is 30 px high; a title measuring 100 px gives a bitmap
        // 148 px wide, with the text starting at x 44 and its baseline at y 32. An empty title
        // leaves only the 8 px of padding.
        val bitmap = Bitmap.createBitmap(icon.width + paint.measureText(text).toInt() + 8, icon.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(icon, 0f, 0f, null)
        canvas.drawText(text, icon.width + 4f, icon.height * 0.8f, paint)
        return bitmap
    }
}
