/*
 * Routes observed updates to the screen that registered them. Each constructor fixes a kind number
 * and a target, and onChanged switches on that kind and casts both target and value. The branch
 * then either passes the ApiResult to ApiExtensionFunctionKt.handleResult or
 * handleResultWithError, with handlers built on the same target, or updates the target's views and
 * fields itself. Several branches write public state on the target, such as paging flags, the
 * ranking list and the quiz model, so that state is shared between this class and those screens.
 * Dispatch depends only on kind, which is final.
 */
package app.di;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.foothub.android.R;
import com.lanlador.cleansheet.data.model.enums.FormModeEnum;
import com.lanlador.cleansheet.ui.SharedVM;
import com.lanlador.cleansheet.ui.fantasy.FantasyFragment;
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking.FantasyRankingFragment;
import com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceFragment;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferFragment;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferFragment;
import com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesFragment;
import com.lanlador.cleansheet.ui.home.HomeFragment;
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardDialog;
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;
import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailFragment;
import com.lanlador.cleansheet.ui.marathon.MarathonFragment;
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderboardFragment;
import com.lanlador.cleansheet.ui.player.PlayerFragment;
import com.lanlador.cleansheet.ui.shop.history.PaymentHistoryFragment;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import api.ApiExtensionFunctionKt;
import api.ApiResponseModel;
import api.ApiResult;
import app.cup.groupstage.CupGroupStageFragment;
import app.cup.groupstage.GroupListObserver;
import app.dailyreward.DailyRewardActiveModel;
import app.fantasy.performance.PerformanceTeamObserver;
import app.fantasy.transfer.TransferCompleteCallback;
import app.fixtures.FixtureFragment;
import app.fixtures.FixtureResultHandler;
import app.fixtures.model.FixtureEventDataModel;
import app.fixtures.model.GameEventsDataModel;
import app.highlights2.HighlightsFragment;
import app.highlights2.HighlightsUpdateHandler;
import app.livestream.LiveStreamFragment;
import app.livestream.LiveStreamsCallback;
import app.marathon.MarathonObserver;
import app.marathon.leaderboard.LeaderboardErrorHandler;
import app.marathon.leaderboard.LeaderboardLoadedHandler;
import app.ralvedex.RalveDexFragment;
import app.ralvedex.RalveDexSectionsHandler;
import app.ralvedex.NoMatchRecordsHandler;
import app.prediction.PredictionStatsResponseModel;
import app.quiz.home.HomeQuizFragment;
import app.quiz.home.QuizListObserver;
import app.quiz.home.QuizSectionController;
import app.sport.TorteZaFragment;
import app.sport.TorteZaLoadedLambda;
import fantasy2.LeaguesLoadedHandler;
import app.ui.gamedetail.GameDetailFragment;
import app.util2.ViewUtils;
import app.util2.ViewUtilsKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import fantasy.detail.FantasyLeaderboardDetailData;
import fantasy.detail.FantasyLeaderboardDetailResponse;
import fantasy.transfer.TransferResultHandler;
import fixtures.FixturesLoadedHandler;
import leaderboard.ErrorMessageHandler;
import leaderboard.RankingUpdateHandler;
import lineup.LineupFragment;
import lineup2.AllLineupModel;
import paymenthistory.PaymentHistoryErrorHandler;
import paymenthistory.PaymentHistoryLoadedHandler;
import player.state.PlayerStateHandler;
import app.quiz.QuizDataModel;
import app.quiz.QuizAnswerResponse;
import redeem.UseRedeemResponse;
import statistics.StatisticsFragment;
import statistics.StatisticsModelCallback;
import ui.cups.CompetitionsObserver;
import ui.cups.CupsFragment;
import ui.fantasy.rules.FantasyRulesLoadObserver;

/**
 * Kind is fixed by the constructor. It picks the onChanged branch and the type that target is cast
 * to. Kinds 3 to 29 serve onChanged.
 */
public final class ResultObserver implements Observer {

    /**
     * Only the constructors below set it, to values 3 through 29, each paired with one target
     * type, so the default branch of onChanged is reached only for 29.
     */
    public final int kind;
    /**
     * Stored as Object and cast back in each branch. The constructor overloads keep it matched to
     * kind, so those casts hold.
     */
    public final Object target;

