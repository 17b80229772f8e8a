/*
 * Dispatches LiveData emissions for ten fragment types, with the branch fixed by whichever
 * constructor built the router. Most branches pass an ApiResult and a handler bound to the
 * fragment to handleResult or handleResultWithError, leaving state handling to those helpers.
 * Three branches act on views directly. The wild-card feed builds its cards once, the group stage
 * binds its ranking and match lists after both requests finish, and the rules branch switches
 * between a loading animation and the rules content. Each branch casts the observed value without
 * checking, so its type must match the case.
 */
package app.ui.dispatch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiExtensionFunctionKt;
import api.ApiResponseModel;
import api.ApiResult;

import app.fixtures.FixtureListAdapter;
import app.groupstage.GroupStageResponseModel;
import app.model.wildcard2.WildCardRulesDataModel;
import app.topscorer.GoalRankingObserver;
import app.topscorer.TopScorerFragment;
import app.ui.topassist.TopAssistFragment;
import app.ui.topassist.TopAssistListener;
import app.ui.wildcard.RewardsResultObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.foothub.android.R;
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutFragment;
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedFragment;
import com.lanlador.cleansheet.ui.wild_card.group_stage.WildCardGroupStageFragment;
import com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingFragment;
import com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardsFragment;
import com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesFragment;

import dalrira.DalriRaFragment;
import dalrira.FixturesResultHandler;

import feed.WildCardFeedModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standing.StandingAdapter;

import ui.CompetitionsUpdater;
import ui.LeagueTablesFragment;

import app.util2.ViewUtils;
import app.util2.ViewUtilsKt;

import wildcard.fixture.WildCardFixtureCard;
import wildcard.group.GroupBinder;
import wildcard.groupstage.MatchClickAction;
import wildcard.ranking.RankingErrorAction;
import wildcard.ranking.RankingSuccessAction;
import wildcard.rules.RulesAdapter;
import wildcard.status.WildCardUserStatusCard;

/**
 * Routes LiveData updates and task completion to the object it was created for.
 */
public final class CallbackRouter implements Observer {
    /**
     * Fragment this router acts for. Its runtime type always matches caseId because only the
     * constructors set both, which keeps the casts in onChanged valid.
     */
    public final Object target;
    /**
     * Branch selector from 0 to 9 set by the constructor. Case 9 has no explicit label and is
     * handled by the default branch, the rules fragment.
     */
    public final int caseId;

    /**
     * Each constructor pairs one fragment type with its own case number, so overload resolution
     * picks the case at the call site; for example, new CallbackRouter(topScorerFragment) yields
     * case 4.
     */
    public CallbackRouter(CupKnockoutFragment fragment) {
        this.caseId = 0;
        this.target = fragment;
    }

    public CallbackRouter(DalriRaFragment fragment) {
        this.caseId = 1;
        this.target = fragment;
    }

    public CallbackRouter(LeagueTablesFragment fragment) {
        this.caseId = 2;
        this.target = fragment;
    }

    public CallbackRouter(TopAssistFragment fragment) {
        this.caseId = 3;
        this.target = fragment;
    }

    public CallbackRouter(TopScorerFragment fragment) {
        this.caseId = 4;
        this.target = fragment;
    }

    public CallbackRouter(WildCardFeedFragment fragment) {
        this.caseId = 5;
        this.target = fragment;
    }

    public CallbackRouter(WildCardGroupStageFragment fragment) {
        this.caseId = 6;
        this.target = fragment;
    }

    public CallbackRouter(WildCardRankingFragment fragment) {
        this.caseId = 7;
        this.target = fragment;
    }

    public CallbackRouter(WildCardRewardsFragment fragment) {
        this.caseId = 8;
        this.target = fragment;
    }

    public CallbackRouter(WildCardRulesFragment fragment) {
        this.caseId = 9;
        this.target = fragment;
    }

