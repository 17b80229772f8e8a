package app.selectname

import android.text.Editable
import android.text.TextWatcher
import com.lanlador.cleansheet.ui.select_name.SelectNameFragment

/**
 * Enables the confirm button once the entered name is longer than two characters.
 */
class SelectNameTextWatcher(
    val fragment: SelectNameFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // At least three characters are needed. "ab" leaves the button disabled and "abc" enables
        // it. Spaces count toward the length.
        if (s.length > 2) {
            fragment.enableConfirmButton()
        } else {
            fragment.disableConfirmButton()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