    /**
     * Each branch casts value to the type its screen expects, so the LiveData feeding an instance
     * must carry that type. The default branch casts to CupGroupStageFragment.
     */
    @Override
    public void onChanged(Object value) {
        // Value casts differ by branch: kind 9 expects a GameEventsDataModel and every other kind
        // expects an ApiResult. A null value passes any cast, and its effect depends on the
        // branch.
        switch (kind) {
            // Like most kinds, this hands the fragment, the result and a handler built on the same
            // fragment to ApiExtensionFunctionKt.handleResult, and does nothing else itself.
            case 3: {
                FantasyFragment fragment = (FantasyFragment) target;
                ApiResult result = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, result, new LeaguesLoadedHandler(fragment));
                return;
            }
            // Handles paging of the ranking list directly instead of through the helper.
            case 4: {
                FantasyRankingFragment fragment = (FantasyRankingFragment) target;
                ApiResult result = (ApiResult) value;
                FantasyLeaderboardDetailResponse response = (FantasyLeaderboardDetailResponse) result.getValue();
                Collection items;
                if (response == null) {
                    items = null;
                } else {
                    items = response.getData();
                }
                // Set before the state check, so Error and Loading results update it too. A
                // missing page or one with 0 entries makes it false, while a page of 10 entries
                // makes it true. The append below is gated on it.
                fragment.hasMorePages = !(items == null || items.isEmpty());
                // Error and Success both end with onPrepare, while Loading calls onAdLoaded
                // instead.
                if (result instanceof ApiResult.Error) {
                    fragment.onPrepare();
                    fragment.showToast(result.getMessage());
                } else if (result instanceof ApiResult.Loading) {
                    // Loading only calls onAdLoaded, and the list and the rank texts are left as
                    // they are.
                    fragment.onAdLoaded();
                } else if (result instanceof ApiResult.Success) {
                    FantasyLeaderboardDetailResponse userResponse = (FantasyLeaderboardDetailResponse) result.getValue();
                    FantasyLeaderboardDetailData userData = null;
                    if (userResponse != null) {
                        userData = userResponse.getUserData();
                    }
                    // Rank and score text change only when the response includes user data;
                    // otherwise the previous text stays.
                    if (userData != null) {
                        ((TextView) fragment.requireView().findViewById(R.id.textRank)).setText(String.valueOf(userData.getPosition()));
                        ((TextView) fragment.requireView().findViewById(R.id.textScore)).setText(String.valueOf(userData.getUserScore()));
                    }
                    FantasyLeaderboardDetailResponse pageResponse = (FantasyLeaderboardDetailResponse) result.getValue();
                    // Appends only when the flag computed above is true, so an empty page adds
                    // nothing and triggers no adapter call.
                    if (pageResponse != null && fragment.hasMorePages) {
                        // Taken before addAll so it marks the first new position. With 20 rows
                        // held and 10 arriving, notifyItemRangeInserted(20, 10) covers positions
                        // 20 to 29.
                        int size = fragment.rankingItems.size();
                        fragment.rankingItems.addAll(pageResponse.getData());
                        RecyclerView.Adapter adapter = ((RecyclerView) fragment.requireView().findViewById(R.id.recycleView)).getAdapter();
                        // Without an adapter, the rows are still added to rankingItems but not
                        // announced.
                        if (adapter != null) {
                            int count = pageResponse.getData().size();
                            adapter.notifyItemRangeInserted(size, count);
                        }
                    }
                    // Success ends with onPrepare after appending, matching the Error path.
                    fragment.onPrepare();
                }
                return;
            }
            // Delegates like kind 3, with a PerformanceTeamObserver bound to the same fragment.
            case 5: {
                FantasyPerformanceFragment fragment = (FantasyPerformanceFragment) target;
                ApiResult result = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, result, new PerformanceTeamObserver(fragment));
                return;
            }
            // Delegates like kind 3, with TransferCompleteCallback receiving the confirm-transfer
            // fragment.
            case 6: {
                FantasyConfirmTransferFragment fragment = (FantasyConfirmTransferFragment) target;
                ApiResult result = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, result, new TransferCompleteCallback(fragment));
                return;
            }
            // canLoadMore is set from this page before handleResult runs, so the handler already
            // sees it. A null or empty data list sets it to false.
            case 7: {
                FantasyTransferFragment fragment = (FantasyTransferFragment) target;
                ApiResult result = (ApiResult) value;
                ApiResponseModel response = (ApiResponseModel) result.getValue();
                List list = null;
                if (response != null) {
                    list = (List) response.getData();
                }
                fragment.canLoadMore = !(list == null || list.isEmpty());
                ApiExtensionFunctionKt.handleResult(fragment, result, new TransferResultHandler(fragment));
                return;
            }
            // Delegates like kind 3, with FantasyRulesLoadObserver.
            case 8: {
                FantasyRulesFragment fragment = (FantasyRulesFragment) target;
                ApiResult result = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, result, new FantasyRulesLoadObserver(fragment));
                return;
            }
            // The value here is a GameEventsDataModel, not an ApiResult, and a null value leaves
            // the screen untouched.
            case 9: {
                GameDetailFragment fragment = (GameDetailFragment) target;
                GameEventsDataModel gameEventsModel = (GameEventsDataModel) value;
                int index = GameDetailFragment.index;
                if (gameEventsModel != null) {
                    fragment.onPrepare();
                    // The events list comes from the ApiResult held in the model. When that result
                    // has no value, the list, its empty label and setupRecyclerView are all
                    // skipped.
                    ApiResponseModel<List<FixtureEventDataModel>> events = (ApiResponseModel) gameEventsModel.getGameEvents().getValue();
                    if (events != null) {
                        fragment.setGameEventsModel(events.getData());
                        TextView textNoMatchRecords = (TextView) fragment.findCachedView(R.id.textNoMatchRecords);
                        List<FixtureEventDataModel> gameEvents = fragment.getGameEventsModel();
                        if (gameEvents == null) {
                            throw null;
                        }
                        // The no-records label is visible exactly when the stored list is empty.
                        ViewUtils.setVisible(textNoMatchRecords, gameEvents.isEmpty(), false);
                        fragment.setupRecyclerView();
                    }
                    // Prediction stats are handled independently of the events. A null prediction
                    // result, or one without a value, skips the bars and labels and leaves
                    // whatever they showed before.
                    ApiResult predictionResult = gameEventsModel.getFixturePrediction();
                    if (predictionResult != null) {
                        PredictionStatsResponseModel data = (PredictionStatsResponseModel) predictionResult.getValue();
                        if (data != null) {
                            ((TextView) fragment.findCachedView(R.id.textUserPredictsCount)).setText(String.valueOf(data.getTotal()));
                            // Each percentage is a pair: the first element is the number used for
                            // bar widths and the second is the text shown in the matching label.
                            double drawPercent = ((Number) data.getTiePercent().getFirst()).doubleValue();
                            double homePercent = ((Number) data.getHomePercent().getFirst()).doubleValue();
                            double awayPercent = ((Number) data.getAwayPercent().getFirst()).doubleValue();
                            ((TextView) fragment.findCachedView(R.id.textAwayWinPrediction)).setText((CharSequence) data.getAwayPercent().getSecond());
                            ((TextView) fragment.findCachedView(R.id.textHomeWinPrediction)).setText((CharSequence) data.getHomePercent().getSecond());
                            ((TextView) fragment.findCachedView(R.id.textDrawPrediction)).setText((CharSequence) data.getTiePercent().getSecond());
                            // Bars start at a seventh of the full width and grow with the percentage.
                            int fullWidth = ViewUtils.dpToPx(70);
                            // Integer division drops any remainder, so 212 px gives a floor of 30.
                            int minWidth = fullWidth / 7;
                            // Pixels per percentage point across the width left above the floor.
                            // With fullWidth 210, minWidth 30 and step 1.8, 50% gives (int)90 + 30
                            // = 120, and 100% gives 180 + 30 = 210, the full width.
                            double step = (fullWidth - minWidth) / 100.0;
                            // Values under 1.0 keep the floor width, so 0.5% and 0% both draw
                            // minWidth.
                            fragment.findCachedView(R.id.viewDrawPredictionPercent).getLayoutParams().width = drawPercent < 1.0 ? minWidth
                                    : (int) (step * drawPercent) + minWidth;
                            fragment.findCachedView(R.id.viewHomeWinPredictionPercent).getLayoutParams().width = homePercent < 1.0
                                    ? minWidth : (int) (step * homePercent) + minWidth;
                            // Written with the condition negated, but it follows the same rule as
                            // the other two bars: under 1.0 gives minWidth.
                            fragment.findCachedView(R.id.viewAwayWinPredictionPercent).getLayoutParams().width = !(awayPercent
                                    < 1.0) ? minWidth + (int) (step * awayPercent) : minWidth;
                            ConstraintLayout layoutAllPredict = (ConstraintLayout) fragment.findCachedView(R.id.layoutAllPredict);
                            ViewUtils.setVisible(layoutAllPredict, Boolean.TRUE, false);
                        }
                    }
                    // Checked after the show step above, so a prediction result that carries a
                    // message hides the panel even if it also carried data.
                    ApiResult predictionError = gameEventsModel.getFixturePrediction();
                    if (predictionError != null && predictionError.getMessage() != null) {
                        ConstraintLayout layoutAllPredict = (ConstraintLayout) fragment.findCachedView(R.id.layoutAllPredict);
                        ViewUtils.setVisible(layoutAllPredict, Boolean.FALSE, false);
                    }
                }
                return;
            }
            // Handles lineup states directly, and unlike most kinds it also reacts to a null
            // value.
            case 10: {
                LineupFragment fragment = (LineupFragment) target;
                ApiResult model = (ApiResult) value;
                int index = LineupFragment.index;
                if (model instanceof ApiResult.Error) {
                    fragment.onPrepare();
                    if (model != null && model.getMessage() != null) {
                        // On Error, the no-lineup label shows only when the result carries a
                        // message.
                        TextView textNoLineup = (TextView) fragment.findCachedView(R.id.textNoLineup);
                        ViewUtils.setVisible(textNoLineup, Boolean.TRUE, false);
                    }
                } else if (model instanceof ApiResult.Loading) {
                    fragment.onAdLoaded();
                } else if (model instanceof ApiResult.Success) {
                    fragment.onPrepare();
                    if (model != null) {
                        // Success with a null payload still calls onPrepare but leaves the lineup
                        // and the label untouched.
                        AllLineupModel data = (AllLineupModel) model.getValue();
                        if (data != null) {
                            fragment.setAllLineupModel(data);
                            TextView textNoLineup = (TextView) fragment.findCachedView(R.id.textNoLineup);
                            // The no-lineup label shows unless both home and away lineups are
                            // present, so one missing side is enough to show it.
                            ViewUtils.setVisible(textNoLineup, data.getAwayLineup() != null && data.getHomeLineup() != null ? false : true, false);
                            fragment.bindLineup();
                        }
                    }
                } else if (model == null) {
                    fragment.onPrepare();
                }
                return;
            }
            // Passes two handlers built on the fragment to handleResultWithError instead of one.
            case 11: {
                RalveDexFragment fragment = (RalveDexFragment) target;
                ApiResult result = (ApiResult) value;
                int index = RalveDexFragment.index;
                ApiExtensionFunctionKt.handleResultWithError(fragment, result,
                        new RalveDexSectionsHandler(fragment),
                        new NoMatchRecordsHandler(fragment));
                return;
            }
            // Delegates like kind 3, with StatisticsModelCallback.
            case 12: {
                StatisticsFragment fragment = (StatisticsFragment) target;
                ApiResult result = (ApiResult) value;
                int index = StatisticsFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, result, new StatisticsModelCallback(fragment));
                return;
            }
            // Opens the daily reward dialog, passing the model under the MODEL key, only when the
            // reward is active.
            case 13: {
                HomeFragment fragment = (HomeFragment) target;
                ApiResult result = (ApiResult) value;
                if (result != null) {
                    DailyRewardActiveModel data = (DailyRewardActiveModel) result.getValue();
                    if (data != null) {
                        if (data.isActive()) {
                            NavController navController = NavHostFragment.findNavController(fragment);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MODEL", data);
                            navController.navigate(R.id.dailyRewardDialog, bundle, null);
                        }
                        // Runs whether or not the reward is active. A null value arriving here
                        // later is skipped by the check at the top of this branch.
                        fragment.getViewModel().getDailyRewardResult().setValue(null);
                    }
                }
                return;
            }
            // A null value matches no state and leaves the dialog as it is.
            case 14: {
                DailyRewardDialog dialog = (DailyRewardDialog) target;
                ApiResult model = (ApiResult) value;
                // Error and Success both hide the animation, toast any non-null message and
                // dismiss. Only Success first calls getCoin on the shared view model.
                if (model instanceof ApiResult.Error) {
                    dialog.hideLottieView();
                    String message = ((ApiResult.Error) model).getMessage();
                    if (message != null) {
                        ViewUtilsKt.showToast(dialog.requireContext(), message, false);
                    }
                    dialog.dismiss();
                } else if (model instanceof ApiResult.Loading) {
                    // Loading only shows the animation, and the dialog stays open.
                    LottieAnimationView lottieView = (LottieAnimationView) dialog.requireView().findViewById(R.id.lottieView);
                    ViewUtils.setVisible(lottieView, Boolean.TRUE, false);
                } else if (model instanceof ApiResult.Success) {
                    dialog.hideLottieView();
                    dialog.getSharedViewModel().getCoin();
                    String message = ((ApiResult.Success) model).getMessage();
                    if (message != null) {
                        ViewUtilsKt.showToast(dialog.requireContext(), message, false);
                    }
                    dialog.dismiss();
                }
                return;
            }
            // Delegates like kind 3, with QuizListObserver.
            case 15: {
                HomeQuizFragment fragment = (HomeQuizFragment) target;
                ApiResult model = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, model, new QuizListObserver(fragment));
                return;
            }
            // Error and Success both call resetAndRefresh first. Loading instead disables clicks
            // and calls onAdLoaded on the home fragment.
            case 16: {
                QuizSectionController controller = (QuizSectionController) target;
                ApiResult result = (ApiResult) value;
                if (result instanceof ApiResult.Error) {
                    controller.resetAndRefresh();
                    // The error message goes to showToast without a null check, unlike the success
                    // path below.
                    String message = result.getMessage();
                    controller.getHomeFragment().showToast(message);
                } else if (result instanceof ApiResult.Loading) {
                    controller.setCanClick(false);
                    controller.getHomeFragment().onAdLoaded();
                } else if (result instanceof ApiResult.Success) {
                    controller.resetAndRefresh();
                    QuizAnswerResponse response = (QuizAnswerResponse) result.getValue();
                    // A response is applied only when its model's id equals this controller's quiz
                    // id, compared with ==. An answer for a different quiz changes nothing beyond
                    // the reset above.
                    if (response != null && response.getModel() != null && controller.getQuizModel().getId() == response.getModel().getId()) {
                        String message = response.getMessage();
                        if (message != null) {
                            controller.getHomeFragment().showToast(message);
                        }
                        // rightAnswerAnimation plays only when the quiz model's index equals the
                        // selected index.
                        if (controller.getQuizModel().getIndex() == controller.getSelectedIndex()) {
                            ((LottieAnimationView) controller.getRootView().findViewById(R.id.rightAnswerAnimation)).playAnimation();
                        }
                        QuizDataModel answeredModel = response.getModel();
                        QuizDataModel quizModel = controller.getQuizModel();
                        // Copies answer and correct onto the controller's own model and switches
                        // it to SHOW_RESULT before notifyItemsChanged, so that call sees the
                        // updated model.
                        quizModel.setAnswer(answeredModel.getAnswer());
                        quizModel.setCorrect(answeredModel.getCorrect());
                        quizModel.formMode = FormModeEnum.SHOW_RESULT;
                        controller.getHomeFragment().getSharedViewModel().getCoin();
                        controller.notifyItemsChanged();
                    }
                }
                return;
            }
            // Only Error and Success act; Loading and a null value do nothing.
            case 17: {
                EnterInvitationCodeDialog dialog = (EnterInvitationCodeDialog) target;
                ApiResult apiResult = (ApiResult) value;
                int index = EnterInvitationCodeDialog.index;
                if (apiResult instanceof ApiResult.Error) {
                    ViewUtilsKt.showToast(dialog.requireContext(), apiResult.getMessage(), false);
                } else if (!(apiResult instanceof ApiResult.Loading) &&
                        (apiResult instanceof ApiResult.Success)) {
                    UseRedeemResponse data = (UseRedeemResponse) apiResult.getValue();
                    // A Success without data neither calls getCoin nor closes the dialog.
                    if (data != null) {
                        ((SharedVM) dialog.sharedVM.getValue()).getCoin();
                        // The toast text comes from the redeem response itself, not from the
                        // ApiResult.
                        ViewUtilsKt.showToast(dialog.requireContext(), data.getMessage(), false);
                        dialog.dismiss();
                    }
                }
                return;
            }
            // Uses the same two-handler form as kind 11, with RankingUpdateHandler and
            // ErrorMessageHandler.
            case 18: {
                LeaderBoardDetailFragment fragment = (LeaderBoardDetailFragment) target;
                ApiResult data = (ApiResult) value;
                ApiExtensionFunctionKt.handleResultWithError(fragment, data,
                        new RankingUpdateHandler(fragment),
                        new ErrorMessageHandler(fragment));
                return;
            }
            // Kinds 19 through 24 each delegate like kind 3, differing only in fragment and
            // handler type.
            case 19: {
                TorteZaFragment fragment = (TorteZaFragment) target;
                ApiResult model = (ApiResult) value;
                int index = TorteZaFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, model, new TorteZaLoadedLambda(fragment));
                return;
            }
            case 20: {
                HighlightsFragment fragment = (HighlightsFragment) target;
                ApiResult model = (ApiResult) value;
                int index = HighlightsFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, model, new HighlightsUpdateHandler(fragment));
                return;
            }
            case 21: {
                LiveStreamFragment fragment = (LiveStreamFragment) target;
                ApiResult model = (ApiResult) value;
                int index = LiveStreamFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, model, new LiveStreamsCallback(fragment));
                return;
            }
            case 22: {
                FixtureFragment fragment = (FixtureFragment) target;
                ApiResult result = (ApiResult) value;
                int index = FixtureFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, result, new FixtureResultHandler(fragment));
                return;
            }
            case 23: {
                // Fully qualified because FixtureFragment from app.fixtures is imported for kind
                // 22. The two are separate classes, each with its own constructor below.
                fixtures.FixtureFragment fragment = (fixtures.FixtureFragment) target;
                ApiResult result = (ApiResult) value;
                int index = fixtures.FixtureFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, result, new FixturesLoadedHandler(fragment));
                return;
            }
            case 24: {
                MarathonFragment fragment = (MarathonFragment) target;
                ApiResult apiResult = (ApiResult) value;
                ApiExtensionFunctionKt.handleResult(fragment, apiResult, new MarathonObserver(fragment));
                return;
            }
            // Uses the same two-handler form as kind 11, with LeaderboardLoadedHandler and
            // LeaderboardErrorHandler.
            case 25: {
                MarathonLeaderboardFragment fragment = (MarathonLeaderboardFragment) target;
                ApiResult apiResult = (ApiResult) value;
                ApiExtensionFunctionKt.handleResultWithError(fragment, apiResult,
                        new LeaderboardLoadedHandler(fragment),
                        new LeaderboardErrorHandler(fragment));
                return;
            }
            // Kinds 26 and 28 delegate like kind 3, while kind 27 between them uses the
            // two-handler form.
            case 26: {
                PlayerFragment fragment = (PlayerFragment) target;
                ApiResult apiResult = (ApiResult) value;
                int index = PlayerFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, apiResult, new PlayerStateHandler(fragment));
                return;
            }
            // Uses the same two-handler form as kind 11, with the payment history handlers.
            case 27: {
                PaymentHistoryFragment fragment = (PaymentHistoryFragment) target;
                ApiResult apiResult = (ApiResult) value;
                ApiExtensionFunctionKt.handleResultWithError(fragment, apiResult,
                        new PaymentHistoryLoadedHandler(fragment),
                        new PaymentHistoryErrorHandler(fragment));
                return;
            }
            case 28: {
                CupsFragment fragment = (CupsFragment) target;
                ApiResult cups = (ApiResult) value;
                int index = CupsFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, cups, new CompetitionsObserver(fragment));
                return;
            }
            // Reached only for kind 29, which is set by the CupGroupStageFragment constructor.
            default: {
                CupGroupStageFragment fragment = (CupGroupStageFragment) target;
                ApiResult items = (ApiResult) value;
                int index = CupGroupStageFragment.index;
                ApiExtensionFunctionKt.handleResult(fragment, items, new GroupListObserver(fragment));
                return;
            }
        }
    }

    /**
     * The overloads differ only by parameter type, and that type fixes kind. A bare null argument
     * is ambiguous and won't compile without a cast.
     */
    public ResultObserver(FantasyFragment object) {
        this.kind = 3;
        this.target = object;
    }

    public ResultObserver(FantasyRankingFragment object) {
        this.kind = 4;
        this.target = object;
    }

    public ResultObserver(FantasyPerformanceFragment object) {
        this.kind = 5;
        this.target = object;
    }

    public ResultObserver(FantasyConfirmTransferFragment object) {
        this.kind = 6;
        this.target = object;
    }

    public ResultObserver(FantasyTransferFragment object) {
        this.kind = 7;
        this.target = object;
    }

    public ResultObserver(FantasyRulesFragment object) {
        this.kind = 8;
        this.target = object;
    }

    public ResultObserver(GameDetailFragment object) {
        this.kind = 9;
        this.target = object;
    }

    public ResultObserver(LineupFragment object) {
        this.kind = 10;
        this.target = object;
    }

    public ResultObserver(RalveDexFragment object) {
        this.kind = 11;
        this.target = object;
    }

    public ResultObserver(StatisticsFragment object) {
        this.kind = 12;
        this.target = object;
    }

    public ResultObserver(HomeFragment object) {
        this.kind = 13;
        this.target = object;
    }

    public ResultObserver(DailyRewardDialog object) {
        this.kind = 14;
        this.target = object;
    }

    public ResultObserver(HomeQuizFragment object) {
        this.kind = 15;
        this.target = object;
    }

    /**
     * Kind 16's branch reaches the screen through the controller's getHomeFragment() rather than
     * through the target itself.
     */
    public ResultObserver(QuizSectionController object) {
        this.kind = 16;
        this.target = object;
    }

    public ResultObserver(EnterInvitationCodeDialog object) {
        this.kind = 17;
        this.target = object;
    }

    public ResultObserver(LeaderBoardDetailFragment object) {
        this.kind = 18;
        this.target = object;
    }

    public ResultObserver(TorteZaFragment object) {
        this.kind = 19;
        this.target = object;
    }

    public ResultObserver(HighlightsFragment object) {
        this.kind = 20;
        this.target = object;
    }

    public ResultObserver(LiveStreamFragment object) {
        this.kind = 21;
        this.target = object;
    }

    /**
     * Takes the app.fixtures class, while the fixtures package class goes to the next overload
     * with kind 23.
     */
    public ResultObserver(FixtureFragment object) {
        this.kind = 22;
        this.target = object;
    }

    public ResultObserver(fixtures.FixtureFragment object) {
        this.kind = 23;
        this.target = object;
    }

    public ResultObserver(MarathonFragment object) {
        this.kind = 24;
        this.target = object;
    }

    public ResultObserver(MarathonLeaderboardFragment object) {
        this.kind = 25;
        this.target = object;
    }

    public ResultObserver(PlayerFragment object) {
        this.kind = 26;
        this.target = object;
    }

    public ResultObserver(PaymentHistoryFragment object) {
        this.kind = 27;
        this.target = object;
    }

    public ResultObserver(CupsFragment object) {
        this.kind = 28;
        this.target = object;
    }

    /**
     * 29 is the last kind, and onChanged has no case 29, so it goes to the default branch.
     */
    public ResultObserver(CupGroupStageFragment object) {
        this.kind = 29;
        this.target = object;
    }
}
