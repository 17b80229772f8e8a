/*
 * Routes a click on a list row, or on a lineup player, to the callback of the component that
 * created the listener. Each constructor stores a component, a row object and an integer type
 * code. onClick switches on that code and casts both fields back to their concrete types. It then
 * reads the row's current adapter position, fetches the matching item from the component's list
 * and hands the clicked view and that item to the component's listener. Because the position is
 * read at click time rather than at construction, a row that moved after binding still reports the
 * item it now shows.
 */
package app.chat.binding;

import android.view.View;

import app.cup.groupstage.CupGroupStageAdapter;
import app.fantasy.create.TeamLogoAdapter;
import app.fantasy.leagues.LeaguesAdapter;
import app.fantasy.squad.SquadAdapter;
import app.fixture.FixtureDataModel;
import app.fixtures.FixtureListAdapter;
import app.highlights2.HighlightsAdapter;
import app.home.newest.NewsAdapter;
import app.home.newest.VoteAdapter;
import app.livestream.LiveStreamAdapter2;
import app.quiz.home.QuizAdapter;
import app.shop.gateway.GatewayAdapter;
import app.sport.SportEventAdapter;
import app.team.TeamModel;
import app.topscorer.TopScorerAdapter;
import app.ui.bribetix.BribeTixAdapter;
import app.ui.leaderboard.LeaderboardListAdapter;
import app.ui.topassist.TopAssistAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import fantasy.lineup.LineupAdapter;
import fantasy2.FantasyLeaguesAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import lineup.LineupFragment;
import lineup2.LineupPlayerModel;
import marathon.quiz.MarathonQuizAdapter;
import model.marathon2.MarathonQuizModel;
import app.quiz.QuizDataModel;
import shop.adapter.ShopAdapter;
import standing.StandingAdapter;
import ui.LeagueAdapter;
import ui.fantasy.rules.FantasyRulesAdapter;
import vote.answer.VoteData;

