/*
 * Predicate that is true exactly when its argument is a TextView or a subclass of it.
 */
package app.cleansheet.ui

import android.widget.TextView

val TextViewFilter: (Any) -> Boolean = { it is TextView }