    @Override
    public void onChanged(Object r) {
        switch (caseId) {
            // Cases 0 to 4 and 8 share one shape: the ApiResult and a new handler bound to the
            // fragment go to handleResult. A fresh handler is built for every emission.
            case 0 -> {
                CupKnockoutFragment cupKnockoutFragment = (CupKnockoutFragment) target;
                ApiResult apiResult = (ApiResult) r;
                int i_ = CupKnockoutFragment.initialValue;
                ApiExtensionFunctionKt.handleResult(cupKnockoutFragment, apiResult, new CupKnockoutObserver(cupKnockoutFragment));
            }
            case 1 -> {
                DalriRaFragment dalriRaFragment = (DalriRaFragment) target;
                ApiResult result = (ApiResult) r;
                int i_ = DalriRaFragment.DEFAULT_VALUE;
                ApiExtensionFunctionKt.handleResult(
                    dalriRaFragment,
                    result,
                    new FixturesResultHandler(dalriRaFragment)
                );
            }
            case 2 -> {
                LeagueTablesFragment leagueTablesFragment = (LeagueTablesFragment) target;
                ApiResult result = (ApiResult) r;
                int i_ = LeagueTablesFragment.DEFAULT_VALUE;
                ApiExtensionFunctionKt.handleResult(
                    leagueTablesFragment,
                    result,
                    new CompetitionsUpdater(leagueTablesFragment)
                );
            }
            case 3 -> {
                TopAssistFragment topAssistFragment = (TopAssistFragment) target;
                ApiResult result = (ApiResult) r;
                int i_ = TopAssistFragment.defaultTab;
                ApiExtensionFunctionKt.handleResult(topAssistFragment, result, new TopAssistListener(topAssistFragment));
            }
            case 4 -> {
                TopScorerFragment topScorerFragment = (TopScorerFragment) target;
                ApiResult result = (ApiResult) r;
                int i_ = TopScorerFragment.UNSET;
                ApiExtensionFunctionKt.handleResult(topScorerFragment, result, new GoalRankingObserver(topScorerFragment));
            }
            case 5 -> {
                WildCardFeedFragment wildCardFeedFragment = (WildCardFeedFragment) target;
                // Case 5 observes a WildCardFeedModel rather than an ApiResult.
                WildCardFeedModel feedModel = (WildCardFeedModel) r;
                int i_ = WildCardFeedFragment.DEFAULT_VALUE;
                // Cards are added only once, when the root layout is still empty
                if (((LinearLayout) wildCardFeedFragment.requireView().findViewById(R.id.layoutRoot)).getChildCount() <= 0 && feedModel.hasContent()) {
                    // Each card is built from its own ApiResult slice of the model plus the
                    // fragment, and the cards are added in the fixed order status, fixtures,
                    // groups. onPrepare runs only after all three are added and is skipped
                    // whenever the guard fails.
                    ApiResult ranking = feedModel.getRanking();
                    View view = new WildCardUserStatusCard(ranking, wildCardFeedFragment).getView();
                    wildCardFeedFragment.addViewToRoot(view);

                    ApiResult todayFixtures = feedModel.getTodayFixtures();
                    WildCardFixtureCard wildCardFixtureCard = new WildCardFixtureCard(todayFixtures, wildCardFeedFragment);
                    wildCardFeedFragment.addViewToRoot(wildCardFixtureCard.getView());

                    ApiResult groupList = feedModel.getGroupList();
                    GroupBinder wildCardGroupCard = new GroupBinder(groupList, wildCardFeedFragment);
                    View groupCardView = wildCardGroupCard.getView();
                    wildCardFeedFragment.addViewToRoot(groupCardView);
                    wildCardFeedFragment.onPrepare();
                }
            }
            case 6 -> {
                WildCardGroupStageFragment wildCardGroupStageFragment = (WildCardGroupStageFragment) target;
                GroupStageResponseModel groupStageResponseModel = (GroupStageResponseModel) r;
                // Nothing is bound until both requests have left the Loading state; while either
                // is still loading, onAdLoaded runs instead. For example, ranking Success with
                // matches Loading calls only onAdLoaded, and a later emission with both finished
                // binds both lists.
                if (!(groupStageResponseModel.getGroupMatches() instanceof ApiResult.Loading) &&
                        !(groupStageResponseModel.getGroupRanking() instanceof ApiResult.Loading)) {
                    ApiResult list = groupStageResponseModel.getGroupRanking();
                    // A missing response or a null data list leaves the ranking list unbound
                    // without ending the branch, so the message toast and the match binding below
                    // still run.
                    ApiResponseModel listApiResponseModel = (ApiResponseModel) list.getValue();
                    if (listApiResponseModel != null) {
                        List data = (List) listApiResponseModel.getData();
                        // The standing adapter gets an empty second list and a click callback that
                        // only returns Unit.
                        if (data != null) {
                            ((RecyclerView) wildCardGroupStageFragment.requireView().findViewById(R.id.recycleGroupRanking))
                                .setAdapter(
                                    new StandingAdapter(
                                        wildCardGroupStageFragment.requireContext(),
                                        data,
                                        Collections.emptyList(),
                                        (view, team) -> kotlin.Unit.INSTANCE
                                    )
                                );
                        }
                    }
                    // The message is toasted whenever it is non-null, independent of whether data
                    // was bound, so a result carrying both data and a message shows both.
                    String string = list.getMessage();
                    if (string != null) {
                        wildCardGroupStageFragment.showToast(string);
                    }

                    ApiResult button = groupStageResponseModel.getGroupMatches();
                    ApiResponseModel apiResponseModel = (ApiResponseModel) button.getValue();
                    if (apiResponseModel != null) {
                        List list2 = (List) apiResponseModel.getData();
                        if (list2 != null) {
                            // The matches are copied into a new ArrayList stored through
                            // setRankingItems. The adapter is then built from the value read back
                            // through getRankingItems, with null for two arguments and false for
                            // the last.
                            wildCardGroupStageFragment.setRankingItems(new ArrayList<>(list2));
                            ((RecyclerView) wildCardGroupStageFragment.requireView().findViewById(R.id.recycleMatches))
                                .setAdapter(
                                    new FixtureListAdapter(
                                        wildCardGroupStageFragment.requireContext(),
                                        wildCardGroupStageFragment.getRankingItems(),
                                        new MatchClickAction(wildCardGroupStageFragment),
                                        wildCardGroupStageFragment.getAdsUtil(),
                                        null,
                                        null,
                                        false
                                    )
                                );
                        }
                    }
                    String string2 = button.getMessage();
                    if (string2 != null) {
                        wildCardGroupStageFragment.showToast(string2);
                    }
                    // Runs once both lists have been processed, even when neither had data.
                    wildCardGroupStageFragment.onPrepare();
                } else {
                    wildCardGroupStageFragment.onAdLoaded();
                }
            }
            case 7 -> {
                WildCardRankingFragment wildCardRankingFragment = (WildCardRankingFragment) target;
                ApiResult result = (ApiResult) r;
                // Case 7 is the only router branch that passes a separate error action, alongside
                // the success action, to handleResultWithError.
                ApiExtensionFunctionKt.handleResultWithError(
                    wildCardRankingFragment,
                    result,
                    new RankingSuccessAction(wildCardRankingFragment),
                    new RankingErrorAction(wildCardRankingFragment)
                );
            }
            case 8 -> {
                WildCardRewardsFragment wildCardRewardsFragment = (WildCardRewardsFragment) target;
                ApiResult apiResult2 = (ApiResult) r;
                int i_ = WildCardRewardsFragment.DEFAULT_INDEX;
                ApiExtensionFunctionKt.handleResult(wildCardRewardsFragment, apiResult2, new RewardsResultObserver(wildCardRewardsFragment));
            }
            // Handles case 9 and switches on the ApiResult subtype itself instead of delegating; a
            // value that is none of Error, Loading or Success changes nothing.
            default -> {
                WildCardRulesFragment wildCardRulesFragment = (WildCardRulesFragment) target;
                ApiResult apiResult3 = (ApiResult) r;
                int i_ = WildCardRulesFragment.DEFAULT_INDEX;
                // Error hides the animation and toasts the message if one is present, leaving the
                // data layout's visibility as it was.
                if (apiResult3 instanceof ApiResult.Error) {
                    wildCardRulesFragment.hideLottie();
                    String string3 = apiResult3.getMessage();
                    if (string3 != null) {
                        ViewUtilsKt.showToast(wildCardRulesFragment.requireContext(), string3, false);
                    }
                } else if (apiResult3 instanceof ApiResult.Loading) {
                    // Loading hides the data layout and shows the Lottie animation view, the
                    // reverse of what a Success with data does.
                    ConstraintLayout constraintLayout = (ConstraintLayout) wildCardRulesFragment.requireView().findViewById(R.id.layoutData);
                    ViewUtils.setVisible(constraintLayout, false, false);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) wildCardRulesFragment.requireView().findViewById(R.id.lottieView);
                    ViewUtils.setVisible(lottieAnimationView, true, false);
                } else if (apiResult3 instanceof ApiResult.Success) {
                    wildCardRulesFragment.hideLottie();
                    // Success hides the animation and stores the response data as the rules model.
                    // If the response or its data is null, the data layout keeps its current
                    // visibility.
                    ApiResponseModel apiResponseModel2 = (ApiResponseModel) apiResult3.getValue();
                    if (apiResponseModel2 != null) {
                        WildCardRulesDataModel wildCardRulesDataModel = (WildCardRulesDataModel) apiResponseModel2.getData();
                        wildCardRulesFragment.setRulesModel(wildCardRulesDataModel);
                        if (wildCardRulesFragment.getRulesModel() != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) wildCardRulesFragment.requireView().findViewById(R.id.layoutData);
                            ViewUtils.setVisible(constraintLayout2, true, false);
                            TextView textView = (TextView) wildCardRulesFragment.requireView().findViewById(R.id.textTitle);
                            // The rules model is read back from the fragment before the title,
                            // before the description and before the options; a null at any of
                            // these reads reaches throw null, which throws a NullPointerException.
                            WildCardRulesDataModel wildCardRulesDataModel2 = wildCardRulesFragment.getRulesModel();
                            if (wildCardRulesDataModel2 != null) {
                                textView.setText(wildCardRulesDataModel2.getTitle());
                                TextView textView2 = (TextView) wildCardRulesFragment.requireView().findViewById(R.id.textDesc);
                                WildCardRulesDataModel wildCardRulesDataModel3 = wildCardRulesFragment.getRulesModel();
                                if (wildCardRulesDataModel3 != null) {
                                    textView2.setText(wildCardRulesDataModel3.getDescription());
                                    RecyclerView recyclerView = (RecyclerView) wildCardRulesFragment.requireView().findViewById(R.id.recycleView);
                                    WildCardRulesDataModel wildCardRulesDataModel4 = wildCardRulesFragment.getRulesModel();
                                    if (wildCardRulesDataModel4 != null) {
                                        // The model's options list is what feeds the rules
                                        // adapter.
                                        recyclerView.setAdapter(
                                            new RulesAdapter(
                                                wildCardRulesFragment.requireContext(),
                                                wildCardRulesDataModel4.getOptions()
                                            )
                                        );
                                    } else {
                                        throw null;
                                    }
                                } else {
                                    throw null;
                                }
                            } else {
                                throw null;
                            }
                        }
                    }
                }
            }
        }
    }
}