/**
 * Every constructor sets a type value that has a matching case in onClick, so every instance built
 * here reaches exactly one branch. All three fields are final, so the pairing fixed at
 * construction never changes.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Row-side object. It is usually the view holder whose position selects the item, but it is
     * the lineup player model for type 8 and the fixture adapter for type 16.
     */
    public final Object holder;
    /**
     * Object whose list and listener the click uses. It is an adapter in most cases, the lineup
     * fragment for type 8 and the fixture view holder for type 16.
     */
    public final Object owner;
    // Selects which owner/holder pair this listener serves.
    public final int type;

    /**
     * Types 5 and 6 both use the squad adapter and run the same lookup on the same items list.
     * Only the holder class differs, so either row layout reports its item through one
     * onItemClick.
     */
    public ClickDispatcher(final SquadAdapter squadAdapter, final SquadAdapter.PlayerHolder playerHolder) {
        this.type = 5;
        this.owner = squadAdapter;
        this.holder = playerHolder;
    }

    public ClickDispatcher(final SquadAdapter squadAdapter, final SquadAdapter.SelectPlayerHolder selectPlayerHolder) {
        this.type = 6;
        this.owner = squadAdapter;
        this.holder = selectPlayerHolder;
    }

    /**
     * Type 17 does not report a list item. It passes the adapter's whole quiz model plus a
     * one-based option number derived from the row position.
     */
    public ClickDispatcher(final MarathonQuizAdapter marathonQuizAdapter, final MarathonQuizAdapter.ViewHolder viewHolder) {
        this.type = 17;
        this.owner = marathonQuizAdapter;
        this.holder = viewHolder;
    }

    public ClickDispatcher(final FantasyRulesAdapter fantasyRulesAdapter, final FantasyRulesAdapter.RuleViewHolder ruleViewHolder) {
        this.type = 7;
        this.owner = fantasyRulesAdapter;
        this.holder = ruleViewHolder;
    }

    /**
     * Type 8 holds a player model rather than a view holder, so its click needs no adapter
     * position and always opens the player captured here.
     */
    public ClickDispatcher(final LineupFragment lineupFragment, final LineupPlayerModel lineupPlayerModel) {
        this.type = 8;
        this.owner = lineupFragment;
        this.holder = lineupPlayerModel;
    }

    public ClickDispatcher(final ShopAdapter shopAdapter, final ShopAdapter.ShopItemViewHolder shopItemViewHolder) {
        this.type = 19;
        this.owner = shopAdapter;
        this.holder = shopItemViewHolder;
    }

    public ClickDispatcher(final BribeTixAdapter bribeTixAdapter, final BribeTixAdapter.BribeTixViewHolder bribeTixViewHolder) {
        this.type = 20;
        this.owner = bribeTixAdapter;
        this.holder = bribeTixViewHolder;
    }

    /**
     * Besides calling the listener, type 21 writes the clicked position into the adapter's
     * selectedPosition.
     */
    public ClickDispatcher(final GatewayAdapter gatewayAdapter, final GatewayAdapter.ViewHolder viewHolder) {
        this.type = 21;
        this.owner = gatewayAdapter;
        this.holder = viewHolder;
    }

    public ClickDispatcher(final NewsAdapter newsAdapter, final NewsAdapter.NewsLargeHolder newsLargeHolder) {
        this.type = 9;
        this.owner = newsAdapter;
        this.holder = newsLargeHolder;
    }

    /**
     * Types 10 and 11 (vote and quiz) report a one-based option number instead of a list item, and
     * they ignore clicks once the vote or quiz says it is answered.
     */
    public ClickDispatcher(final VoteAdapter voteAdapter, final VoteAdapter.VoteHolder voteHolder) {
        this.type = 10;
        this.owner = voteAdapter;
        this.holder = voteHolder;
    }

    public ClickDispatcher(final app.shop.special.ShopAdapter shopAdapter, final app.shop.special.ShopAdapter.ItemHolder itemHolder) {
        this.type = 22;
        this.owner = shopAdapter;
        this.holder = itemHolder;
    }

    public ClickDispatcher(final QuizAdapter quizAdapter, final QuizAdapter.QuizViewHolder quizViewHolder) {
        this.type = 11;
        this.owner = quizAdapter;
        this.holder = quizViewHolder;
    }

    /**
     * Type 0 is the only case whose listener takes three arguments; it is given null as the third.
     */
    public ClickDispatcher(final ChatAdapter chatAdapter, final ChatAdapter.ChatReplyViewHolder chatReplyViewHolder) {
        this.type = 0;
        this.owner = chatAdapter;
        this.holder = chatReplyViewHolder;
    }

    public ClickDispatcher(final LeaderboardListAdapter leaderboardListAdapter, final LeaderboardListAdapter.ItemViewHolder itemViewHolder) {
        this.type = 12;
        this.owner = leaderboardListAdapter;
        this.holder = itemViewHolder;
    }

    /**
     * Types 23 and 26 pass the team taken out of the row model, not the row model itself.
     */
    public ClickDispatcher(final CupGroupStageAdapter cupGroupStageAdapter, final CupGroupStageAdapter.ItemViewHolder itemViewHolder) {
        this.type = 23;
        this.owner = cupGroupStageAdapter;
        this.holder = itemViewHolder;
    }

    public ClickDispatcher(final FantasyLeaguesAdapter fantasyLeaguesAdapter, final FantasyLeaguesAdapter.LeagueViewHolder leagueViewHolder) {
        this.type = 1;
        this.owner = fantasyLeaguesAdapter;
        this.holder = leagueViewHolder;
    }

    /**
     * Types 13, 14 and 15 hand the listener the holder's layout root instead of the view that
     * received the click.
     */
    public ClickDispatcher(final SportEventAdapter sportEventAdapter, final SportEventAdapter.SportEventViewHolder sportEventViewHolder) {
        this.type = 13;
        this.owner = sportEventAdapter;
        this.holder = sportEventViewHolder;
    }

    public ClickDispatcher(final TeamLogoAdapter teamLogoAdapter, final TeamLogoAdapter.LogoViewHolder logoViewHolder) {
        this.type = 2;
        this.owner = teamLogoAdapter;
        this.holder = logoViewHolder;
    }

    public ClickDispatcher(final HighlightsAdapter highlightsAdapter, final HighlightsAdapter.HighlightViewHolder highlightViewHolder) {
        this.type = 14;
        this.owner = highlightsAdapter;
        this.holder = highlightViewHolder;
    }

    public ClickDispatcher(final LiveStreamAdapter2 liveStreamAdapter2, final LiveStreamAdapter2.MatchViewHolder matchViewHolder) {
        this.type = 15;
        this.owner = liveStreamAdapter2;
        this.holder = matchViewHolder;
    }

    public ClickDispatcher(final LeagueAdapter leagueAdapter, final LeagueAdapter.LeagueViewHolder leagueViewHolder) {
        this.type = 25;
        this.owner = leagueAdapter;
        this.holder = leagueViewHolder;
    }

    public ClickDispatcher(final LeaguesAdapter leaguesAdapter, final LeaguesAdapter.LeagueViewHolder leagueViewHolder) {
        this.type = 3;
        this.owner = leaguesAdapter;
        this.holder = leagueViewHolder;
    }

    /**
     * Arguments come holder first, and they are stored that way: owner keeps the view holder and
     * holder keeps the adapter. Case 16 casts them in that order, so the two assignments must stay
     * paired with it.
     */
    public ClickDispatcher(final FixtureListAdapter.FixtureViewHolder fixtureViewHolder, final FixtureListAdapter fixtureListAdapter) {
        this.type = 16;
        this.owner = fixtureViewHolder;
        this.holder = fixtureListAdapter;
    }

    public ClickDispatcher(final StandingAdapter standingAdapter, final StandingAdapter.StandingViewHolder standingViewHolder) {
        this.type = 26;
        this.owner = standingAdapter;
        this.holder = standingViewHolder;
    }

    /**
     * Type 4 passes the row player's id as an int rather than the row item itself.
     */
    public ClickDispatcher(final LineupAdapter lineupAdapter, final LineupAdapter.PlayerViewHolder playerViewHolder) {
        this.type = 4;
        this.owner = lineupAdapter;
        this.holder = playerViewHolder;
    }

    public ClickDispatcher(final TopAssistAdapter topAssistAdapter, final TopAssistAdapter.PlayerViewHolder playerViewHolder) {
        this.type = 27;
        this.owner = topAssistAdapter;
        this.holder = playerViewHolder;
    }

    public ClickDispatcher(final TopScorerAdapter topScorerAdapter, final TopScorerAdapter.TopScorerViewHolder topScorerViewHolder) {
        this.type = 28;
        this.owner = topScorerAdapter;
        this.holder = topScorerViewHolder;
    }

    /**
     * Items are looked up by the holder's adapter position at click time. A negative position, as
     * for a row that is being removed, ends the click before any lookup.
     */
    @Override
    public final void onClick(final View view) {
        // Each case casts owner and holder to the classes its constructor stored. Pairing a type
        // code with other objects would therefore throw ClassCastException on the first click.
        switch (this.type) {
            case 0: {
                ChatAdapter adapter = (ChatAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (ChatAdapter.ChatReplyViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function3 listener = adapter.onItemAction;
                // The clicked view and the message at the current position go to the
                // three-argument listener, with null in the last slot.
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()), null);
                break;
            }
            case 1: {
                FantasyLeaguesAdapter adapter = (FantasyLeaguesAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (FantasyLeaguesAdapter.LeagueViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                // When onItemClick is null, the click does nothing after the position check; the
                // same guard appears in cases 2, 3, 5, 6 and 9.
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 2: {
                TeamLogoAdapter adapter = (TeamLogoAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (TeamLogoAdapter.LogoViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 3: {
                LeaguesAdapter adapter = (LeaguesAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (LeaguesAdapter.LeagueViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 4: {
                LineupAdapter adapter = (LineupAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (LineupAdapter.PlayerViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                // The id is read as a Number, so a player row without an id is skipped entirely. A
                // present id is narrowed with intValue before reaching the listener.
                Number playerId = adapter.items.get(viewHolder.getAdapterPosition()).getPlayerId();
                if (playerId != null) {
                    int intValue = playerId.intValue();
                    Function2<View, Integer, Unit> listener = adapter.onItemClick;
                    if (listener != null) {
                        listener.invoke(view, intValue);
                    }
                }
                break;
            }
            case 5: {
                SquadAdapter adapter = (SquadAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (SquadAdapter.PlayerHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 6: {
                SquadAdapter adapter = (SquadAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (SquadAdapter.SelectPlayerHolder) this.holder;
                // This is the same lookup as type 5, against the same items list, for the
                // selection row layout.
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 7: {
                FantasyRulesAdapter adapter = (FantasyRulesAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (FantasyRulesAdapter.RuleViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 8: {
                LineupFragment fragment = (LineupFragment) this.owner;
                LineupPlayerModel playerModel = (LineupPlayerModel) this.holder;
                // No position check is needed because the model was fixed at construction. The
                // fragment receives only the player's id.
                fragment.openPlayerFragment(playerModel.getId());
                break;
            }
            case 9: {
                NewsAdapter adapter = (NewsAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (NewsAdapter.NewsLargeHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                if (listener != null) {
                    listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 10: {
                VoteAdapter adapter = (VoteAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (VoteAdapter.VoteHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                // Once the vote reports it is answered, further taps on its options do nothing.
                if (!adapter.getVote().hasAnswered()) {
                    Function3<View, VoteData, Integer, Unit> listener = adapter.getOnVoteClick();
                    // Option numbers start at 1, so the row at adapter position 2 is reported as
                    // option 3. The listener receives the vote object itself, not an entry from a
                    // list.
                    listener.invoke(view, adapter.getVote(), viewHolder.getAdapterPosition() + 1);
                }
                break;
            }
            case 11: {
                QuizAdapter adapter = (QuizAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (QuizAdapter.QuizViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                // The quiz model gets the same answered guard and the same one-based numbering as
                // the vote case.
                if (!adapter.getQuizModel().isAnswered()) {
                    Function3<View, QuizDataModel, Integer, Unit> listener = adapter.getOnItemClick();
                    listener.invoke(view, adapter.getQuizModel(), viewHolder.getAdapterPosition() + 1);
                }
                break;
            }
            case 12: {
                LeaderboardListAdapter adapter = (LeaderboardListAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (LeaderboardListAdapter.ItemViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 13: {
                SportEventAdapter adapter = (SportEventAdapter) this.owner;
                SportEventAdapter.SportEventViewHolder viewHolder = (SportEventAdapter.SportEventViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.getOnItemClick();
                // The listener receives the holder's layout root, not the clicked view, so a click
                // on any child of the row still reports the row's root view.
                ConstraintLayout layoutRoot = viewHolder.getLayoutRoot();
                listener.invoke(layoutRoot, adapter.getItems().get(viewHolder.getAdapterPosition()));
                break;
            }
            case 14: {
                HighlightsAdapter adapter = (HighlightsAdapter) this.owner;
                HighlightsAdapter.HighlightViewHolder viewHolder = (HighlightsAdapter.HighlightViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                // As in case 13, the row's root layout stands in for the clicked view.
                ConstraintLayout layoutRoot = viewHolder.layoutRoot;
                listener.invoke(layoutRoot, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 15: {
                LiveStreamAdapter2 adapter = (LiveStreamAdapter2) this.owner;
                LiveStreamAdapter2.MatchViewHolder viewHolder = (LiveStreamAdapter2.MatchViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.getOnItemClick();
                ConstraintLayout layoutRoot = viewHolder.getLayoutRoot();
                // This adapter keeps its rows in a models list, read through getModels, rather
                // than an items list.
                listener.invoke(layoutRoot, adapter.getModels().get(viewHolder.getAdapterPosition()));
                break;
            }
            case 16: {
                // Here owner is the view holder and holder is the adapter, matching the argument
                // order of the fixture constructor.
                RecyclerView.ViewHolder viewHolder = (FixtureListAdapter.FixtureViewHolder) this.owner;
                FixtureListAdapter adapter = (FixtureListAdapter) this.holder;
                // The test is written the other way round, but the rule is the one used everywhere
                // else: only a row with a non-negative position reaches the listener.
                if (viewHolder.getAdapterPosition() >= 0) {
                    Function2<View, FixtureDataModel, Unit> listener = adapter.onItemClick;
                    // The cast matches the listener's declared FixtureDataModel parameter.
                    listener.invoke(view, (FixtureDataModel) adapter.models.get(viewHolder.getAdapterPosition()));
                }
                break;
            }
            case 17: {
                MarathonQuizAdapter adapter = (MarathonQuizAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (MarathonQuizAdapter.ViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function3<View, MarathonQuizModel, Integer, Unit> listener = adapter.onItemClick;
                // Unlike cases 10 and 11, there is no answered check. Every click on a bound row
                // reports the quiz model and its option number, with position 0 giving 1.
                listener.invoke(view, adapter.quizModel, viewHolder.getAdapterPosition() + 1);
                break;
            }
            case 19: {
                ShopAdapter adapter = (ShopAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (ShopAdapter.ShopItemViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 20: {
                BribeTixAdapter adapter = (BribeTixAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (BribeTixAdapter.BribeTixViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 21: {
                GatewayAdapter adapter = (GatewayAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (GatewayAdapter.ViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                // The selection is stored before the listener runs, so anything the listener reads
                // from selectedPosition already points at the clicked row.
                adapter.selectedPosition = viewHolder.getAdapterPosition();
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 22: {
                app.shop.special.ShopAdapter adapter = (app.shop.special.ShopAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (app.shop.special.ShopAdapter.ItemHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 23: {
                CupGroupStageAdapter adapter = (CupGroupStageAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (CupGroupStageAdapter.ItemViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2<View, TeamModel, Unit> listener = adapter.onItemClick;
                if (listener != null) {
                    // The listener receives the team inside the group-stage row model, and nothing
                    // runs when onItemClick is null.
                    listener.invoke(view, adapter.models.get(viewHolder.getAdapterPosition()).getTeam());
                }
                break;
            }
            case 25: {
                LeagueAdapter adapter = (LeagueAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (LeagueAdapter.LeagueViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.onItemClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
            case 26: {
                StandingAdapter adapter = (StandingAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (StandingAdapter.StandingViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2<View, TeamModel, Unit> listener = adapter.onItemClick;
                if (listener != null) {
                    // As in the group-stage case, each row in teams is unwrapped to its team
                    // before the callback, and a null onItemClick skips the call.
                    listener.invoke(view, adapter.teams.get(viewHolder.getAdapterPosition()).getTeam());
                }
                break;
            }
            case 27: {
                TopAssistAdapter adapter = (TopAssistAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (TopAssistAdapter.PlayerViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                Function2 listener = adapter.getOnItemClick();
                // Rows come from the adapter's player model list, read through getPlayerModels.
                listener.invoke(view, adapter.getPlayerModels().get(viewHolder.getAdapterPosition()));
                break;
            }
            case 28: {
                TopScorerAdapter adapter = (TopScorerAdapter) this.owner;
                RecyclerView.ViewHolder viewHolder = (TopScorerAdapter.TopScorerViewHolder) this.holder;
                if (viewHolder.getAdapterPosition() < 0) break;
                // This adapter names its callback onPlayerClick. It receives the clicked view and
                // the row item, like the generic cases.
                Function2 listener = adapter.onPlayerClick;
                listener.invoke(view, adapter.items.get(viewHolder.getAdapterPosition()));
                break;
            }
        }
    }
}
