package app.dispatch2;

import am.q_2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.text.f_2;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import cd.h_2;

import com.adivery.sdk.NativeAd;
import com.adivery.sdk.b1_2;
import com.adivery.sdk.c0_2;
import com.adivery.sdk.j_2;
import com.adivery.sdk.l0_2;
import com.adivery.sdk.m0_2;
import com.adivery.sdk.n0_2;
import com.adivery.sdk.networks.adivery.AdActivity;
import com.adivery.sdk.o0_2;
import com.foothub.android.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.i_2;
import com.google.android.exoplayer2.source.m_2;
import com.google.android.exoplayer2.source.n_2;
import com.lanlador.cleansheet.data.model.enums.BribeTixEnum;
import com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel;

import d7.r_2;
import d7.s_2;

import f5.a0_2;
import f5.e1_2;
import f5.v0_2;

import i5.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import util.ViewUtils;

import api.ApiResponseModel;

import app.bribetix.BribeTixDataModel;

import app.quiz.home.HomeQuizFragment;
import app.quiz.home.QuizSectionController;

import app.quiz.QuizDataModel;

import app.ui.bribetix.BribeTixAdapter;
import app.ui.bribetix.BribeTixClickHandler;
import app.ui.bribetix.BribeTixFragment;

import standing.ItemClickFunction;
import standing.StandingAdapter;
import standing.StandingFragment;

import l5.v_2;

import pb.p_2;

import x5.e_2;

