/*
 * Builds and holds the app's object graph with Dagger and Hilt classes. The root component creates
 * one cached instance each of the Gson parser, the authenticated OkHttp client, every Retrofit API
 * interface and every repository, and nested component classes hand these to activities, fragments
 * and ViewModels. Root bindings resolve lazily through SwitchingProvider, whose integer id selects
 * a construction case, and DoubleCheck makes the first get() build the object and later calls
 * reuse it. Components chain from root to activity-retained to activity to fragment, and a
 * separate ViewModel component is built per request from a ViewModelCBuilder. UserPrefs is not
 * cached: provideStorage builds a new one on each call from the application Context.
 */
package app.di2;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.AdminApi;
import app.api.AuthInterceptor;
import app.api.FantasyApi;
import app.api.FixturesApi;
import app.api.GoogleLoginApi;
import app.api.InfoApi;
import app.api.LeaderboardApi;
import app.api.LiveStreamApi;
import app.api.LoginApi;
import app.api.MarathonApi;
import app.api.MediaApi;
import app.api.PlayerStatsApi;
import app.api.PredictionApi;
import app.api.QuizApi;
import app.api.RedeemApi;
import app.api.ShopApi;
import app.api.TopScorersApi;
import app.api.WildCardApi;

import app.cleansheet.ui.BaseDialogFragment;
import app.cleansheet.ui.BaseTabFragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlador.cleansheet.App;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.ui.PlayerActivity;
import com.lanlador.cleansheet.ui.SharedVM;
import com.lanlador.cleansheet.ui.chat.ChatAdminViewModel;
import com.lanlador.cleansheet.ui.chat.ChatFragment;
import com.lanlador.cleansheet.ui.chat.ChatViewModel;
import com.lanlador.cleansheet.ui.chat.SendImageDialog;
import com.lanlador.cleansheet.ui.chat.SendImageViewModel;
import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel;
import com.lanlador.cleansheet.ui.fantasy.FantasyViewModel;
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking.FantasyRankingViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.FantasySquadViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.AddPlayerTransferViewModel;
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel;
import com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesViewModel;
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel;
import com.lanlador.cleansheet.ui.home.HomeViewModel;
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardDialog;
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardViewModel;
import com.lanlador.cleansheet.ui.home.leagues.HomeLeaguesViewModel;
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel;
import com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel;
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel;
import com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListViewModel;
import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailViewModel;
import com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel;
import com.lanlador.cleansheet.ui.live.tabs.highlights.HighLightsViewModel;
import com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel;
import com.lanlador.cleansheet.ui.livescore.tabs.FixtureViewModel;
import com.lanlador.cleansheet.ui.login.LoginViewModel;
import com.lanlador.cleansheet.ui.marathon.MarathonViewModel;
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderBoardViewModel;
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizViewModel;
import com.lanlador.cleansheet.ui.player.PlayerViewModel;
import com.lanlador.cleansheet.ui.predict.PredictViewModel;
import com.lanlador.cleansheet.ui.profile.ProfileViewModel;
import com.lanlador.cleansheet.ui.select_name.SelectNameViewModel;
import com.lanlador.cleansheet.ui.shop.ShopViewModel;
import com.lanlador.cleansheet.ui.shop.history.PaymentHistoryViewModel;
import com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel;
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayDialog;
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel;
import com.lanlador.cleansheet.ui.shop.tabs.special.SpecialOfferViewModel;
import com.lanlador.cleansheet.ui.splash.SplashViewModel;
import com.lanlador.cleansheet.ui.tables.cups.CupsViewModel;
import com.lanlador.cleansheet.ui.tables.cups.detail.groupstage.CupGroupStageViewModel;
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutViewModel;
import com.lanlador.cleansheet.ui.tables.cups.detail.matches.DalriRaViewModel;
import com.lanlador.cleansheet.ui.tables.league.LeagueViewModel;
import com.lanlador.cleansheet.ui.tables.league.detail.standing.StandingViewModel;
import com.lanlador.cleansheet.ui.tables.league.detail.top_assist.TopAssistViewModel;
import com.lanlador.cleansheet.ui.tables.league.detail.top_scorer.TopScorerViewModel;
import com.lanlador.cleansheet.ui.team.TeamViewModel;
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedViewModel;
import com.lanlador.cleansheet.ui.wild_card.group_stage.WildCardGroupStageViewModel;
import com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingViewModel;
import com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardViewModel;
import com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesViewModel;

import app.common.AdManager;
import app.common.UserPrefs;

import dagger.hilt.android.internal.Contexts;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import app.dialog.InviteFriendDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import app.ui.gamedetail.GameDetailFragment;

import javax.inject.Provider;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;

import app.ralvedex.RalveDexFragment;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import network.AppConfig;

import okhttp3.OkHttpClient;



import predict.PredictDialogFragment;

import dagger.internal.DoubleCheck;

import app.repository.AdminRepository;
import app.repository.ChatRepository;
import app.repository.FantasyRepository;
import app.repository.FavoriteCompetitionsRepository;
import app.repository.FixtureRepository;
import app.repository.GlobalRepository;
import app.repository.HomeRepository;
import app.repository.LoginRepository;
import app.repository.MarathonRepository;
import app.repository.PredictionRepository;
import app.repository.RedeemRepository;
import app.repository.RepositoryHolder;
import app.repository.ShopRepository;
import app.repository.StatsRepository;
import app.repository.StreamRepository;
import app.repository.WildCardRepository;

import retrofit2.Retrofit;

import app.repository.ErrorMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root component. It keeps the two module inputs, one cached provider per app-wide binding, and
 * the entry points that start the service and activity-retained chains. Every nested component
 * keeps a reference back to this object and reads its provider fields directly, so these fields
 * are the one source of app-wide instances. Because the fields are public and not final,
 * reassigning one after construction would change what later get() calls in every nested component
 * return.
 */
public final class DaggerAppComponent extends AppComponentBase
{
    
    /**
     * Self reference passed to every SwitchingProvider and builder. It is the same object as this,
     * so providers read the fields of the live component when get() runs rather than values
     * captured at creation.
     */
    public final DaggerAppComponent component = this;

    /**
     * Source of the application Context. provideStorage, the LoginRepository case and
     * ActivityCImpl's ViewModel factory all reach the Context, and through it the Application, via
     * this module.
     */
    public final ApplicationContextModule appModule;
    /**
     * Holds the base URLs read by the API cases: baseUrl for most services, googleBaseUrl for
     * GoogleLoginApi and mediaBaseUrl for MediaApi. Each URL is read when that service is first
     * built, and DoubleCheck then keeps that service for the component's life, so later changes to
     * the config do not reach services already built.
     */
    public final AppConfig appConfig;

    /**
     * Cached AdManager, id 0. MainActivity, the injected fragments and GlobalRepository all
     * receive this one instance, so state it holds is shared across screens.
     */
    public Provider<AdManager> localStore;

    /**
     * One Gson is shared by the converter factory of every Retrofit service. A change to how case
     * 3 builds it changes JSON mapping for all APIs at once.
     */
    public Provider<Gson> gson;

    /**
     * Cached AuthInterceptor, id 5. Case 4 adds it to the shared OkHttpClient, so it runs on the
     * calls of every API built here, including the Google login service.
     */
    public Provider<AuthInterceptor> authInterceptor;
    /**
     * Single OkHttpClient, id 4, passed to every Retrofit instance. All services share its
     * 30-second timeouts, its interceptor and, as OkHttp keeps them per client, its connection
     * pool and dispatcher.
     */
    public Provider<OkHttpClient> okHttpClient;
    public Provider<FantasyApi> primaryApiService;
    /**
     * Holds FantasyRepository, id 1, built on the FantasyApi above it. Cases 0 and 10 to 20 of the
     * ViewModel switch read it, and case 12 pairs it with ShopRepository.
     */
    public Provider<FantasyRepository> userRepository;
    public Provider<ShopApi> shopApiService;
    public Provider<ShopRepository> shopRepository;

    /**
     * AdminApi, id 9, and the AdminRepository built on it, id 8, are read only by
     * ChatAdminViewModel in the ViewModel switch.
     */
    public Provider<AdminApi> mainApiService;
    public Provider<AdminRepository> leagueRepository;
    public Provider<ChatRepository> chatRepository;

