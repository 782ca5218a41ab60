/*
 * Measurement labels: areas in the operation_mu unit, lengths in metres with one decimal.
 */
package com.ralranix.agri.v4.operation.mission

import app.resource.StringResources
import app.operation.geometry.StringResProvider
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.measure.overlay.MeasureModel

class UnitFormatter : MeasureModel() {
    override fun formatArea(acreage: Double): String {
        // Divides by 667 first, so 1334 becomes 2 before formatting.
        return NumberFormatter.formatOneDecimal(acreage / 667) + StringResProvider.getString(
            StringResources.operation_mu
        )
    }

    override fun formatLength(meters: Double): String {
        return NumberFormatter.formatOneDecimal(meters) + "m"
    }
}
