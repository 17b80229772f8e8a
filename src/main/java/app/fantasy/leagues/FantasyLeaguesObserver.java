/*
 * Routes each ApiResult emitted to this observer into the league screen, with the branch fixed by
 * mode at construction. Mode 0 replaces the fragment's custom league list. Modes 1 to 3 pass the
 * result to handleResult with a handler object built on the same fragment. Any other mode draws
 * the team logo and shield color. In mode 0 and the default branch, only a Success with a non-null
 * response and non-null data changes anything, and every other result is dropped without notice.
 */
package app.fantasy.leagues;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import api.ApiExtensionFunctionKt;
import api.ApiResponseModel;
import api.ApiResult;

import app.fantasy.model2.FantasyMyTeamLogoDataModel;

import com.foothub.android.R;
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeaguesFragment;
import com.lanlador.cleansheet.util.view.ShieldView;

import fantasy.model.FantasySquadDataModel;
import fantasy.model.FantasySquadResponseModel;
import fantasy.myteam.color.FantasyMyTeamColorDataModel;

import java.util.List;

import app.util2.ViewUtils;

/**
 * Observes the API results of {@link FantasyMyLeaguesFragment}; {@link #mode} selects how a result is handled.
 */
public final class FantasyLeaguesObserver implements Observer {
    /**
     * Read on every onChanged call; 0, 1, 2 and 3 have their own branches, and every other value,
     * negative ones included, falls to the shield branch.
     */
    public final int mode;
    public final FantasyMyLeaguesFragment fragment;

    public FantasyLeaguesObserver(FantasyMyLeaguesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not an ApiResult throws ClassCastException here, before mode is
        // consulted.
        ApiResult result = (ApiResult) obj;
        switch (mode) {
            case 0: {
                // Replaces the fragment's league list with the received one
                if (result instanceof ApiResult.Success) {
                    ApiResponseModel response = (ApiResponseModel) ((ApiResult.Success) result).getValue();
                    if (response != null) {
                        List list = (List) response.getData();
                        if (list != null) {
                            // Clearing before addAll makes the list hold exactly the received
                            // items; a null data list skips both, so the previous leagues stay.
                            fragment.getCustomLeagues().clear();
                            fragment.getCustomLeagues().addAll(list);
                        }
                    }
                }
                return;
            }
            case 1:
                // Modes 1 to 3 differ only in the handler passed, and a new handler object is
                // built for each emitted result.
                ApiExtensionFunctionKt.handleResult(fragment, result, new LeaguesLoadedHandler(fragment));
                return;
            case 2:
                ApiExtensionFunctionKt.handleResult(fragment, result, new LeagueNameHandler(fragment));
                return;
            case 3:
                ApiExtensionFunctionKt.handleResult(fragment, result, new LeaguesResetHandler(fragment));
                return;
            default: {
                // Shows the team's logo and shield color
                if (result instanceof ApiResult.Success) {
                    FantasySquadResponseModel response = (FantasySquadResponseModel) ((ApiResult.Success) result).getValue();
                    if (response != null) {
                        FantasySquadDataModel squad = response.getData();
                        if (squad != null) {
                            // requireView throws IllegalStateException if the fragment's view is
                            // gone when the result arrives.
                            ShieldView view = fragment.requireView().findViewById(R.id.shieldView);
                            Context context = view.getContext();
                            ImageView imageLogo = view.getImageLogo();
                            FantasyMyTeamLogoDataModel logo = squad.getLogo();
                            // A missing logo model still calls loadImage, with a null URL and the
                            // default team logo resource.
                            ViewUtils.loadImage(context, imageLogo, logo == null ? null : logo.getUrl(),
                                    R.drawable.ic_default_team_logo);
                            FantasyMyTeamColorDataModel color = squad.getColor();
                            view.setShieldColor(color != null ? color.getColorCode() : null);
                        }
                    }
                }
                return;
            }
        }
    }
}
