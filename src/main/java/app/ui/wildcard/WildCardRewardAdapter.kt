/*
 * Binds a map of wild-card rewards to list rows, where the key of each row is derived from its
 * position. Each row gets two images, a title and a description, and every title is tinted with
 * the adapter's color.
 */
package app.ui.wildcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import app.util2.ViewUtils.loadImage
import wildcard.reward.WildCardReward

class WildCardRewardAdapter(
    val context: Context,
    val models: HashMap<String, WildCardReward>,
    val color: Int
) : RecyclerView.Adapter<WildCardRewardAdapter.RewardViewHolder>() {
    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        // Rewards are keyed by their 1-based position
        val model = models[(position + 1).toString()]
        model?.let {
            // image goes to the row's main image and badge goes to rewardImage, each with
            // place_holder passed as the fallback drawable.
            loadImage(
                context,
                holder.image,
                it.image,
                R.drawable.place_holder
            )

            loadImage(
                context,
                holder.rewardImage,
                it.badge,
                R.drawable.place_holder
            )

            holder.descriptionText.text = it.description
            holder.titleText.text = it.title
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RewardViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.adapter_wild_card_reward,
            parent,
            false
        )
        return RewardViewHolder(itemView)
    }

    /**
     * The holder is inner so that init can read the adapter's color, which is applied once when
     * the holder is created, not on every bind.
     */
    inner class RewardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.textTitle)
        val rewardImage = view.findViewById<ImageView>(R.id.imageReward)
        val descriptionText = view.findViewById<TextView>(R.id.textDesc)
        val image = view.findViewById<ImageView>(R.id.image)

        init {
            titleText.setTextColor(color)
        }

    }
}
