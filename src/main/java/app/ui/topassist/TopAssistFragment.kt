/*
 * Shows a league's top assist providers for one season inside a tab. setupUi reads the league and
 * season from the arguments, configures the list, subscribes to the view model's live data and
 * then starts the request, in that sequence. The fetch runs on the IO dispatcher in the view
 * model's scope and posts each emitted value to lazyLiveData. A CallbackRouter built on this
 * fragment receives those values on the view lifecycle. navigateToPlayer and showTopScorerHint are
 * called back from the row click action and the result listener.
 */
package app.ui.topassist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.callApi
import app.cleansheet.ui.BaseTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.league.detail.top_assist.TopAssistViewModel
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.dispatch.CallbackRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.repository.TopAssistsCoroutine
import app.items.LifeStatItem
import app.util2.ViewUtils

                        class TopAssistFragment : BaseTabFragment(R.layout.fragment_top_assist) {
                        
                            companion object {
                                const val defaultTab: Int = 0
                            }
                        
                            /**
                             * Set from the arguments in setupUi and read by the adapter and the
                             * result listener to filter statistics; it stays 0 until then.
                             */
                            var leagueId: Int = 0
                            var season: Int = 0
                        
                            val viewModelDelegate by viewModels<TopAssistViewModel>()
                        
                            /**
                             * Makes the Lottie animation view visible; loadTopAssist calls this
                             * before starting the request.
                             */
                            override fun onAdLoaded() {
                                val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
                                ViewUtils.setVisible(lottieView, true, false)
                            }
                        
                            override fun setupUi() {
                                // A missing key makes getInt return 0, so an absent league or
                                // season is requested as 0 rather than failing.
                                leagueId = requireArguments().getInt("LEAGUE_ID")
                                season = requireArguments().getInt("SEASON")
                                setupRecyclerView()
                                observeViewModel()
                                loadTopAssist()
                            }
                        
                            override fun onCreateView(
                                inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?
                            ): View {
                                // Inflates the same layout passed to the BaseTabFragment
                                // constructor, without attaching it to the container.
                                return inflater.inflate(R.layout.fragment_top_assist, container, false)
                            }
                        
                            /**
                             * Hides the same Lottie view that onAdLoaded shows.
                             */
                            override fun onPrepare() {
                                val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
                                ViewUtils.setVisible(lottieView, false, false)
                            }
                        
                            fun setupRecyclerView() {
                                val recyclerMatchResult = requireView().findViewById<RecyclerView>(R.id.recycleView)
                                // A grid with a span count of 1 lays rows out as a single vertical
                                // column, like a linear list.
                                val linearLayoutManager =
                                    GridLayoutManager(recyclerMatchResult.context, 1)
                                recyclerMatchResult.layoutManager = linearLayoutManager
                            }
                        
                            fun navigateToPlayer(id: Int) {
                                // Negative ids are ignored; zero and positive ids open the player
                                // screen with the id stored under the MODEL key.
                                if (id >= 0) {
                                    // The interstitial ad call happens before navigation, and only
                                    // for an accepted id.
                                    // Fails fast when the fragment is no longer attached
                                    requireActivity()
                                    val bundle = Bundle()
                                    bundle.putInt("MODEL", id)
                                    findNavController()
                                        .navigate(R.id.playerFragment, bundle)
                                }
                            }
                        
                            fun showTopScorerHint() {
                                // Builds a single tutorial step that points at the top card's
                                // avatar, so the fragment's view must already exist when this
                                // runs.
                                val tutorialItems = mutableListOf<LifeStatItem>().apply {
                                    add(
                                        LifeStatItem(
                                            R.string.t_topScore_viewTopScorer,
                                            requireView().findViewById<CircleImageView>(R.id.imagePlayer)
                                        )
                                    )
                                }
                                showTutorial(
                                    TopAssistFragment::class.java.name,
                                    tutorialItems
                                )
                            }
                        
                            fun observeViewModel() {
                                // Observing with viewLifecycleOwner delivers results only while
                                // the view exists and drops this observer when the view is
                                // destroyed.
                                viewModelDelegate.lazyLiveData.observe(
                                    viewLifecycleOwner,
                                    CallbackRouter(this)
                                )
                            }
                        
                            fun loadTopAssist() {
                                onAdLoaded()
                                // The coroutine lives in the view model's scope, so it is
                                // cancelled when the view model is cleared rather than when this
                                // view goes away.
                                viewModelDelegate.viewModelScope.launch(Dispatchers.IO) {
                                    val request = TopAssistsCoroutine(
                                        viewModelDelegate.repository,
                                        leagueId = leagueId,
                                        season = season,
                                    )
                                    // Each value that callApi emits is forwarded with postValue,
                                    // which works off the main thread where setValue would throw;
                                    // rapid posts may coalesce so observers see only the latest.
                                    callApi { request.fetch() }.collect {
                                        viewModelDelegate.lazyLiveData.postValue(it)
                                    }
                                }
                            }
                        }
