/*
 * Shows the list of sport events with native ad slots placed between them. setupUi calls
 * loadEvents, which shows the Lottie animation and starts observing the view model's events
 * through ResultObserver. Once models is set, showEvents builds the mixed item list, installs a
 * new SportEventAdapter and hides the animation. Tapping an event logs it and opens PlayerActivity
 * with its link data.
 */
package app.sport

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.PlayerActivity
import com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel
import app.util2.ViewUtils
import torteza.SportEventData

class TorteZaFragment: BaseTabFragment(R.layout.fragment_sport_events) {
	
	companion object {
		/** The index ResultObserver reads for this screen. */
		const val index = 0
		const val DEFAULT_INDEX = 0
	}
	
	
	/**
	 * TorteZaLoadedLambda fills this before calling showEvents; while it is null, showEvents
	 * returns without touching the views.
	 */
	var models: List<SportEventData>? = null
	
	
	private val viewModel by viewModels<TorteZaViewModel>()
	
	
	
	override fun setupUi() {
		loadEvents()
	}
	
	override fun onPrepare() {
		val lottieView: LottieAnimationView = requireView().findViewById(R.id.lottieView)
		ViewUtils.setVisible(lottieView, false)
	}
	
	override fun onAdLoaded() {
		val lottieView: LottieAnimationView = requireView().findViewById(R.id.lottieView)
		ViewUtils.setVisible(lottieView, true)
	}
	
	 fun loadEvents() {
		onAdLoaded()
		with(viewModel) { events.observe(viewLifecycleOwner, ResultObserver(this@TorteZaFragment)) }
	}
	
	
	
	 fun showEvents() {
		val models = models ?: return

		ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.textMatchIsEmpty), models.isEmpty())
		ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.imageEmpty), models.isEmpty())


		// Six events, for example, give e0, ad, e1, e2, e3, e4, ad, e5, which is eight items. Each
		// ad entry is a layout id, which the adapter reads as an Int.
		val items = arrayListOf<Any>()
		models.forEachIndexed { index, sportEventData ->

			items.add(sportEventData)
			// a native ad slot follows the first event and every fourth one after it
			if (index % 4 == 0) {
				items.add(
					R.layout.layout_native_ads_adivery_large
				)
			}
		}

		requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
			layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
			adapter = SportEventAdapter(requireContext(), items, ::iOnClick, ViewUtils.dpToPx(20), adsUtil)
		}


		onPrepare()
	}
	
	private fun iOnClick(view: View, item: Any) {
		val index = DEFAULT_INDEX
		if (item is SportEventData) {
			logEvent("SportEvent")
			PlayerActivity.start(requireContext(), tabsAnimating, item.toLinkData())
		}
	}
	
}