    /**
     * LoginApi and GoogleLoginApi both feed the LoginRepository held in chatService, id 11.
     * ChatViewModel, EditProfileViewModel, LoginViewModel, SelectNameViewModel and SharedVM all
     * share that one instance.
     */
    public Provider<LoginApi> fantasyApiService;
    public Provider<GoogleLoginApi> fantasyService;
    public Provider<LoginRepository> chatService;

    public Provider<WildCardApi> wildCardApiService;
    /**
     * fixtureRepository holds GlobalRepository, id 16. The WildCard, Fixture,
     * FavoriteCompetitions, Home, Stats, Prediction and Stream repositories, RepositoryHolder and
     * SharedVM all receive this same cached instance.
     */
    public Provider<GlobalRepository> fixtureRepository;
    public Provider<WildCardRepository> cupRepository;

    public Provider<InfoApi> fixtureApiService;
    public Provider<FixturesApi> liveApiService;
    /**
     * leagueApiService holds FixtureRepository, id 18, built on the FixturesApi in liveApiService,
     * id 19, and on GlobalRepository.
     */
    public Provider<FixtureRepository> leagueApiService;

    public Provider<TopScorersApi> predictApiService;
    /**
     * predictRepository holds FavoriteCompetitionsRepository, id 20, built on the TopScorersApi in
     * predictApiService, id 21. The Cups, League, Standing, TopAssist and TopScorer ViewModels
     * read it.
     */
    public Provider<FavoriteCompetitionsRepository> predictRepository;

    /**
     * QuizApi, LiveStreamApi and MediaApi all go into HomeRepository, id 22. The LiveStreamApi in
     * playerApiService is also the one StreamRepository receives in case 30.
     */
    public Provider<QuizApi> teamApiService;
    public Provider<LiveStreamApi> playerApiService;
    public Provider<MediaApi> mediaApiService;
    public Provider<HomeRepository> homeRepository;

    public Provider<PlayerStatsApi> marketApiService;
    /**
     * homeService holds StatsRepository, id 26, built on PlayerStatsApi, id 27. The GamePage,
     * Player and Team ViewModels read it.
     */
    public Provider<StatsRepository> homeService;

    public Provider<PredictionApi> gameApiService;
    /**
     * profileRepository holds PredictionRepository, id 28, built on PredictionApi, id 29. The next
     * field, liveRepository, holds StreamRepository, id 30.
     */
    public Provider<PredictionRepository> profileRepository;
    public Provider<StreamRepository> liveRepository;

    public Provider<LeaderboardApi> dailyRewardApiService;
    /**
     * leaderboardRepository holds RepositoryHolder, id 31, built on LeaderboardApi, id 32.
     * leaderboardApiService below holds MarathonApi, id 34, which MarathonRepository uses.
     */
    public Provider<RepositoryHolder> leaderboardRepository;
    public Provider<MarathonApi> leaderboardApiService;
    public Provider<MarathonRepository> marathonRepository;
    /**
     * RedeemApi, id 36, backs RedeemRepository, id 35. InvitationViewModel and ShopViewModel both
     * read that one repository.
     */
    public Provider<RedeemApi> invitationApiService;
    public Provider<RedeemRepository> invitationRepository;

    /**
     * Only wires providers. Nothing is built here, because DoubleCheck defers each binding to its
     * first get(). The SwitchingProvider cases read component fields when get() runs, not when
     * they are created, so the assignments below need not follow dependency order. No get() may
     * run before this constructor returns, because a field still unassigned would be null when a
     * case reads it.
     */
    public DaggerAppComponent(ApplicationContextModule appModuleParam, AppConfig appConfigParam)
    {
        appModule = appModuleParam;
        appConfig = appConfigParam;

        // Every binding is wrapped in DoubleCheck, so it is created only once.
        Provider provider = new SwitchingProvider<AdManager>(component, 0);
        this.localStore = DoubleCheck.provider(provider);

        provider = new SwitchingProvider<Gson>(component, 3);
        this.gson = DoubleCheck.provider(provider);

        provider = new SwitchingProvider<AuthInterceptor>(component, 5);
        this.authInterceptor = DoubleCheck.provider(provider);

        // The raw provider variable is reused for every binding, and each DoubleCheck wraps the
        // SwitchingProvider assigned just before it. Pairing a field with the wrong id would give
        // that field another binding's object under an unchecked cast, and the mismatch would only
        // surface as a ClassCastException where the value is first used as its declared type.
        provider = new SwitchingProvider<OkHttpClient>(component, 4);
        this.okHttpClient = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<FantasyApi>(component, 2);
        this.primaryApiService = DoubleCheck.provider(provider);

        provider = new SwitchingProvider<FantasyRepository>(component, 1);
        this.userRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<ShopApi>(component, 7);
        this.shopApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<ShopRepository>(component, 6);
        this.shopRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<AdminApi>(component, 9);
        this.mainApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<AdminRepository>(component, 8);
        this.leagueRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<ChatRepository>(component, 10);
        this.chatRepository = DoubleCheck.provider(provider);

        provider = new SwitchingProvider<LoginApi>(component, 12);
        this.fantasyApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<GoogleLoginApi>(component, 13);
        this.fantasyService = DoubleCheck.provider(provider);

        provider = new SwitchingProvider<LoginRepository>(component, 11);
        this.chatService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<WildCardApi>(component, 15);
        this.wildCardApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<InfoApi>(component, 17);
        this.fixtureApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<GlobalRepository>(component, 16);
        this.fixtureRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<WildCardRepository>(component, 14);
        this.cupRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<FixturesApi>(component, 19);
        this.liveApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<FixtureRepository>(component, 18);
        this.leagueApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<TopScorersApi>(component, 21);
        this.predictApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<FavoriteCompetitionsRepository>(component, 20);
        this.predictRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<QuizApi>(component, 23);
        this.teamApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<LiveStreamApi>(component, 24);
        this.playerApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<MediaApi>(component, 25);
        this.mediaApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<HomeRepository>(component, 22);
        this.homeRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<PlayerStatsApi>(component, 27);
        this.marketApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<StatsRepository>(component, 26);
        this.homeService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<PredictionApi>(component, 29);
        this.gameApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<PredictionRepository>(component, 28);
        this.profileRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<StreamRepository>(component, 30);
        this.liveRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<LeaderboardApi>(component, 32);
        this.dailyRewardApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<RepositoryHolder>(component, 31);
        this.leaderboardRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<MarathonApi>(component, 34);
        this.leaderboardApiService = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<MarathonRepository>(component, 33);
        this.marathonRepository = DoubleCheck.provider(provider);
        provider = new SwitchingProvider<RedeemApi>(component, 36);
        this.invitationApiService = DoubleCheck.provider(provider);
        // Id 36 is the highest case label in SwitchingProvider.get(). A new binding needs the next
        // free id, a matching case and a field assigned here inside DoubleCheck.
        provider = new SwitchingProvider<RedeemRepository>(component, 35);
        this.invitationRepository = DoubleCheck.provider(provider);
    }

        @Override
    public void injectApp(App app)
    {
                
    }

        /**
         * Each call returns a new builder bound to this component. The component it builds carries
         * no bindings.
         */
        @Override
    public ServiceComponentBuilder serviceComponentBuilder()
    {
        return new ServiceCBuilder(component);
    }

    /**
     * Builds a new UserPrefs on every call instead of caching one. AdManager, AuthInterceptor,
     * each repository, the injected fragments and MainActivity therefore each get a distinct
     * UserPrefs object over the same application Context, and two calls always return two
     * different objects. requireNonNull turns a null Context into a NullPointerException with the
     * given message at this point, not at a later use.
     */
    public final UserPrefs provideStorage()
    {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return new UserPrefs(context);
    }

    /**
     * Builder returned by serviceComponentBuilder(). service() returns the same builder so calls
     * can chain, and build() returns a new, empty component on each call.
     */
    public static final class ServiceCBuilder implements ServiceComponentBuilder
    {
        public final DaggerAppComponent appComponent;

