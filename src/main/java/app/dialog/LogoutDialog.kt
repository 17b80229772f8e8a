/*
 * Asks the user to confirm logout, showing their avatar and a title built from their nickname. The
 * cancel and logout buttons each get a DialogClickListener that holds this dialog, told apart by
 * modes 0 and 1. onLogoutConfirm is kept as a public property and is not called within this class.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.util2.ViewUtils.loadImage
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import model.UserModel as UserProfile

class LogoutDialog(
    context: Context,
    val userProfile: UserProfile,
    val onLogoutConfirm: () -> Unit,
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logout_dialog)

        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent) // Makes the dialog background transparent
        }

        loadImage(context, findViewById<CircleImageView>(R.id.imageProfile), userProfile.avatar, R.drawable.ic_default_avatar)

        // Without a nickname, the title keeps the text set in the layout.
        userProfile.nickName?.let {
            findViewById<TextView>(R.id.textTitle).text = String.format(context.resources.getString(R.string.logoutTitle), it)
        }

        findViewById<MaterialButton>(R.id.textCancel).setOnClickListener(
            DialogClickListener(
                this,
                0
            )
        )
        findViewById<MaterialButton>(R.id.textLogout).setOnClickListener(
            DialogClickListener(
                this,
                1
            )
        )
    }
}
