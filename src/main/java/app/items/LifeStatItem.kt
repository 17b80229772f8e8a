package app.items

import android.view.View

/**
 * One step of a first-run tutorial: the view to point at and the text to show for it.
 */
class LifeStatItem(val textRes: Int, val view: View?)