/**
 * Runs one of many deferred actions, chosen by kind; first and second hold the two values captured
 * by the matching constructor, and run() casts them back by the same kind.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable(q_2 action, Runnable runnable) {
        this.kind = 1;

        this.first = action;
        this.second = runnable;
    }

    public DispatchRunnable(b1_2 adCallback, Context context) {
        this.kind = 7;

        this.first = adCallback;
        this.second = context;
    }

    public DispatchRunnable(j_2 adHandler, View view) {
        this.kind = 2;

        this.first = adHandler;
        this.second = view;
    }

    public DispatchRunnable(l0_2 adHandler, String text) {
        this.kind = 3;

        this.second = adHandler;
        this.first = text;
    }

    public DispatchRunnable(m0_2 adHandler, View view) {
        this.kind = 4;

        this.first = adHandler;
        this.second = view;
    }

    public DispatchRunnable(m0_2 adHandler, String text) {
        this.kind = 5;

        this.second = adHandler;
        this.first = text;
    }

    public DispatchRunnable(n0_2 adHandler, String text) {
        this.kind = 6;

        this.second = adHandler;
        this.first = text;
    }

    public DispatchRunnable(o0_2 adHandler, NativeAd nativeAd) {
        this.kind = 8;

        this.first = adHandler;
        this.second = nativeAd;
    }

    public DispatchRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.kind = 9;

        this.first = jobInfoSchedulerService;
        this.second = jobParameters;
    }

    public DispatchRunnable(com.google.android.exoplayer2.audio.a_2.a_3 dispatcher, Exception exception) {
        this.kind = 11;

        this.first = dispatcher;
        this.second = exception;
    }

    public DispatchRunnable(com.google.android.exoplayer2.source.hls.playlist.a_2.a_3 playlistBundle, Uri uri) {
        this.kind = 15;

        this.first = playlistBundle;
        this.second = uri;
    }

    public DispatchRunnable(m_2 mediaPeriod, v_2 seekMap) {
        this.kind = 13;

        this.first = mediaPeriod;
        this.second = seekMap;
    }

    public DispatchRunnable(r_2.a_2 dispatcher, s_2 payload) {
        this.kind = 16;

        this.first = dispatcher;
        this.second = payload;
    }

    public DispatchRunnable(r_2.a_2 dispatcher, d_2 counters) {
        this.kind = 18;

        this.first = dispatcher;
        this.second = counters;
    }

    public DispatchRunnable(r_2.a_2 dispatcher, String text) {
        this.kind = 17;

        this.second = dispatcher;
        this.first = text;
    }

    public DispatchRunnable(a0_2 player, f5.c0_2.d_2 update) {
        this.kind = 10;

        this.first = player;
        this.second = update;
    }

    public DispatchRunnable(String text, Violation violation) {
        this.kind = 0;

        this.first = text;
        this.second = violation;
    }

    public DispatchRunnable(Map.Entry entry, kc.a_2 event) {
        this.kind = 20;

        this.first = entry;
        this.second = event;
    }

    public DispatchRunnable(BribeTixFragment bribeTixFragment, ApiResponseModel apiResponseModel) {
        this.kind = 23;

        this.first = bribeTixFragment;
        this.second = apiResponseModel;
    }

    public DispatchRunnable(HomeQuizFragment homeQuizFragment, QuizDataModel quizDataModel) {
        this.kind = 22;

        this.first = homeQuizFragment;
        this.second = quizDataModel;
    }

    public DispatchRunnable(pb.q_2 holder, dd.b_2 provider) {
        this.kind = 19;

        this.first = holder;
        this.second = provider;
    }

    public DispatchRunnable(StandingFragment standingFragment, List list) {
        this.kind = 24;

        this.first = standingFragment;
        this.second = list;
    }

    public DispatchRunnable(e_2 handler, Runnable runnable) {
        this.kind = 12;

        this.first = handler;
        this.second = runnable;
    }

    public DispatchRunnable(yc.j_2.b_2 queuedTask, h_2 taskResult) {
        this.kind = 21;

        this.first = queuedTask;
        this.second = taskResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int sizePx;
        boolean noDuration = false;
        // flag is shared by two cases with different meanings: a discontinuity in case 10 and the
        // skip marker for one item in case 23.
        int flag = 1;
        // -9223372036854775807 is Long.MIN_VALUE + 1, used as the position whenever none is
        // derived below.
        long positionMs = -9223372036854775807L;
        switch (this.kind) {
            case 0:
                String text = (String) this.first;
                Violation violation = (Violation) this.second;
                h6.b_2.f(violation, "$violation");
                h6.b_2.m("Policy violation with PENALTY_DEATH in ", text);
                // The violation is rethrown on whatever thread runs this, so the thread ends with
                // it instead of returning.
                throw violation;
            case 1:
                c0_2.a((q_2) this.first, (Runnable) this.second);
                return;
            case 2:
                j_2.a((j_2) this.first, (View) this.second);
                return;
            case 3:
                l0_2.a((l0_2) this.second, (String) this.first);
                return;
            case 4:
                m0_2.a((m0_2) this.first, (View) this.second);
                return;
            case 5:
                m0_2.b((m0_2) this.second, (String) this.first);
                return;
            case 6:
                n0_2.b((n0_2) this.second, (String) this.first);
                return;
            case 7:
                AdActivity.a_2.a((b1_2) this.first, (Context) this.second);
                return;
            case 8:
                o0_2.a((o0_2) this.first, (NativeAd) this.second);
                return;
            case 9:
                JobService jobService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int schedulerValue = JobInfoSchedulerService.a;
                // Passing false tells the job scheduler that this job is done and needs no
                // reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            case 10:
                a0_2 player = (a0_2) this.first;
                f5.c0_2.d_2 update = (f5.c0_2.d_2) this.second;
                // The update counts as c pending operations; the state below is applied only when
                // this subtraction brings u to exactly zero.
                int pendingAcks = player.u - update.c;
                player.u = pendingAcks;
                if (update.d) {
                    player.v = update.e;
                    player.w = true;
                }
                if (update.f) {
                    player.x = update.g;
                }
                // Updates that arrive while other operations are still pending only adjust u, v
                // and x and are otherwise dropped.
                if (pendingAcks == 0) {
                    e1_2 timeline = update.b.a;
                    // Going from a non-empty to an empty timeline resets C to -1 and D to 0.
                    if (!player.B.a.q() && timeline.q()) {
                        player.C = -1;
                        player.D = 0L;
                    }
                    if (!timeline.q()) {
                        List timelines = Arrays.asList(((v0_2) timeline).i);
                        // Each entry of player.l is paired by index with one timeline of the new
                        // timeline, so both lists must have the same size.
                        com.google.android.exoplayer2.util.a_2.d(timelines.size() == player.l.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            player.l.get(index).b = (e1_2) timelines.get(index);
                        }
                    }
                    if (player.w) {
                        // flag starts at 1 and drops to 0 only when both the period id and the
                        // position match the current state, so only a real change is reported as a
                        // discontinuity.
                        if (update.b.b.equals(player.B.b) && update.b.d == player.B.s) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            if (timeline.q() || update.b.b.a()) {
                                positionMs = update.b.d;
                            } else {
                                f5.o0_2 info = update.b;
                                positionMs = player.a0(timeline, info.b, info.d);
                            }
                        }
                    } else {
                        // Without w set, no position is derived and e0 is told there is no
                        // discontinuity.
                        flag = 0;
                        player.w = false;
                        player.e0(update.b, 1, player.x, false, flag != 0, player.v, positionMs, -1);
                        return;
                    }
                    player.w = false;
                    player.e0(update.b, 1, player.x, false, flag != 0, player.v, positionMs, -1);
                    return;
                }
                return;
            case 11:
                com.google.android.exoplayer2.audio.a_2.a_3 audioDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.first;
                Exception exception = (Exception) this.second;
                com.google.android.exoplayer2.audio.a_2 audioListener = audioDispatcher.b;
                int audioSdk = c7.c0_2.a;
                audioListener.V(exception);
                return;
            case 12:
                e_2 handler = (e_2) this.first;
                Runnable runnable = (Runnable) this.second;
                synchronized (handler.a) {
                    // Once l is set, every later call is ignored, including the counting.
                    if (!handler.l) {
                        e_2 lockedHandler = (e_2) this.first;
                        // k counts calls still owed; the runnable runs only on the call that takes
                        // k from 1 to 0. With k = 2 the first call leaves 1 and does nothing, the
                        // second runs it, and a third drops k to -1 and reports an
                        // IllegalStateException.
                        long remaining = lockedHandler.k - 1;
                        lockedHandler.k = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                lockedHandler.c(new IllegalStateException());
                            } else {
                                lockedHandler.a();
                                try {
                                    // Any failure inside the runnable goes to c(); exceptions that
                                    // are not IllegalStateException are wrapped in one first.
                                    runnable.run();
                                } catch (IllegalStateException e) {
                                    ((e_2) this.first).c(e);
                                } catch (Exception ex) {
                                    ((e_2) this.first).c(new IllegalStateException(ex));
                                }
                            }
                        }
                    }
                }
                return;
            case 13:
                m_2 mediaPeriod = (m_2) this.first;
                v_2 seekMap = (v_2) this.second;
                // The given seek map is used only when r is null; otherwise a map with an unset
                // duration and start 0 takes its place.
                mediaPeriod.y = mediaPeriod.r == null ? seekMap : new v_2.b_2(-9223372036854775807L, 0L);
                mediaPeriod.S = seekMap.j();
                // The period is flagged T only when Y is -1 and the seek map reports an unset
                // duration; U becomes 7 in that case and 1 otherwise.
                if (mediaPeriod.Y == -1 && seekMap.j() == -9223372036854775807L) {
                    noDuration = true;
                }
                mediaPeriod.T = noDuration;
                mediaPeriod.U = noDuration ? 7 : 1;
                m_2.b_2 periodListener = mediaPeriod.g;
                long durationUs = mediaPeriod.S;
                boolean seekable = seekMap.f();
                boolean live = mediaPeriod.T;
                ((n_2) periodListener).z(durationUs, seekable, live);
                // z() is called only when v is not set.
                if (!mediaPeriod.v) {
                    mediaPeriod.z();
                    return;
                }
                return;
            case 14:
                f_2.a(this.first);
                AdsMediaSource.b_2 adsListener = (AdsMediaSource.b_2) this.second;
                i_2.a_2 defaultId = AdsMediaSource.j;
                throw null;
            case 15:
                com.google.android.exoplayer2.source.hls.playlist.a_2.a_3 playlistBundle = (com.google.android.exoplayer2.source.hls.playlist.a_2.a_3) this.first;
                Uri uri = (Uri) this.second;
                // i is cleared before b(uri) is called with the URI.
                playlistBundle.i = false;
                playlistBundle.b(uri);
                return;
            case 16:
                r_2.a_2 videoDispatcher = (r_2.a_2) this.first;
                s_2 payload = (s_2) this.second;
                r_2 videoListener = videoDispatcher.b;
                int videoSdk = c7.c0_2.a;
                videoListener.b(payload);
                return;
            case 17:
                r_2.a_2 labelDispatcher = (r_2.a_2) this.second;
                String label = (String) this.first;
                r_2 labelListener = labelDispatcher.b;
                int labelSdk = c7.c0_2.a;
                labelListener.i(label);
                return;
            case 18:
                r_2.a_2 countersDispatcher = (r_2.a_2) this.first;
                d_2 counters = (d_2) this.second;
                r_2 countersListener = countersDispatcher.b;
                int countersSdk = c7.c0_2.a;
                countersListener.r(counters);
                return;
            case 19:
                pb.q_2 holder = (pb.q_2) this.first;
                dd.b_2 provider = (dd.b_2) this.second;
                int componentValue = pb.j_2.g;
                // provide() is allowed once: b must still hold the p_2.a value. A second call
                // finds the provider already stored and throws.
                if (holder.b == p_2.a) {
                    dd.a_2.a_3 deferredHandler;
                    // The swap happens under the holder's lock so only one caller takes the
                    // pending handler; that handler is then called outside the lock.
                    synchronized (holder) {
                        deferredHandler = holder.a;
                        holder.a = null;
                        holder.b = provider;
                    }
                    deferredHandler.c(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 20:
                Map.Entry entry = (Map.Entry) this.first;
                ((kc.b_2) entry.getKey()).a((kc.a_2) this.second);
                return;
            case 21:
                yc.j_2.b_2 queuedTask = (yc.j_2.b_2) this.first;
                h_2 taskResult = (h_2) this.second;
                BlockingQueue<Runnable> blockingQueue = yc.j_2.e;
                Objects.requireNonNull(queuedTask);
                throw null;
            case 22:
                HomeQuizFragment homeQuizFragment = (HomeQuizFragment) this.first;
                final QuizDataModel quizDataModel = (QuizDataModel) this.second;
                int noSelection = HomeQuizFragment.NO_SELECTION;
                h6.b_2.f(homeQuizFragment, "this$0");
                h6.b_2.f(quizDataModel, "$quizDataModel");
                // Nothing is added when Y is null.
                if (homeQuizFragment.Y != null) {
                    final QuizSectionController quizSectionController = new QuizSectionController(quizDataModel, homeQuizFragment, (HomeQuizViewModel) homeQuizFragment.viewModelLazy.getValue());
                    final View view = quizSectionController.rootView;
                    // The controller is stored before its view is attached, so it is tracked even
                    // if adding the view fails.
                    homeQuizFragment.itemControllers.add(quizSectionController);
                    ((LinearLayout) homeQuizFragment.findCachedView(R.id.layoutRoot)).addView(view, new LinearLayout.LayoutParams(-1, -2));
                    View spacer = new View(homeQuizFragment.p0());
                    ((LinearLayout) homeQuizFragment.findCachedView(R.id.layoutRoot)).addView(spacer, new LinearLayout.LayoutParams(-1, 50));
                    return;
                }
                return;
            case 23:
                BribeTixFragment bribeTixFragment = (BribeTixFragment) this.first;
                ApiResponseModel apiResponseModel = (ApiResponseModel) this.second;
                h6.b_2.f(bribeTixFragment, "this$0");
                h6.b_2.f(apiResponseModel, "$it");
                View findViewById = bribeTixFragment.findCachedView(R.id.recycleView);
                RecyclerView recyclerView = (RecyclerView) findViewById;
                // When the list view is not found, the data is dropped and no adapter is set.
                if (recyclerView != null) {
                    Context context = bribeTixFragment.p0();
                    Iterable iterable = (Iterable) apiResponseModel.getData();
                    Collection arrayList = new ArrayList();
                    Iterator it = iterable.iterator();
                    // keep only items that carry a free coin type
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((BribeTixDataModel) next).getBribeTixEnum() != BribeTixEnum.NONE) {
                            // flag 0 marks the current item to keep; NONE items leave it at 1 and
                            // are skipped.
                            flag = 0;
                        }
                        if (!(flag != 0)) {
                            arrayList.add(next);
                        }
                        // Reset so each item starts as excluded; empty data gives an empty
                        // adapter.
                        flag = 1;
                    }
                    BribeTixClickHandler bribeTixClickHandler = new BribeTixClickHandler(bribeTixFragment);
                    // 32 dp converted to pixels for the current screen density.
                    sizePx = ViewUtils.dpToPx(32);
                    recyclerView.setAdapter(new BribeTixAdapter(context, (List) arrayList, bribeTixClickHandler, sizePx));
                    return;
                }
                return;
            default:
                final StandingFragment standingFragment = (StandingFragment) this.first;
                final List list = (List) this.second;
                h6.b_2.f(standingFragment, "this$0");
                h6.b_2.f(list, "$it");
                View standingView = standingFragment.findCachedView(R.id.recycleView);
                RecyclerView standingRecycler = (RecyclerView) standingView;
                // As in the free coin case, a missing list view means the standings are not shown.
                if (standingRecycler != null) {
                    Context standingContext = standingFragment.p0();
                    standingRecycler.setAdapter(new StandingAdapter(standingContext, list, standingFragment.configs, new ItemClickFunction(standingFragment)));
                    return;
                }
                return;
        }
    }
}