        public ServiceCBuilder(DaggerAppComponent componentParam)
        {
            appComponent = componentParam;
        }

        @Override
        public ServiceComponentBuilder service(Service service)
        {
            return this;
        }

        // The app has no injected service, so the component has nothing to hold.
        @Override
        public ServiceComponent build()
        {
            return new ServiceComponent() {};
        }
    }

    /**
     * Each call returns a builder whose build() creates a new ActivityRetainedComponentImpl. Every
     * retained scope therefore gets its own lifecycle object while sharing this root's cached
     * providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder()
    {
        return () -> new ActivityRetainedComponentImpl(component);
    }

        /**
         * Returns an empty immutable set on every call.
         */
        @Override
    public Set<Boolean> getToggles()
    {
        return ImmutableSet.of();
    }

    /**
     * One provider class serves all 37 root bindings, ids 0 to 36, and the id chooses the case in
     * get(). It caches nothing itself, so calling get() on an unwrapped instance builds a new
     * object each time. The root fields hold it only inside DoubleCheck.
     */
    public static final class SwitchingProvider<T> implements Provider<T>
    {
        public final DaggerAppComponent component;

        /**
         * Case label chosen in get(). An id with no case throws AssertionError carrying the id,
         * and that happens only when get() first runs, not at construction.
         */
        public final int id;

        public SwitchingProvider(DaggerAppComponent componentParam, int idParam)
        {
            this.component = componentParam;
            this.id = idParam;
        }


