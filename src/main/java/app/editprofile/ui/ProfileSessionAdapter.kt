/*
 * Binds each active session to a row with device brand and model, the last-login time, and either
 * a current-device label or a deactivate button. The models list is read on every bind and count,
 * so its owner may remove items and then notify the adapter. The button's listener is attached
 * once per holder when it is created, not on each bind.
 */
package app.editprofile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionClickListener
import app.util2.setVisible
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import session.model.ActiveSessionDataModel

class ProfileSessionAdapter(
    val context: Context,
    @JvmField val models: List<ActiveSessionDataModel>,
    val currentId: String,
    @JvmField val onItemClick: (View, ActiveSessionDataModel) -> Unit
) :
    RecyclerView.Adapter<ProfileSessionAdapter.SessionViewHolder>() {

    inner class SessionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textDeActive: MaterialButton = itemView.findViewById(R.id.textDeActive)
        val textDeviceName: TextView = itemView.findViewById(R.id.textDeviceName)
        val textTime: TextView = itemView.findViewById(R.id.textTime)
        val textCurrentDevice: TextView = itemView.findViewById(R.id.textCurrentDevice)

        init {
            textDeActive.setOnClickListener(ActionClickListener(this@SessionViewHolder, this@ProfileSessionAdapter))
        }

    }

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val session = models[position]
        // Set data to the views
        if (session.deviceInfo != null) {
            val deviceInfo = session.deviceInfo
            holder.textDeviceName.text = "${deviceInfo?.brand} ${deviceInfo?.model}"
            // R.string.lastLogin is used as a format pattern, with currentTime as its only
            // argument.
            holder.textTime.text = String.format(
                context.getString(R.string.lastLogin),
                deviceInfo?.currentTime
            )
        } else {
            // Rows are recycled, so both fields are cleared here; otherwise a row without device
            // info would keep another session's text.
            holder.textDeviceName.text = ""
            holder.textTime.text = ""
        }
        // Example: with currentId "a", the row for session "a" shows the current-device label and
        // hides its button, while every other row shows the button.
        if (currentId == session.id) {
            holder.textCurrentDevice.setVisible(true)
            // INVISIBLE hides the button but keeps its space in the row layout.
            holder.textDeActive.visibility = View.INVISIBLE
        } else {
            holder.textCurrentDevice.setVisible(false)
            holder.textDeActive.setVisible(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        // Inflate the item layout
        val view: View = LayoutInflater.from(context).inflate(R.layout.adapter_edit_profile, parent, false)
        return SessionViewHolder(view)
    }
}
