/*
 * Enables the fragment's confirm button while the text holds more than two characters and disables
 * it otherwise, checking again on every change.
 */
package app.editprofile.ui

import android.text.Editable
import android.text.TextWatcher
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment

internal class SearchTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        with(fragment) {
            // Example: "ab" keeps it disabled, while "abc" enables it.
            if (s.length > 2) {
                enableConfirmButton()
            } else {
                disableConfirmButton()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