        @SuppressWarnings("unchecked")
        @Override
        public T get()
        {
            // Each id builds exactly one binding. The constructor wraps every provider of this
            // class in DoubleCheck, so each case here is reached through that wrapper. Most
            // repository ids sit one below the API they use, for example FantasyRepository 1 and
            // FantasyApi 2. The id only has to match its case label and carries no ordering
            // meaning.
            switch (id)
            {
            // AdManager gets its UserPrefs by field assignment after the constructor returns, so
            // spManager is still null while its constructor runs.
            case 0: // AdManager
                {
                AdManager instance = new AdManager();
                instance.spManager = component.provideStorage();
                return (T) instance;

                }
            // Resolves FantasyApi through the cached field. On first use that may in turn build
            // Gson, AuthInterceptor and OkHttpClient. The ErrorMapper is new for each repository,
            // and UserPrefs is new for each call.
            case 1: // FantasyRepository
                {
                
                return (T) new FantasyRepository(component.primaryApiService.get(), new ErrorMapper(), component.provideStorage());
                
                }
            // Each service gets its own Retrofit instance; only Gson and OkHttpClient are shared
            // between them. Retrofit rejects a base URL that cannot be parsed or does not end in a
            // slash, so a bad config.baseUrl shows up here as an IllegalArgumentException on first
            // use. DoubleCheck then holds no value, and the next get() tries again.
            case 2: // FantasyApi
                {
                
                  AppConfig config = component.appConfig;
                  Gson gson = component.gson.get();
                  OkHttpClient client = component.okHttpClient.get();
                  Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                  
                  Converter.Factory converter = GsonConverterFactory.create(gson);
                  
                  builder.addConverterFactory(converter);
                  
                  builder.client(client);
                  
                  Object api = builder.build().create(FantasyApi.class);
                  // Throws NullPointerException with this message if create returns null. The
                  // string serves only as that message.
                  Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026syApiService::class.java)");
                  return (T) api;
                
                }
            // Default Gson with no registered adapters or naming policy. The line before only
            // checks that config is not null.
            case 3: // Gson
                {
                
                Objects.requireNonNull(component.appConfig);
                return (T) new GsonBuilder().create();
                
                }
            // Requesting the client first resolves the cached AuthInterceptor, so the interceptor
            // is built before the client and reused after it. Connect, write and read timeouts are
            // each 30 seconds. For example, a server that sends nothing for more than 30 seconds
            // during a read fails that call. addInterceptor makes it an application interceptor,
            // which OkHttp runs once per call, around redirects and retries rather than once per
            // network hop.
            case 4: // OkHttpClient
                {
                AppConfig config = component.appConfig;
                AuthInterceptor interceptor = component.authInterceptor.get();
                Objects.requireNonNull(config);
                Intrinsics.checkNotNullParameter(interceptor, "authTokenInterceptor");
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                builder.connectTimeout(30L, unit);
                builder.writeTimeout(30L, unit);
                builder.readTimeout(30L, unit);
                builder.addInterceptor(interceptor);
                return (T) builder.build();
                }
            // As with AdManager, UserPrefs is assigned after construction, so spManager is null
            // while the interceptor's constructor runs.
            case 5: // AuthInterceptor
                {
                AuthInterceptor instance = new AuthInterceptor();
                instance.spManager = component.provideStorage();
                return (T) instance;
                }
            // Same shape as FantasyRepository: one API, a new ErrorMapper and a new UserPrefs,
            // with no GlobalRepository.
            case 6: // ShopRepository
            {
                return (T) new ShopRepository(component.shopApiService.get(), new ErrorMapper(), component.provideStorage());
            }
            // Same Retrofit pattern as FantasyApi. Only the interface class differs, and the
            // service shares Gson, OkHttpClient and baseUrl with the other baseUrl services.
            case 7: // ShopApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);           
                builder.client(client);
                Object api = builder.build().create(ShopApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026opApiService::class.java)");
                return (T) api;
            }
            case 8: // AdminRepository
            {
                return (T) new AdminRepository(component.mainApiService.get(), new ErrorMapper(), component.provideStorage());
            }
            case 9: // AdminApi
            {
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(AdminApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026inApiService::class.java)");
                return (T) api;
            }
            // ChatRepository takes no API, mapper or UserPrefs, so building it touches no other
            // binding.
            case 10: // ChatRepository
            {
                return (T) new ChatRepository();
            }
            // LoginRepository is the only repository here that also receives the application
            // Context. It takes two APIs: LoginApi on baseUrl and GoogleLoginApi on googleBaseUrl.
            // Both share the one OkHttpClient, so AuthInterceptor runs on the Google login calls
            // too.
            case 11: // LoginRepository
            {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                return (T) new LoginRepository(context, component.fantasyApiService.get(), component.fantasyService.get(), new ErrorMapper(), component.provideStorage());
            }
            case 12: // LoginApi
            {
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(LoginApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026inApiService::class.java)");
                return (T) api;
            }
            case 13: // GoogleLoginApi
            {
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                // Uses googleBaseUrl instead of baseUrl, so a change to baseUrl does not move this
                // service.
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.googleBaseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(GoogleLoginApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseGo\u2026inApiService::class.java)");
                return (T) api;
            }
            // Needs GlobalRepository as well as WildCardApi. Because fixtureRepository is cached,
            // this is the same GlobalRepository that every other repository taking one receives.
            case 14: // WildCardRepository
            {
                
                return (T) new WildCardRepository(component.wildCardApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            
            }
            case 15: // WildCardApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(WildCardApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026rdApiService::class.java)");
                return (T) api;
            }
            // GlobalRepository is the only repository given the cached AdManager. If AdManager is
            // not built yet, this call builds it, and AdManager's case calls provideStorage too. A
            // first call here therefore creates two UserPrefs: one for AdManager and one passed to
            // this constructor.
            case 16: // GlobalRepository
            {
                return (T) new GlobalRepository(component.fixtureApiService.get(), new ErrorMapper(), component.provideStorage(), component.localStore.get());
            }
            case 17: // InfoApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(InfoApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026alApiService::class.java)");
                return (T) api;
            }
            // On a first call the chain runs FixturesApi (19), then GlobalRepository (16), which
            // pulls InfoApi (17) and AdManager (0). Each is built once, and later cases reuse it.
            case 18: // FixtureRepository
            {
                return (T) new FixtureRepository(component.liveApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 19: // FixturesApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(FixturesApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026reApiService::class.java)");
                return (T) api;
            }
            case 20: // FavoriteCompetitionsRepository
            {
                return (T) new FavoriteCompetitionsRepository(component.predictApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 21: // TopScorersApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(TopScorersApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026esApiService::class.java)");
                return (T) api;
            }
            // Takes three APIs. MediaApi is on mediaBaseUrl and the other two are on baseUrl. The
            // LiveStreamApi passed here is the same cached object that StreamRepository receives
            // in case 30.
            case 22: // HomeRepository
            {
                return (T) new HomeRepository(component.teamApiService.get(), component.playerApiService.get(), component.mediaApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 23: // QuizApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(QuizApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026meApiService::class.java)");
                return (T) api;
            }
            case 24: // LiveStreamApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(LiveStreamApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026amApiService::class.java)");
                return (T) api;
            }
            case 25: // MediaApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                // Reads mediaBaseUrl, so this service can point somewhere other than the baseUrl
                // the other services use.
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.mediaBaseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(MediaApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseNe\u2026ogApiService::class.java)");
                return (T) api;
            }
            case 26: // StatsRepository
            {
                return (T) new StatsRepository(component.marketApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 27: // PlayerStatsApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(PlayerStatsApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026tsApiService::class.java)");
                return (T) api;
            }
            case 28: // PredictionRepository
            {
                return (T) new PredictionRepository(component.gameApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 29: // PredictionApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(PredictionApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026nsApiService::class.java)");
                return (T) api;
            }
            // StreamRepository reuses the cached LiveStreamApi from id 24 and has no API id of its
            // own next to it.
            case 30: // StreamRepository
            {
                return (T) new StreamRepository(component.playerApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            // RepositoryHolder sits on LeaderboardApi (id 32) and the shared GlobalRepository.
            case 31: // RepositoryHolder
            {
                return (T) new RepositoryHolder(component.dailyRewardApiService.get(), component.fixtureRepository.get(), new ErrorMapper(), component.provideStorage());
            }
            case 32: // LeaderboardApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(LeaderboardApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026rdApiService::class.java)");
                return (T) api;
            }
            // MarathonRepository, like the Fantasy, Shop, Admin and Redeem repositories, does not
            // take GlobalRepository.
            case 33: // MarathonRepository
            {
                return (T) new MarathonRepository(component.leaderboardApiService.get(), new ErrorMapper(), component.provideStorage());
            }
            case 34: // MarathonApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(MarathonApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026onApiService::class.java)");
                return (T) api;
            }
            case 35: // RedeemRepository
            {
                return (T) new RedeemRepository(component.invitationApiService.get(), new ErrorMapper(), component.provideStorage());
            }
            case 36: // RedeemApi
            {   
                AppConfig config = component.appConfig;
                Gson gson = component.gson.get();
                OkHttpClient client = component.okHttpClient.get();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.baseUrl);
                Converter.Factory converter = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converter);
                builder.client(client);
                Object api = builder.build().create(RedeemApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "Builder().baseUrl(baseUr\u2026emApiService::class.java)");
                return (T) api;
            }
            // Ids not listed above fail fast with the id in the error instead of returning null.
            default:
                throw new AssertionError(id);
            }
        }
    }


    /**
     * Scope between the root and activities. It holds one ActivityRetainedLifecycle and builds
     * activity components that all point back to it and to the root.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase
    {
        public final ActivityRetainedComponentImpl retainedSelf = this;
        public final DaggerAppComponent appComponent;

        /**
         * Raw provider wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same
         * lifecycle object every time for this component. A new retained component gets a new one.
         */
        public Provider activityRetainedLifecycleProvider;

        
        public ActivityRetainedComponentImpl(DaggerAppComponent appComponentParam)
        {
            appComponent = appComponentParam;
            Provider provider = new ActivityRetainedSwitchingProvider<>(appComponentParam, this, 0);
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(provider);

        }

            @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle()
        {
            // Unchecked cast from the raw provider. Its single binding always returns the
            // lifecycle type.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

            /**
             * Each call creates a new ActivityCBuilder carrying this retained component, so every
             * activity component built from it shares this component's lifecycle object.
             */
            @Override
        public ActivityComponentBuilder activityComponentBuilder()
        {
            return new ActivityCBuilder(appComponent, retainedSelf);
        }

        /**
         * Serves a single binding, so get() needs no switch and keeps none of its constructor
         * arguments.
         */
        public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T>
        {

            public ActivityRetainedSwitchingProvider(DaggerAppComponent appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id)
            {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get()
            {
                // Returns a new lifecycle object on each call. The DoubleCheck around this
                // provider is what makes it one per retained component.
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }

            
        }

    }

    /**
     * Mutable builder. activity() stores the Activity and returns this, and build() passes it,
     * with the root and retained components, to a new ActivityCImpl. Calling build() twice gives
     * two separate components.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder
    {
        /**
         * Null until activity() is called. build() passes whatever value is stored at that moment.
         */
        public Activity activity;
        public final DaggerAppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        
        public ActivityCBuilder(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam)
        {
            appComponent = componentParam;
            activityRetainedComponent = activityRetainedComponentParam;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activityParam)
        {
            activity = activityParam;
            return this;
        }

        @Override
        public ActivityComponent build()
        {
            return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
        }
    }


    /**
     * Builder for fragment components. It carries the parent activity component so the built
     * fragment component can delegate ViewModel factory requests to it. fragment() stores the
     * Fragment and returns this for chaining.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder
    {
        /**
         * Null until fragment() is called. build() passes the current value.
         */
        public Fragment fragment;
        public final DaggerAppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;
        public final ActivityCImpl activityCImpl;

        public FragmentCBuilder(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityCImpl activityCImplParam)
        {
            this.appComponent = componentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;
            this.activityCImpl = activityCImplParam;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentParam)
        {
            fragment = fragmentParam;
            return this;
        }

        @Override
        public FragmentComponent build()
        {
            return new FragmentCImpl(appComponent, activityRetainedComponent, activityCImpl, fragment);
        }
    
    }

    /**
     * Fragment-level injector. Each inject method that sets fields writes into public fields of
     * the target, taking the shared AdManager from the root and a new UserPrefs per call.
     */
    public static final class FragmentCImpl extends FragmentComponentBase
    {

        public final DaggerAppComponent appComponent;
        public final ActivityCImpl activityCImpl;
        
        public FragmentCImpl(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ActivityCImpl activityCImplParam, Fragment fragmentParam)
        {
            this.appComponent = componentParam;
            this.activityCImpl = activityCImplParam;
        }

            /**
             * spManager gets a new UserPrefs while adsUtil gets the app-wide AdManager. Two
             * injected fragments therefore share an AdManager but never a UserPrefs object.
             */
            @Override
        public void injectChatFragment(ChatFragment fragment)
        {
            fragment.spManager = appComponent.provideStorage();
            fragment.adsUtil = appComponent.localStore.get();
        }

            /**
             * Same two assignments as ChatFragment, made on the given RalveDexFragment.
             */
            @Override
        public void injectInfoFragment(RalveDexFragment fragment)
        {
            fragment.spManager = appComponent.provideStorage();
            fragment.adsUtil = appComponent.localStore.get();
        }

            /**
             * The parameter type is BaseTabFragment, so this one method sets the fields on any
             * subclass passed in as that type.
             */
            @Override
        public void injectFeedFragment(BaseTabFragment fragment)
        {
            fragment.spManager = appComponent.provideStorage();
            fragment.adsUtil = appComponent.localStore.get();
        }

            @Override
        public void injectMatchFragment(BaseDialogFragment fragment)
        {
            appComponent.provideStorage();
            AdManager adManager = appComponent.localStore.get();
        }

            /**
             * Same two assignments, made on GameDetailFragment.
             */
            @Override
        public void injectSettingsFragment(GameDetailFragment fragment)
        {
            fragment.spManager = appComponent.provideStorage();
            fragment.adsUtil = appComponent.localStore.get();
        }

            @Override
        public void injectDailyRewardDialog(DailyRewardDialog dialog)
        {
        }

            @Override
        public void injectInvitationDialog(EnterInvitationCodeDialog dialog)
        {
        }

            @Override
        public void injectPromptDialog(PredictDialogFragment dialog)
        {
        }

            @Override
        public void injectSendImageDialog(SendImageDialog dialog)
        {
        }

            @Override
        public void injectSelectGatewayDialog(SelectGatewayDialog dialog)
        {
        }

        @Override
        public void injectFilterDialog(InviteFriendDialog dialog)
        {
        }

            /**
             * Delegates to the host activity's factory. Fragment ViewModels therefore see the same
             * key set as the activity, and each call builds a new set and a new ViewModelCBuilder.
             */
            @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

    }

    
    /**
     * Activity-level component. It injects MainActivity, creates fragment component builders, and
     * assembles the inputs for the ViewModel factory.
     */
    public static final class ActivityCImpl extends ActivityComponentBase
    {
        public final ActivityCImpl activitySelf = this;
        public final DaggerAppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ActivityCImpl(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activityParam)
        {
            this.appComponent = componentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;
                
        }

            /**
             * Passes itself as the parent, so each fragment component built can delegate its
             * ViewModel factory to this activity.
             */
            @Override
        public FragmentComponentBuilder fragmentComponentBuilder()
        {
            return new FragmentCBuilder(appComponent, activityRetainedComponent, activitySelf);
        }

            /**
             * Builds new factory inputs on every call: the Application, the set of injected
             * ViewModel class names, and a ViewModelCBuilder tied to the root and retained
             * components. The names are plain strings. Each must equal a ViewModel's fully
             * qualified class name and the matching key in ViewModelCImpl.getHiltViewModelMap(). A
             * misspelt name still compiles, because nothing here ties the string to the class.
             */
            @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory()
        {
            // Derives the Application from the module's Context. requireNonNull gives the message
            // shown if that yields null.
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            String[] remainingNames = {"com.lanlador.cleansheet.ui.tables.cups.detail.matches.DalriRaViewModel",
                    "com.lanlador.cleansheet.ui.tables.cups.CupsViewModel",
                    "com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardViewModel",
                    "com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking.FantasyRankingViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.squad.FantasySquadViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel",
                    "com.lanlador.cleansheet.ui.fantasy.FantasyViewModel",
                    "com.lanlador.cleansheet.ui.livescore.tabs.FixtureViewModel",
                    "com.lanlador.cleansheet.ui.game_page.GamePageViewModel",
                    "com.lanlador.cleansheet.ui.live.tabs.highlights.HighLightsViewModel",
                    "com.lanlador.cleansheet.ui.home.leagues.HomeLeaguesViewModel",
                    "com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel",
                    "com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel", "com.lanlador.cleansheet.ui.home.HomeViewModel",
                    "com.lanlador.cleansheet.ui.invitation.InvitationViewModel",
                    "com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailViewModel",
                    "com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListViewModel",
                    "com.lanlador.cleansheet.ui.tables.league.LeagueViewModel",
                    "com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel",
                    "com.lanlador.cleansheet.ui.login.LoginViewModel",
                    "com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderBoardViewModel",
                    "com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizViewModel",
                    "com.lanlador.cleansheet.ui.marathon.MarathonViewModel",
                    "com.lanlador.cleansheet.ui.shop.history.PaymentHistoryViewModel",
                    "com.lanlador.cleansheet.ui.player.PlayerViewModel", "com.lanlador.cleansheet.ui.predict.PredictViewModel",
                    "com.lanlador.cleansheet.ui.profile.ProfileViewModel",
                    "com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel",
                    "com.lanlador.cleansheet.ui.select_name.SelectNameViewModel",
                    "com.lanlador.cleansheet.ui.chat.SendImageViewModel", "com.lanlador.cleansheet.ui.SharedVM",
                    "com.lanlador.cleansheet.ui.shop.ShopViewModel",
                    "com.lanlador.cleansheet.ui.shop.tabs.special.SpecialOfferViewModel",
                    "com.lanlador.cleansheet.ui.splash.SplashViewModel",
                    "com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel",
                    "com.lanlador.cleansheet.ui.tables.league.detail.standing.StandingViewModel",
                    "com.lanlador.cleansheet.ui.team.TeamViewModel",
                    "com.lanlador.cleansheet.ui.tables.league.detail.top_assist.TopAssistViewModel",
                    "com.lanlador.cleansheet.ui.tables.league.detail.top_scorer.TopScorerViewModel",
                    "com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedViewModel",
                    "com.lanlador.cleansheet.ui.wild_card.group_stage.WildCardGroupStageViewModel",
                    "com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingViewModel",
                    "com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardViewModel",
                    "com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesViewModel"};
            // The size 58 must equal three other counts: the 58 ViewModel provider fields in
            // ViewModelCImpl, the set built by ImmutableSet.copyOf below, and the 58 name–provider
            // pairs in viewModelProviders(). Adding or removing a ViewModel means changing all of
            // them together.
            Object[] names = new Object[58];
            // The first six names go in by index and the remaining 52 follow from remainingNames.
            // For example, names[6] becomes the DalriRaViewModel entry and names[57] the
            // WildCardRulesViewModel entry.
            names[0] = "com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.AddPlayerTransferViewModel";
            names[1] = "com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel";
            names[2] = "com.lanlador.cleansheet.ui.chat.ChatAdminViewModel";
            names[3] = "com.lanlador.cleansheet.ui.chat.ChatViewModel";
            names[4] = "com.lanlador.cleansheet.ui.tables.cups.detail.groupstage.CupGroupStageViewModel";
            names[5] = "com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutViewModel";
            // Copies remainingNames[0..51] into names[6..57]. If remainingNames held fewer than 52
            // entries this would throw ArrayIndexOutOfBoundsException, and entries past index 51
            // would be ignored.
            System.arraycopy(remainingNames, 0, names, 6, 52);
            // ImmutableSet.copyOf drops duplicates, so a name listed twice would shrink the set
            // below 58 without any error. A null slot would make copyOf throw
            // NullPointerException. The cast to Set<String> is unchecked and holds only because
            // every slot is a String.
            Set<String> keys = (Set) ImmutableSet.copyOf(names);
            // The builder holds no SavedStateHandle yet. The handle reaches ViewModelCImpl only if
            // savedStateHandle() is called on this builder before build().
            ViewModelCBuilder builder = new ViewModelCBuilder(appComponent, activityRetainedComponent);
            // The factory receives the builder, not a built component. A ViewModelCImpl, with its
            // 58 providers, comes into being only when that builder's build() is called.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, builder);
        }

            /**
             * adsUtil gets the shared AdManager and spManager a new UserPrefs, the same pair the
             * injected fragments receive.
             */
            @Override
        public void injectMainActivity(MainActivity activity)
        {
            activity.adsUtil = appComponent.localStore.get();
            activity.spManager = appComponent.provideStorage();
        }

            @Override
        public void injectPlayerActivity(PlayerActivity activity)
        {
            
        }

    }


    /**
     * Collects a SavedStateHandle through savedStateHandle(), which returns this for chaining.
     * build() creates a new ViewModelCImpl from the root, the retained component and that handle,
     * so each build() yields a separate component with its own 58 providers.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder
    {
        /**
         * Null until savedStateHandle() is called. build() passes whatever is stored.
         */
        public SavedStateHandle savedStateHandle;
        public final DaggerAppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public ViewModelCBuilder(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam)
        {
            this.appComponent = componentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle)
        {
            savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build()
        {
            return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle);
        }
    }

    /**
     * ViewModel-level component. It has one uncached provider per ViewModel class, and
     * getHiltViewModelMap() exposes them keyed by fully qualified class name.
     */
    public static final class ViewModelCImpl extends ViewModelComponentBase
    {
        public final ViewModelCImpl viewModelSelf = this;
        public final DaggerAppComponent appComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Fields, constructor ids, the name list in ActivityCImpl and the map entries below all
         * follow the same sequence. Keeping them aligned lets a reader check that each field got
         * the id whose case builds its type.
         */
        public Provider<AddPlayerTransferViewModel> addPlayerTransferVmProvider;
        public Provider<BuyCoinViewModel> buyCoinVmProvider;
        public Provider<ChatAdminViewModel> chatAdminVmProvider;
        public Provider<ChatViewModel> chatVmProvider;
        public Provider<CupGroupStageViewModel> cupGroupStageVmProvider;
        public Provider<CupKnockoutViewModel> cupKnockoutVmProvider;

        public Provider<DalriRaViewModel> dalriRaVmProvider;
        public Provider<CupsViewModel> cupsVmProvider;
        public Provider<DailyRewardViewModel> dailyRewardVmProvider;
        public Provider<EditProfileViewModel> editProfileVmProvider;
        public Provider<FantasyConfirmTransferViewModel> fantasyConfirmTransferVmProvider;
        public Provider<FantasyCreateTeamViewModel> fantasyCreateTeamVmProvider;
        public Provider<FantasyLineupViewModel> fantasyLineupVmProvider;
        public Provider<FantasyMyLeagueViewModel> fantasyMyLeagueVmProvider;
        public Provider<FantasyPerformanceViewModel> fantasyPerformanceVmProvider;
        public Provider<ZalroLioViewModel> zalroLioVmProvider;
        public Provider<FantasyRankingViewModel> fantasyRankingVmProvider;
        public Provider<FantasyRulesViewModel> fantasyRulesVmProvider;
        public Provider<FantasySquadViewModel> fantasySquadVmProvider;
        public Provider<FantasyTransferViewModel> fantasyTransferVmProvider;
        public Provider<FantasyViewModel> fantasyVmProvider;
        public Provider<FixtureViewModel> fixtureVmProvider;
        public Provider<GamePageViewModel> gamePageVmProvider;
        public Provider<HighLightsViewModel> highLightsVmProvider;
        public Provider<HomeLeaguesViewModel> homeLeaguesVmProvider;
        public Provider<HomeNewestViewModel> homeNewestVmProvider;
        public Provider<HomeQuizViewModel> homeQuizVmProvider;
        public Provider<HomeViewModel> homeVmProvider;
        public Provider<InvitationViewModel> invitationVmProvider;
        public Provider<LeaderBoardDetailViewModel> leaderBoardDetailVmProvider;

        public Provider<LeaderBoardListViewModel> leaderBoardListVmProvider;
        public Provider<LeagueViewModel> leagueVmProvider;
        public Provider<LiveStreamViewModel> liveStreamVmProvider;
        public Provider<LoginViewModel> loginVmProvider;
        public Provider<MarathonLeaderBoardViewModel> marathonLeaderBoardVmProvider;
        public Provider<MarathonQuizViewModel> marathonQuizVmProvider;
        public Provider<MarathonViewModel> marathonVmProvider;
        public Provider<PaymentHistoryViewModel> paymentHistoryVmProvider;
        public Provider<PlayerViewModel> playerVmProvider;
        public Provider<PredictViewModel> predictVmProvider;
        public Provider<ProfileViewModel> profileVmProvider;
        public Provider<SelectGatewayViewModel> selectGatewayVmProvider;
        public Provider<SelectNameViewModel> selectNameVmProvider;
        public Provider<SendImageViewModel> sendImageVmProvider;

        public Provider<SharedVM> sharedVmProvider;

        public Provider<ShopViewModel> shopVmProvider;
        public Provider<SpecialOfferViewModel> specialOfferVmProvider;
        public Provider<SplashViewModel> splashVmProvider;
        public Provider<TorteZaViewModel> torteZaVmProvider;


        public Provider<StandingViewModel> standingVmProvider;
        public Provider<TeamViewModel> teamVmProvider;
        public Provider<TopAssistViewModel> topAssistVmProvider;
        public Provider<TopScorerViewModel> topScorerVmProvider;
        public Provider<WildCardFeedViewModel> wildCardFeedVmProvider;
        public Provider<WildCardGroupStageViewModel> wildCardGroupStageVmProvider;
        public Provider<WildCardRankingViewModel> wildCardRankingVmProvider;
        public Provider<WildCardRewardViewModel> wildCardRewardVmProvider;
        public Provider<WildCardRulesViewModel> wildCardRulesVmProvider;


        /**
         * Creates all 58 provider objects each time a ViewModelCImpl is built, but builds no
         * ViewModel until a provider's get() runs.
         */
        public ViewModelCImpl(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, SavedStateHandle savedStateHandleParam)
        {
            this.appComponent = componentParam;
            this.activityRetainedComponent = activityRetainedComponentParam;

            
            // Ids 0 to 57 follow the alphabetical order of the ViewModel simple names and must
            // equal the case labels in the nested SwitchingProvider.get(). These providers are not
            // wrapped in DoubleCheck, so every get() builds a new ViewModel. The repositories
            // passed into each ViewModel are still the app-wide cached instances.
            this.addPlayerTransferVmProvider = new SwitchingProvider<AddPlayerTransferViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 0);
            this.buyCoinVmProvider = new SwitchingProvider<BuyCoinViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 1);
            this.chatAdminVmProvider = new SwitchingProvider<ChatAdminViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 2);
            this.chatVmProvider = new SwitchingProvider<ChatViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 3);
            this.cupGroupStageVmProvider = new SwitchingProvider<CupGroupStageViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 4);
            this.cupKnockoutVmProvider = new SwitchingProvider<CupKnockoutViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 5);
            // Ids follow this field sequence, not plain alphabetical order: DalriRa is 6, between
            // CupKnockout at 5 and Cups at 7. The switch in the nested SwitchingProvider uses the
            // same numbering.
            this.dalriRaVmProvider = new SwitchingProvider<DalriRaViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 6);
            this.cupsVmProvider = new SwitchingProvider<CupsViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 7);
            this.dailyRewardVmProvider = new SwitchingProvider<DailyRewardViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 8);
            this.editProfileVmProvider = new SwitchingProvider<EditProfileViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 9);
            this.fantasyConfirmTransferVmProvider = new SwitchingProvider<FantasyConfirmTransferViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 10);
            this.fantasyCreateTeamVmProvider = new SwitchingProvider<FantasyCreateTeamViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 11);
            this.fantasyLineupVmProvider = new SwitchingProvider<FantasyLineupViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 12);
            this.fantasyMyLeagueVmProvider = new SwitchingProvider<FantasyMyLeagueViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 13);
            this.fantasyPerformanceVmProvider = new SwitchingProvider<FantasyPerformanceViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 14);
            this.zalroLioVmProvider = new SwitchingProvider<ZalroLioViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 15);
            this.fantasyRankingVmProvider = new SwitchingProvider<FantasyRankingViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 16);
            this.fantasyRulesVmProvider = new SwitchingProvider<FantasyRulesViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 17);
            this.fantasySquadVmProvider = new SwitchingProvider<FantasySquadViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 18);
            this.fantasyTransferVmProvider = new SwitchingProvider<FantasyTransferViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 19);
            this.fantasyVmProvider = new SwitchingProvider<FantasyViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 20);
            this.fixtureVmProvider = new SwitchingProvider<FixtureViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 21);
            this.gamePageVmProvider = new SwitchingProvider<GamePageViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 22);
            this.highLightsVmProvider = new SwitchingProvider<HighLightsViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 23);
            this.homeLeaguesVmProvider = new SwitchingProvider<HomeLeaguesViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 24);
            this.homeNewestVmProvider = new SwitchingProvider<HomeNewestViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 25);
            this.homeQuizVmProvider = new SwitchingProvider<HomeQuizViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 26);
            this.homeVmProvider = new SwitchingProvider<HomeViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 27);
            this.invitationVmProvider = new SwitchingProvider<InvitationViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 28);
            this.leaderBoardDetailVmProvider = new SwitchingProvider<LeaderBoardDetailViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 29);
            this.leaderBoardListVmProvider = new SwitchingProvider<LeaderBoardListViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 30);
            this.leagueVmProvider = new SwitchingProvider<LeagueViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 31);
            this.liveStreamVmProvider = new SwitchingProvider<LiveStreamViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 32);
            this.loginVmProvider = new SwitchingProvider<LoginViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 33);
            this.marathonLeaderBoardVmProvider = new SwitchingProvider<MarathonLeaderBoardViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 34);
            this.marathonQuizVmProvider = new SwitchingProvider<MarathonQuizViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 35);
            this.marathonVmProvider = new SwitchingProvider<MarathonViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 36);
            this.paymentHistoryVmProvider = new SwitchingProvider<PaymentHistoryViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 37);
            this.playerVmProvider = new SwitchingProvider<PlayerViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 38);
            this.predictVmProvider = new SwitchingProvider<PredictViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 39);
            this.profileVmProvider = new SwitchingProvider<ProfileViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 40);
            this.selectGatewayVmProvider = new SwitchingProvider<SelectGatewayViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 41);
            this.selectNameVmProvider = new SwitchingProvider<SelectNameViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 42);
            this.sendImageVmProvider = new SwitchingProvider<SendImageViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 43);
            // SharedVM takes id 44 like any other entry, though its simple name does not end in
            // ViewModel.
            this.sharedVmProvider = new SwitchingProvider<SharedVM>(appComponent, activityRetainedComponent, viewModelSelf, 44);
            this.shopVmProvider = new SwitchingProvider<ShopViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 45);
            this.specialOfferVmProvider = new SwitchingProvider<SpecialOfferViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 46);
            this.splashVmProvider = new SwitchingProvider<SplashViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 47);
            this.torteZaVmProvider = new SwitchingProvider<TorteZaViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 48);
            this.standingVmProvider = new SwitchingProvider<StandingViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 49);
            this.teamVmProvider = new SwitchingProvider<TeamViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 50);
            this.topAssistVmProvider = new SwitchingProvider<TopAssistViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 51);
            this.topScorerVmProvider = new SwitchingProvider<TopScorerViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 52);
            this.wildCardFeedVmProvider = new SwitchingProvider<WildCardFeedViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 53);
            this.wildCardGroupStageVmProvider = new SwitchingProvider<WildCardGroupStageViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 54);
            this.wildCardRankingVmProvider = new SwitchingProvider<WildCardRankingViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 55);
            this.wildCardRewardVmProvider = new SwitchingProvider<WildCardRewardViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 56);
            this.wildCardRulesVmProvider = new SwitchingProvider<WildCardRulesViewModel>(appComponent, activityRetainedComponent, viewModelSelf, 57);

        }

            /**
             * Builds a new immutable map on every call, keyed by fully qualified class name, with
             * this component's providers as values. Each value still builds a new ViewModel on
             * every get(). ImmutableMap.Builder.build() throws IllegalArgumentException if a key
             * was put twice, so a duplicated name fails here instead of overwriting silently.
             * builderWithExpectedSize(58) only presizes, so more or fewer entries still work.
             */
            @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap()
        {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(58);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.AddPlayerTransferViewModel", addPlayerTransferVmProvider);
            builder.put("com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel", buyCoinVmProvider);
            builder.put("com.lanlador.cleansheet.ui.chat.ChatAdminViewModel", chatAdminVmProvider);
            builder.put("com.lanlador.cleansheet.ui.chat.ChatViewModel", chatVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.cups.detail.groupstage.CupGroupStageViewModel", cupGroupStageVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutViewModel", cupKnockoutVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.cups.detail.matches.DalriRaViewModel", dalriRaVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.cups.CupsViewModel", cupsVmProvider);
            builder.put("com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardViewModel", dailyRewardVmProvider);
            builder.put("com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel", editProfileVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm.FantasyConfirmTransferViewModel", fantasyConfirmTransferVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel", fantasyCreateTeamVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel", fantasyLineupVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel", fantasyMyLeagueVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceViewModel", fantasyPerformanceVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioViewModel", zalroLioVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking.FantasyRankingViewModel", fantasyRankingVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesViewModel", fantasyRulesVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.squad.FantasySquadViewModel", fantasySquadVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel", fantasyTransferVmProvider);
            builder.put("com.lanlador.cleansheet.ui.fantasy.FantasyViewModel", fantasyVmProvider);
            builder.put("com.lanlador.cleansheet.ui.livescore.tabs.FixtureViewModel", fixtureVmProvider);
            builder.put("com.lanlador.cleansheet.ui.game_page.GamePageViewModel", gamePageVmProvider);
            builder.put("com.lanlador.cleansheet.ui.live.tabs.highlights.HighLightsViewModel", highLightsVmProvider);
            builder.put("com.lanlador.cleansheet.ui.home.leagues.HomeLeaguesViewModel", homeLeaguesVmProvider);
            builder.put("com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel", homeNewestVmProvider);
            builder.put("com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel", homeQuizVmProvider);
            builder.put("com.lanlador.cleansheet.ui.home.HomeViewModel", homeVmProvider);
            builder.put("com.lanlador.cleansheet.ui.invitation.InvitationViewModel", invitationVmProvider);
            builder.put("com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailViewModel", leaderBoardDetailVmProvider);
            builder.put("com.lanlador.cleansheet.ui.leaderboard.LeaderBoardListViewModel", leaderBoardListVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.league.LeagueViewModel", leagueVmProvider);
            builder.put("com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel", liveStreamVmProvider);
            builder.put("com.lanlador.cleansheet.ui.login.LoginViewModel", loginVmProvider);
            builder.put("com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderBoardViewModel", marathonLeaderBoardVmProvider);
            builder.put("com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizViewModel", marathonQuizVmProvider);
            builder.put("com.lanlador.cleansheet.ui.marathon.MarathonViewModel", marathonVmProvider);
            builder.put("com.lanlador.cleansheet.ui.shop.history.PaymentHistoryViewModel", paymentHistoryVmProvider);
            builder.put("com.lanlador.cleansheet.ui.player.PlayerViewModel", playerVmProvider);
            builder.put("com.lanlador.cleansheet.ui.predict.PredictViewModel", predictVmProvider);
            builder.put("com.lanlador.cleansheet.ui.profile.ProfileViewModel", profileVmProvider);
            builder.put("com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel", selectGatewayVmProvider);
            builder.put("com.lanlador.cleansheet.ui.select_name.SelectNameViewModel", selectNameVmProvider);
            builder.put("com.lanlador.cleansheet.ui.chat.SendImageViewModel", sendImageVmProvider);
            builder.put("com.lanlador.cleansheet.ui.SharedVM", sharedVmProvider);
            builder.put("com.lanlador.cleansheet.ui.shop.ShopViewModel", shopVmProvider);
            builder.put("com.lanlador.cleansheet.ui.shop.tabs.special.SpecialOfferViewModel", specialOfferVmProvider);
            builder.put("com.lanlador.cleansheet.ui.splash.SplashViewModel", splashVmProvider);
            builder.put("com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel", torteZaVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.league.detail.standing.StandingViewModel", standingVmProvider);
            builder.put("com.lanlador.cleansheet.ui.team.TeamViewModel", teamVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.league.detail.top_assist.TopAssistViewModel", topAssistVmProvider);
            builder.put("com.lanlador.cleansheet.ui.tables.league.detail.top_scorer.TopScorerViewModel", topScorerVmProvider);
            builder.put("com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedViewModel", wildCardFeedVmProvider);
            builder.put("com.lanlador.cleansheet.ui.wild_card.group_stage.WildCardGroupStageViewModel", wildCardGroupStageVmProvider);
            builder.put("com.lanlador.cleansheet.ui.wild_card.ranking.WildCardRankingViewModel", wildCardRankingVmProvider);
            builder.put("com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardViewModel", wildCardRewardVmProvider);
            builder.put("com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesViewModel", wildCardRulesVmProvider);
            // Iteration order of the returned map follows the put order above, since Guava's
            // ImmutableMap keeps insertion order.
            return builder.build();
        }

        /**
         * Works like the root SwitchingProvider but for ViewModels and without DoubleCheck. It
         * reads the root's cached repository fields at get() time, so repositories are built on
         * demand by the first ViewModel that needs them.
         */
        public static final class SwitchingProvider<T> implements Provider<T>
        {

            public final DaggerAppComponent appComponent;
            public final int id;

            public SwitchingProvider(DaggerAppComponent componentParam, ActivityRetainedComponentImpl activityRetainedComponentParam, ViewModelCImpl viewModelCImplParam, int idParam)
            {
                this.appComponent = componentParam;
                this.id = idParam;
            }

                @Override
            public T get()
            {
                // Each case passes cached repositories, so two ViewModels from the same case are
                // distinct objects that share the same repository instances. For example, id 22
                // calls homeService.get() (StatsRepository, which on first use builds
                // PlayerStatsApi and GlobalRepository), then leagueApiService, profileRepository
                // and liveRepository, and wraps them in a new GamePageViewModel.
                switch (id)
                {
                    case 0:
                        return (T) new AddPlayerTransferViewModel(appComponent.userRepository.get());

                    case 1:
                        return (T) new BuyCoinViewModel(appComponent.shopRepository.get());

                    case 2:
                        return (T) new ChatAdminViewModel(appComponent.leagueRepository.get());

                    case 3:
                        // ChatViewModel receives ChatRepository and the LoginRepository held in
                        // chatService.
                        return (T) new ChatViewModel(appComponent.chatRepository.get(), appComponent.chatService.get());

                    case 4:
                        return (T) new CupGroupStageViewModel(appComponent.cupRepository.get());

                    case 5:
                        // leagueApiService here is FixtureRepository. The CupKnockout, DalriRa,
                        // ZalroLio, Fixture, GamePage, Team and WildCardFeed ViewModels all
                        // receive this same instance.
                        return (T) new CupKnockoutViewModel(appComponent.leagueApiService.get());

                    case 6:
                        return (T) new DalriRaViewModel(appComponent.leagueApiService.get());

                    case 7:
                        // CupsViewModel combines WildCardRepository, from cupRepository, with
                        // FavoriteCompetitionsRepository, from predictRepository.
                        return (T) new CupsViewModel(appComponent.cupRepository.get(), appComponent.predictRepository.get());

                    case 8:
                        return (T) new DailyRewardViewModel(appComponent.homeRepository.get());

                    case 9:
                        return (T) new EditProfileViewModel(appComponent.chatService.get());

                    case 10:
                        return (T) new FantasyConfirmTransferViewModel(appComponent.userRepository.get());

                    case 11:
                        return (T) new FantasyCreateTeamViewModel(appComponent.userRepository.get());

                    case 12:
                        // Among the cases built on FantasyRepository, this is the only one that
                        // also gets ShopRepository.
                        return (T) new FantasyLineupViewModel(appComponent.userRepository.get(), appComponent.shopRepository.get());

                    case 13:
                        return (T) new FantasyMyLeagueViewModel(appComponent.userRepository.get());

                    case 14:
                        return (T) new FantasyPerformanceViewModel(appComponent.userRepository.get());

                    case 15:
                        // ZalroLioViewModel pairs FantasyRepository with FixtureRepository.
                        return (T) new ZalroLioViewModel(appComponent.userRepository.get(), appComponent.leagueApiService.get());

                    case 16:
                        return (T) new FantasyRankingViewModel(appComponent.userRepository.get());

                    case 17:
                        return (T) new FantasyRulesViewModel(appComponent.userRepository.get());

                    case 18:
                        return (T) new FantasySquadViewModel(appComponent.userRepository.get());

                    case 19:
                        return (T) new FantasyTransferViewModel(appComponent.userRepository.get());

                    case 20:
                        return (T) new FantasyViewModel(appComponent.userRepository.get());

                    case 21:
                        return (T) new FixtureViewModel(appComponent.leagueApiService.get());

                    case 22:
                        return (T) new GamePageViewModel(appComponent.homeService.get(), appComponent.leagueApiService.get(), appComponent.profileRepository.get(), appComponent.liveRepository.get());

                    case 23:
                        return (T) new HighLightsViewModel(appComponent.liveRepository.get());

                    case 24:
                        // HomeLeaguesViewModel and LeaderBoardListViewModel (case 30) take the
                        // same pair: RepositoryHolder and ShopRepository.
                        return (T) new HomeLeaguesViewModel(appComponent.leaderboardRepository.get(), appComponent.shopRepository.get());

                    case 25:
                        // HomeNewestViewModel reads both HomeRepository and MarathonRepository.
                        return (T) new HomeNewestViewModel(appComponent.homeRepository.get(), appComponent.marathonRepository.get());

                    case 26:
                        return (T) new HomeQuizViewModel(appComponent.homeRepository.get());

                    case 27:
                        return (T) new HomeViewModel(appComponent.homeRepository.get());

                    case 28:
                        return (T) new InvitationViewModel(appComponent.invitationRepository.get());

                    case 29:
                        return (T) new LeaderBoardDetailViewModel(appComponent.leaderboardRepository.get());

                    case 30:
                        return (T) new LeaderBoardListViewModel(appComponent.leaderboardRepository.get(), appComponent.shopRepository.get());

                    case 31:
                        return (T) new LeagueViewModel(appComponent.predictRepository.get());

                    case 32:
                        return (T) new LiveStreamViewModel(appComponent.liveRepository.get());

                    case 33:
                        // LoginViewModel, EditProfileViewModel and SelectNameViewModel each take
                        // only the LoginRepository from chatService.
                        return (T) new LoginViewModel(appComponent.chatService.get());

                    case 34:
                        return (T) new MarathonLeaderBoardViewModel(appComponent.marathonRepository.get());

                    case 35:
                        return (T) new MarathonQuizViewModel(appComponent.marathonRepository.get());

                    case 36:
                        return (T) new MarathonViewModel(appComponent.marathonRepository.get());

                    case 37:
                        return (T) new PaymentHistoryViewModel(appComponent.shopRepository.get());

                    case 38:
                        return (T) new PlayerViewModel(appComponent.homeService.get());

                    case 39:
                        return (T) new PredictViewModel(appComponent.profileRepository.get());

                    case 40:
                        return (T) new ProfileViewModel(appComponent.profileRepository.get());

                    case 41:
                        return (T) new SelectGatewayViewModel(appComponent.shopRepository.get());

                    case 42:
                        return (T) new SelectNameViewModel(appComponent.chatService.get());

                    case 43:
                        return (T) new SendImageViewModel(appComponent.chatRepository.get());

                    case 44:
                        // SharedVM takes four repositories: LoginRepository, GlobalRepository,
                        // ShopRepository and PredictionRepository. A first call here can build the
                        // shared Gson, OkHttpClient, AuthInterceptor and AdManager along the way.
                        return (T) new SharedVM(appComponent.chatService.get(), appComponent.fixtureRepository.get(), appComponent.shopRepository.get(), appComponent.profileRepository.get());

                    case 45:
                        // ShopViewModel combines ShopRepository with RedeemRepository, the same
                        // RedeemRepository that InvitationViewModel receives in case 28.
                        return (T) new ShopViewModel(appComponent.shopRepository.get(), appComponent.invitationRepository.get());

                    case 46:
                        return (T) new SpecialOfferViewModel(appComponent.shopRepository.get());

                    case 47:
                        // SplashViewModel takes no dependencies, so this case touches no other
                        // binding.
                        return (T) new SplashViewModel();

                    case 48:
                        return (T) new TorteZaViewModel(appComponent.liveRepository.get());

                    case 49:
                        return (T) new StandingViewModel(appComponent.predictRepository.get());

                    case 50:
                        // TeamViewModel receives the same four repositories, in the same order, as
                        // GamePageViewModel in case 22.
                        return (T) new TeamViewModel(appComponent.homeService.get(), appComponent.leagueApiService.get(), appComponent.profileRepository.get(), appComponent.liveRepository.get());

                    case 51:
                        return (T) new TopAssistViewModel(appComponent.predictRepository.get());

                    case 52:
                        return (T) new TopScorerViewModel(appComponent.predictRepository.get());

                    case 53:
                        // Among the cases built on WildCardRepository, only this one also gets
                        // FixtureRepository. Cases 54 to 57 take WildCardRepository alone.
                        return (T) new WildCardFeedViewModel(appComponent.cupRepository.get(), appComponent.leagueApiService.get());

                    case 54:
                        return (T) new WildCardGroupStageViewModel(appComponent.cupRepository.get());

                    case 55:
                        return (T) new WildCardRankingViewModel(appComponent.cupRepository.get());

                    case 56:
                        return (T) new WildCardRewardViewModel(appComponent.cupRepository.get());

                    case 57:
                        return (T) new WildCardRulesViewModel(appComponent.cupRepository.get());

                    default:
                        // An id outside 0 to 57 throws AssertionError carrying the id.
                        throw new AssertionError(id);
                }
            }

        }

    }

}
