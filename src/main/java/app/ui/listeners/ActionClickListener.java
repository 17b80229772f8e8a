/*
 * Routes a click on a list row or player entry to the callback of the adapter or fragment it was
 * built for. Each constructor stores two objects as target and holder and fixes a type code.
 * onClick switches on that code, casts both objects back to the constructor's types, reads the
 * row's current adapter position and hands the item there, or a value taken from it, to the
 * adapter's callback. Reading the position at click time means a row that has moved reports the
 * item it now shows. The two fragment types instead pass a player id from a model captured at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.binding.ChatAdapter;
import app.cup.groupstage.CupGroupStageAdapter;
import app.editprofile.ui.ProfileSessionAdapter;
import app.fantasy.create.ColorPickerAdapter;
import app.fantasy.squad.SquadAdapter;
import app.fixtures.FixtureListAdapter;
import app.highlights2.HighlightsAdapter;
import app.home.newest.MarathonAdapter;
import app.home.newest.NewsAdapter;
import app.leaderboard.RankingModel;
import app.livestream.LiveStreamAdapter;
import app.marathon.leaderboard.LeaderboardAdapter;
import app.topscorer.TopScorerFragment;
import app.ui.dispatch.CupKnockoutAdapter;
import app.ui.leaderboard.LeaderboardListAdapter;
import app.ui.topassist.TopAssistFragment;
import app.message.Message;
import fantasy.lineup.PickerLineupAdapter;
import fantasy.transfer.FantasyTransferAdapter;
import fantasy2.FantasyLeaguesAdapter;
import leaderboard.LeaderBoardAdapter;
import lineup.PlayerListAdapter;
import marathon.leaderboard.MarathonRankModel;
import model.UserModel;
import player.PlayerDataModel;
import profile.predict.PredictAdapter;
import shop.adapter.ShopAdapter;
import standing.StandingAdapter;
import ui.LeagueAdapter;
import app.util2.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action onClick runs; fixed by the constructor used.
    public final int type;
    /**
     * Holds the adapter for most types, the view holder for types 2, 15 and 23, and the fragment
     * for types 26 and 27. onClick casts it by type, and the cast succeeds only because each
     * constructor pairs its parameter types with its own code.
     */
    public final Object target;
    /**
     * Holds the view holder whose position selects the item. Types 2, 15 and 23 keep the adapter
     * here instead, and types 26 and 27 keep the player model itself.
     */
    public final Object holder;

    /**
     * Called for a click on the view this listener was set on. That view is forwarded to the
     * callbacks, except in types 13 and 14, which pass the holder's layoutRoot.
     */
    @Override
    public void onClick(View view) {
        // Every constructor sets a type from 1 to 27, 20 excepted. Type 27, set only by the TopScorerFragment
        // constructor, has no case label and is handled by default.
        switch (type) {
            case 1:
                ChatAdapter adapter = (ChatAdapter) target;
                ChatAdapter.ChatReplyViewHolder replyViewHolder = (ChatAdapter.ChatReplyViewHolder) holder;
                // A negative position means the holder is not bound to a row, for example while
                // its item is being removed. Breaking here keeps get(-1) from throwing
                // IndexOutOfBoundsException. The same guard, or its inverse, comes before every
                // list lookup below.
                if (replyViewHolder.getAdapterPosition() < 0) break;
                // Only a message that carries a reply triggers the callback, which gets the
                // clicked view, the clicked message and the message it replies to. With no reply,
                // nothing is invoked.
                Message replayMessage = adapter.items.get(replyViewHolder.getAdapterPosition()).getReplayMessage();
                if (replayMessage != null) {
                    adapter.onItemAction.invoke(view, adapter.items.get(replyViewHolder.getAdapterPosition()), replayMessage);
                }
                try {
                    adapter.items.get(replyViewHolder.getAdapterPosition()).toString();
                } catch (Exception ex) {

                }
                break;
            case 2:
                // The constructor for this type takes the view holder first, so target and holder
                // swap roles compared with the other adapter cases, and the casts follow suit.
                ProfileSessionAdapter.SessionViewHolder sessionViewHolder = (ProfileSessionAdapter.SessionViewHolder) target;
                ProfileSessionAdapter adapter2 = (ProfileSessionAdapter) holder;
                // Types 2, 15 and 23 wrap the lookup in a check for a negative value; the
                // other cases break out early on one.
                if (sessionViewHolder.getAdapterPosition() >= 0) {
                    adapter2.onItemClick.invoke(view, adapter2.models.get(sessionViewHolder.getAdapterPosition()));
                }
                break;
            case 3:
                FantasyLeaguesAdapter adapter3 = (FantasyLeaguesAdapter) target;
                FantasyLeaguesAdapter.LeagueViewHolder leagueViewHolder = (FantasyLeaguesAdapter.LeagueViewHolder) holder;
                if (leagueViewHolder.getAdapterPosition() < 0) break;

                // The callback is null-checked, so with no handler assigned the click is ignored.
                // Types 4, 5, 6, 10, 21, 22 and 25 do the same.
                if (adapter3.onClick != null)
                    adapter3.onClick.invoke(view, adapter3.models.get(leagueViewHolder.getAdapterPosition()));
                break;
            case 4:
                ColorPickerAdapter colorPickerAdapter = (ColorPickerAdapter) target;
                ColorPickerAdapter.ColorViewHolder colorViewHolder = (ColorPickerAdapter.ColorViewHolder) holder;
                if (colorViewHolder.getAdapterPosition() < 0) break;
                if (colorPickerAdapter.onColorClick != null) {
                    colorPickerAdapter.onColorClick.invoke(view,
                            colorPickerAdapter.models.get(colorViewHolder.getAdapterPosition())
                    );
                }
                break;
            case 5:
                PickerLineupAdapter adapter4 = (PickerLineupAdapter) target;
                PickerLineupAdapter.PickerViewHolder viewHolder1 = (PickerLineupAdapter.PickerViewHolder) holder;
                if (viewHolder1.getAdapterPosition() < 0) break;
                // Only the row's player id is passed, not the row model. A null id or a missing
                // handler yields no call: a row with id 42 calls onPlayerClick(view, 42), while a
                // row with no id does nothing.
                Integer playerId = adapter4.models.get(viewHolder1.getAdapterPosition()).getPlayerId();
                if (playerId != null && adapter4.onPlayerClick != null) {
                    adapter4.onPlayerClick.invoke(view, playerId);
                }
                break;
            case 6:
                SquadAdapter adapter5 = (SquadAdapter) target;
                SquadAdapter.SelectPlayerHolder player = (SquadAdapter.SelectPlayerHolder) holder;
                if (player.getAdapterPosition() < 0) break;
                if (adapter5.onItemClick != null) {
                    adapter5.onItemClick.invoke(view, adapter5.models.get(player.getAdapterPosition()));
                }
                break;
            case 7:
                FantasyTransferAdapter adapter6 = (FantasyTransferAdapter) target;
                FantasyTransferAdapter.PlayerViewHolder playerViewHolder = (FantasyTransferAdapter.PlayerViewHolder) holder;
                if (playerViewHolder.getAdapterPosition() < 0) break;
                // There is no null check here, so the callback must be assigned before the first
                // click or a NullPointerException is thrown. Types 2, 8, 9, 11, 13, 14, 15, 17,
                // 18, 19, 23 and 24 share this requirement.
                adapter6.onItemClick.invoke(view, adapter6.models.get(playerViewHolder.getAdapterPosition()));
                break;

            case 8:
                PlayerListAdapter adapter7 = (PlayerListAdapter) target;
                PlayerListAdapter.PlayerViewHolder player1 = (PlayerListAdapter.PlayerViewHolder) holder;
                if (player1.getAdapterPosition() < 0) break;
                adapter7.onPlayerClick.invoke(view, adapter7.models.get(player1.getAdapterPosition()));

                break;


            case 9:
                MarathonAdapter adapter8 = (MarathonAdapter) target;
                MarathonAdapter.MarathonViewHolder marathonViewHolder = (MarathonAdapter.MarathonViewHolder) holder;
                if (marathonViewHolder.getAdapterPosition() < 0) break;

                adapter8.onItemClick.invoke(view, adapter8.models.get(marathonViewHolder.getAdapterPosition()));


                break;

            case 10:
                NewsAdapter adapter9 = (NewsAdapter) target;
                NewsAdapter.NewsSmallHolder newsSmallHolder = (NewsAdapter.NewsSmallHolder) holder;
                if (newsSmallHolder.getAdapterPosition() < 0) break;
                if (adapter9.onItemClick != null) {
                    adapter9.onItemClick.invoke(view, adapter9.items.get(newsSmallHolder.getAdapterPosition()));
                }
                break;
            case 11:
                LeaderboardListAdapter adapter11 = (LeaderboardListAdapter) target;
                LeaderboardListAdapter.ItemViewHolder itemViewHolder = (LeaderboardListAdapter.ItemViewHolder) holder;
                if (itemViewHolder.getAdapterPosition() < 0) break;

                adapter11.onItemClick.invoke(view, adapter11.items.get(itemViewHolder.getAdapterPosition()));

                break;
            case 12:
                LeaderBoardAdapter leaderBoardAdapter = (LeaderBoardAdapter) target;
                LeaderBoardAdapter.ItemViewHolder boardViewHolder = (LeaderBoardAdapter.ItemViewHolder) holder;
                if (boardViewHolder.getAdapterPosition() < 0) break;

                // A null row model leaves user null instead of throwing, and a null user is then
                // skipped, so an empty entry in the list is tolerated.
                RankingModel rankingModel = leaderBoardAdapter.models.get(boardViewHolder.getAdapterPosition());
                UserModel user = null;
                if (rankingModel != null)
                    user = rankingModel.getUser();
                if ("myket".equals("admin"))
                    if ( user != null)
                        ViewUtils.showToastWithDefaults(leaderBoardAdapter.context, user.toString());



                break;
            case 13:
                HighlightsAdapter highlightsAdapter = (HighlightsAdapter) target;
                HighlightsAdapter.HighlightViewHolder highlightViewHolder = (HighlightsAdapter.HighlightViewHolder) holder;
                if (highlightViewHolder.getAdapterPosition() < 0) break;
                // The callback receives the holder's layoutRoot rather than the clicked view. The
                // two differ only if this listener is set on some other view of the row.
                highlightsAdapter.onItemClick.invoke(highlightViewHolder.layoutRoot,
                        highlightsAdapter.items.get(highlightViewHolder.getAdapterPosition())
                );
                break;

            case 14:
                LiveStreamAdapter streamAdapter = (LiveStreamAdapter) target;
                LiveStreamAdapter.MatchViewHolder matchViewHolder = (LiveStreamAdapter.MatchViewHolder) holder;
                if (matchViewHolder.getAdapterPosition() < 0) break;
                // As in type 13, layoutRoot is passed in place of the clicked view.
                streamAdapter.onItemClick.invoke(matchViewHolder.layoutRoot,
                        streamAdapter.models.get(matchViewHolder.getAdapterPosition())
                );
                break;

            case 15:
                // This type uses the same reversed argument order as type 2: target is the view
                // holder and holder is the adapter.
                FixtureListAdapter.FixtureViewHolder fixtureViewHolder = (FixtureListAdapter.FixtureViewHolder) target;
                FixtureListAdapter adapter12 = (FixtureListAdapter) holder;
                if (fixtureViewHolder.getAdapterPosition() >= 0) {
                    // Each element of models is cast to FixtureDataModel at click time, so an
                    // element of another type throws ClassCastException here.
                    adapter12.onItemClick.invoke(view, (app.fixture.FixtureDataModel) adapter12.models.get(fixtureViewHolder.getAdapterPosition()));
                }
                break;


            case 16:
                LeaderboardAdapter adapter13 = (LeaderboardAdapter) target;
                LeaderboardAdapter.RankViewHolder rankViewHolder = (LeaderboardAdapter.RankViewHolder) holder;
                if (rankViewHolder.getAdapterPosition() < 0) break;
                // As in type 12, a null rank model leaves the user null without throwing.
                MarathonRankModel model = adapter13.models.get(rankViewHolder.getAdapterPosition());
                UserModel u = null;
                if (model != null)
                    u = model.getUser();
                if ("myket".equals("admin"))
                    if (u != null)
                        ViewUtils.showToastWithDefaults(adapter13.context, u.toString());

                break;
            case 17:
                PredictAdapter adapter14 = (PredictAdapter) target;
                PredictAdapter.PredictViewHolder predictViewHolder = (PredictAdapter.PredictViewHolder) holder;
                if (predictViewHolder.getAdapterPosition() < 0) break;
                adapter14.onPredictClick.invoke(view, adapter14.models.get(predictViewHolder.getAdapterPosition()));
                break;
            case 18:
                // Types 18 and 19 share ShopAdapter and its onItemAction and differ only in the
                // holder class, so banner rows and item rows report through one callback.
                ShopAdapter adapter15 = (ShopAdapter) target;
                ShopAdapter.BannerViewHolder bannerViewHolder = (ShopAdapter.BannerViewHolder) holder;
                if (bannerViewHolder.getAdapterPosition() < 0) break;
                adapter15.onItemAction.invoke(view, adapter15.items.get(bannerViewHolder.getAdapterPosition()));
                break;
            case 19:
                ShopAdapter adapter16 = (ShopAdapter) target;
                ShopAdapter.ShopItemViewHolder shopItemViewHolder = (ShopAdapter.ShopItemViewHolder) holder;
                if (shopItemViewHolder.getAdapterPosition() < 0) break;
                adapter16.onItemAction.invoke(view, adapter16.items.get(shopItemViewHolder.getAdapterPosition()));
                break;

            case 21:
                CupGroupStageAdapter cupGroupStageAdapter = (CupGroupStageAdapter) target;
                CupGroupStageAdapter.ItemViewHolder itemViewHolder1 = (CupGroupStageAdapter.ItemViewHolder) holder;
                if (itemViewHolder1.getAdapterPosition() < 0) break;

                // The callback receives the group-stage row's team, not the row model.
                if (cupGroupStageAdapter.onItemClick != null)
                    cupGroupStageAdapter.onItemClick.invoke(view, cupGroupStageAdapter.models.get(itemViewHolder1.getAdapterPosition()).getTeam());

                break;
            case 22:
                CupKnockoutAdapter cupKnockoutAdapter = (CupKnockoutAdapter) target;
                CupKnockoutAdapter.KnockoutViewHolder knockoutViewHolder = (CupKnockoutAdapter.KnockoutViewHolder) holder;
                if (knockoutViewHolder.getAdapterPosition() < 0) break;
                // Unlike the group-stage case, the whole knockout row model is passed.
                if (cupKnockoutAdapter.onItemClick != null)
                    cupKnockoutAdapter.onItemClick.invoke(view, cupKnockoutAdapter.models.get(knockoutViewHolder.getAdapterPosition()));

                break;
            case 23:
                // A different FixtureListAdapter class, from the dalrira package, is used here
                // with the same reversed order as type 15: view holder in target, adapter in
                // holder.
                dalrira.FixtureListAdapter.FixtureViewHolder cupFixtureHolder = (dalrira.FixtureListAdapter.FixtureViewHolder) target;
                dalrira.FixtureListAdapter cupFixtureAdapter = (dalrira.FixtureListAdapter) holder;
                if (cupFixtureHolder.getAdapterPosition() >= 0) {
                    cupFixtureAdapter.onItemClick.invoke(view, (app.fixture.FixtureDataModel) cupFixtureAdapter.models.get(cupFixtureHolder.getAdapterPosition()));
                }
                break;

            case 24:
                LeagueAdapter leagueAdapter = (LeagueAdapter) target;
                LeagueAdapter.LeagueViewHolder leagueViewHolder1 = (LeagueAdapter.LeagueViewHolder) holder;
                if (leagueViewHolder1.getAdapterPosition() < 0) break;
                leagueAdapter.onItemClick.invoke(view, leagueAdapter.items.get(leagueViewHolder1.getAdapterPosition()));
                break;

            case 25:
                StandingAdapter standingAdapter = (StandingAdapter) target;
                StandingAdapter.StandingViewHolder standingViewHolder = (StandingAdapter.StandingViewHolder) holder;
                if (standingViewHolder.getAdapterPosition() < 0) break;

                // The row in teams is unwrapped to its team before the call, as in type 21.
                if (standingAdapter.onItemClick != null)
                    standingAdapter.onItemClick.invoke(view, standingAdapter.teams.get(standingViewHolder.getAdapterPosition()).getTeam());


                break;
            case 26:
                TopAssistFragment topAssistFragment = (TopAssistFragment) target;
                // No position is read here. The model was fixed when the listener was built, so
                // each click on this view opens the same player, by id, through navigateToPlayer.
                PlayerDataModel playerDataModel = (PlayerDataModel) holder;
                topAssistFragment.navigateToPlayer(playerDataModel.getPlayer().getId());
                break;
            default: TopScorerFragment topScorerFragment = (TopScorerFragment) target;
                PlayerDataModel topScorerModel = (PlayerDataModel) holder;
                // Mirrors type 26 but calls the fragment's openPlayer.
                topScorerFragment.openPlayer(topScorerModel.getPlayer().getId());
                break;
        }
    }

    /**
     * Each constructor only stores its two arguments and a fixed code. The casts in onClick depend
     * on how each constructor pairs its parameter types with that code.
     */
    public ActionClickListener(SquadAdapter target, SquadAdapter.SelectPlayerHolder holder) {
        this.type = 6;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(LeaderboardAdapter target, LeaderboardAdapter.RankViewHolder holder) {
        this.type = 16;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(FantasyTransferAdapter target, FantasyTransferAdapter.PlayerViewHolder holder) {
        this.type = 7;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(PredictAdapter target, PredictAdapter.PredictViewHolder holder) {
        this.type = 17;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(PlayerListAdapter target, PlayerListAdapter.PlayerViewHolder holder) {
        this.type = 8;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Java picks between this overload and the next by the holder's static type, so a
     * BannerViewHolder yields type 18 and a ShopItemViewHolder yields type 19.
     */
    public ActionClickListener(ShopAdapter target, ShopAdapter.BannerViewHolder holder) {
        this.type = 18;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(ShopAdapter target, ShopAdapter.ShopItemViewHolder holder) {
        this.type = 19;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(MarathonAdapter target, MarathonAdapter.MarathonViewHolder holder) {
        this.type = 9;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(NewsAdapter target, NewsAdapter.NewsSmallHolder holder) {
        this.type = 10;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(ChatAdapter target, ChatAdapter.ChatReplyViewHolder holder) {
        this.type = 1;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(LeaderboardListAdapter target, LeaderboardListAdapter.ItemViewHolder holder) {
        this.type = 11;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(CupGroupStageAdapter target, CupGroupStageAdapter.ItemViewHolder holder) {
        this.type = 21;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Takes the view holder before the adapter, the reverse of most constructors, which is why
     * case 2 casts target to the holder type.
     */
    public ActionClickListener(ProfileSessionAdapter.SessionViewHolder target, ProfileSessionAdapter holder) {
        this.type = 2;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(LeaderBoardAdapter target, LeaderBoardAdapter.ItemViewHolder holder) {
        this.type = 12;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(CupKnockoutAdapter target, CupKnockoutAdapter.KnockoutViewHolder holder) {
        this.type = 22;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(FantasyLeaguesAdapter target, FantasyLeaguesAdapter.LeagueViewHolder holder) {
        this.type = 3;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Also takes the view holder first, like the ProfileSessionAdapter constructor. This fixtures
     * adapter is a different class from the one used by type 15.
     */
    public ActionClickListener(dalrira.FixtureListAdapter.FixtureViewHolder target, dalrira.FixtureListAdapter holder) {
        this.type = 23;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(ColorPickerAdapter target, ColorPickerAdapter.ColorViewHolder holder) {
        this.type = 4;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(HighlightsAdapter target, HighlightsAdapter.HighlightViewHolder holder) {
        this.type = 13;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(LiveStreamAdapter target, LiveStreamAdapter.MatchViewHolder holder) {
        this.type = 14;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(LeagueAdapter target, LeagueAdapter.LeagueViewHolder holder) {
        this.type = 24;
        this.target = target;
        this.holder = holder;
    }

    /**
     * Also takes the view holder first; onClick case 15 casts accordingly.
     */
    public ActionClickListener(FixtureListAdapter.FixtureViewHolder target, FixtureListAdapter holder) {
        this.type = 15;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(StandingAdapter target, StandingAdapter.StandingViewHolder holder) {
        this.type = 25;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(PickerLineupAdapter target, PickerLineupAdapter.PickerViewHolder holder) {
        this.type = 5;
        this.target = target;
        this.holder = holder;
    }

    /**
     * The model is captured here and not read from any list. Because the fields are final, a
     * different player needs a new listener.
     */
    public ActionClickListener(TopAssistFragment target, PlayerDataModel holder) {
        this.type = 26;
        this.target = target;
        this.holder = holder;
    }

    public ActionClickListener(TopScorerFragment target, PlayerDataModel holder) {
        this.type = 27;
        this.target = target;
        this.holder = holder;
    }
}
