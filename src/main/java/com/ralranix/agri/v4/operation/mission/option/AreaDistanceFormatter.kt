/*
 * Turns measured values into display text: areas become mu with a localized unit label, and
 * lengths stay in metres with an "m" suffix.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.agri.operation.R
import app.operation.geometry.StringResProvider
import app.measure.overlay.MeasureModel
import app.util5.NumberFormatter.INSTANCE as NumberFormatter

class AreaDistanceFormatter : MeasureModel() {

    // Area is given in square metres; one mu is 667 square metres.
    override fun formatArea(value: Double): String {
        // For example, 3335 square metres divides to 5.0 before formatting.
        return "${NumberFormatter.formatOneDecimal(value / 667)}${StringResProvider.getString(R.string.operation_mu)}"
    }

    override fun formatLength(value: Double): String {
        return "${NumberFormatter.formatOneDecimal(value)}m"
    }
}
