/*
 * Routes many unrelated callbacks through one final class: each constructor stores its argument in
 * target and fixes kind to a distinct number, and every interface method casts target back to the
 * type it expects. Methods shared by several kinds (apply, compute, flush, release, test) switch
 * on kind and handle their last kind in the default branch, while the remaining methods assume a
 * single kind without checking. The work done here includes posting a gzip-compressed JSON batch
 * over HTTP and mapping the outcome to a response, grouping cursor rows into sets by id, failing a
 * pending task, checking cache expiry and trigger matches, logging message impressions, and
 * returning decoder buffers to their free pools. Both fields are final, so an instance never
 * changes role, and calling a method meant for another kind fails with a ClassCastException on the
 * cast.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import backend.CctBackend;

import callbacks.PairCallback;

import campaigns.Campaign;

import captions.CaptionDecoder;

import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.b1_2;
import com.adivery.sdk.f_2$a;
import com.adivery.sdk.j0_2;
import com.adivery.sdk.k_2;
import com.adivery.sdk.p2_2;
import com.adivery.sdk.q2_2;
import com.adivery.sdk.s2_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.encoders.EncodingException;

import context.TransportContext;

import decoder.BaseDecoder;
import decoder.OutputBuffer;

import diagnostics.Logger;

import encoder.DataEncoder;

import encoding.Encoding;

import eventstore.EventStore;
import eventstore.SchemaManager;
import eventstore.StoreCleaner;
import eventstore.StoreReader;

import extractor.SeekMapper;
import extractor.Seeker;
import extractor.TrackReader;

import flow.Flow;

import functions.Action;
import functions.Function;
import functions.Predicate;

import inject.Deferred;
import inject.Provider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jsonencoder.JsonDataEncoder;

import logging.Logging;

import message.BannerMessage;
import message.CardMessage;
import message.ImageOnlyMessage;
import message.Message;
import message.ModalMessage;

import messaging.CampaignCacheClient;
import messaging.CampaignLoader;
import messaging.CampaignRequest;
import messaging.DisplayCallbacks;
import messaging.FixtureDataSource;
import messaging.ListenerRegistry;
import messaging.MetricsLogger;

import model.LogBatch;
import model.LogResponse;
import model.ResponseParser;

import navigation.NavController;

import player.AnalyticsCollector;
import player.Format;
import player.PlayerImpl;
import player.PlayerInternal;

import proto.CachedCampaigns;

import reactive.Completable;

import reporting.ExecutorUtils;
import reporting.ReportResult;
import reporting.ReportSender;

import reports.ReportPersistence;
import reports.SessionFileFilter;

import retry.Retries;

import runnables.ListenerTask;

import scheduling.WorkInitializer;

import sync.SynchronizationGuard;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

import text.TextDecoder;
import text.TextOutputBuffer;

import triggers.Trigger;

import util.Consumer;
import util.FlagSet;
import util.ListenerSet;

/**
 * One callback object for many callback interfaces; {@code kind} selects which target
 * {@code target} holds and what each callback does with it.
 */
public final class TaskDispatcher
        implements Flow.Callback,
        q2_2,
        p2_2,
        s2_2,
        Retries.Function,
        SynchronizationGuard.CriticalSection,
        EventStore.Producer,
        EventStore.Function,
        ListenerSet.IterationFinishedEvent,
        PlayerInternal.UpdateListener,
        Consumer,
        Seeker.TimeConverter,
        MediaCodecUtil.f_2,
        com.google.android.exoplayer2.source.l_2.a_2,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2,
        OutputBuffer.Owner,
        Continuation,
        Predicate,
        Action,
        Function,
        Deferred.DeferredHandler {
    /**
     * Chooses the branch in the switching methods; set once by the constructor, with values 0 to
     * 29, one per constructor.
     */
    public final int kind;
    /**
     * The object every callback acts on; its runtime type must match the type implied by kind, or
     * the casts in the methods throw.
     */
    public final Object target;

    /**
     * The kind comes from overload resolution on the argument's static type, so the declared type
     * decides the kind; a bare null literal matches several unrelated overloads, such as String
     * and Map, and does not compile.
     */
    public TaskDispatcher(Format target) {
        kind = 16;
        this.target = target;
    }

    public TaskDispatcher(CctBackend target) {
        kind = 5;
        this.target = target;
    }

    public TaskDispatcher(k_2 target) {
        kind = 1;
        this.target = target;
    }

    public TaskDispatcher(StoreReader target) {
        kind = 7;
        this.target = target;
    }

    public TaskDispatcher(StoreCleaner target) {
        kind = 6;
        this.target = target;
    }

    public TaskDispatcher(TextDecoder target) {
        kind = 19;
        this.target = target;
    }

    public TaskDispatcher(NavController target) {
        kind = 0;
        this.target = target;
    }

    public TaskDispatcher(TaskCompletionSource target) {
        kind = 25;
        this.target = target;
    }

    public TaskDispatcher(TrackReader target) {
        kind = 17;
        this.target = target;
    }

    public TaskDispatcher(SchemaManager target) {
        kind = 9;
        this.target = target;
    }

    public TaskDispatcher(AnalyticsCollector target) {
        kind = 12;
        this.target = target;
    }

    public TaskDispatcher(Task target) {
        kind = 27;
        this.target = target;
    }

    public TaskDispatcher(j0_2 target) {
        kind = 3;
        this.target = target;
    }

    public TaskDispatcher(AdiveryNativeCallback target) {
        kind = 4;
        this.target = target;
    }

    public TaskDispatcher(String target) {
        kind = 26;
        this.target = target;
    }

    public TaskDispatcher(DisplayCallbacks target) {
        kind = 24;
        this.target = target;
    }

    public TaskDispatcher(PlayerImpl target) {
        kind = 13;
        this.target = target;
    }

    public TaskDispatcher(com.google.android.exoplayer2.source.rtsp.e_2.c_2 target) {
        kind = 18;
        this.target = target;
    }

    public TaskDispatcher(CountDownLatch target) {
        kind = 22;
        this.target = target;
    }

    public TaskDispatcher(Map target) {
        kind = 11;
        this.target = target;
    }

    public TaskDispatcher(com.adivery.sdk.f_2 target) {
        kind = 2;
        this.target = target;
    }

    public TaskDispatcher(SQLiteDatabase target) {
        kind = 10;
        this.target = target;
    }

    public TaskDispatcher(ReportSender target) {
        kind = 21;
        this.target = target;
    }

    public TaskDispatcher(CampaignLoader target) {
        kind = 29;
        this.target = target;
    }

    public TaskDispatcher(CampaignCacheClient target) {
        kind = 23;
        this.target = target;
    }

    public TaskDispatcher(Exception target) {
        kind = 14;
        this.target = target;
    }

    public TaskDispatcher(FixtureDataSource target) {
        kind = 28;
        this.target = target;
    }

    public TaskDispatcher(WorkInitializer target) {
        kind = 8;
        this.target = target;
    }

    public TaskDispatcher(CaptionDecoder target) {
        kind = 20;
        this.target = target;
    }

    public TaskDispatcher(SeekMapper target) {
        kind = 15;
        this.target = target;
    }

    /**
     * Serves kinds 5, 11 and 25, and treats every other kind as the campaign loader of kind 29, so
     * calling it on an unrelated kind fails on the cast in the default branch.
     */
    @Override
    public Object apply(Object o) {
        // The whole switch sits in one try so that checked exceptions, such as IOException from
        // the HTTP calls, leave apply unchanged through rethrow instead of being wrapped.
        try {
            switch (kind) {
                // The request supplies the target URL, an optional API key and the log batch, and
                // the backend supplies the encoder and the read timeout.
                case 5: {
                    CctBackend target5 = (CctBackend) target;
                    CctBackend.Request request = (CctBackend.Request) o;
                    Objects.requireNonNull(target5);
                    Logging.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(target5.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // code below, which returns the Location URL to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // These headers announce a gzip-compressed JSON body, and Accept-Encoding asks
                    // for a gzip reply, which is unwrapped further down when the server sets
                    // Content-Encoding to gzip.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries a key, and is omitted
                    // when the key is null.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Connection failures answer 500, encoding and other I/O failures answer 400.
                    connectFailed: {
                        // Leaving this block by break skips the success paths and ends in the 400
                        // response below.
                        requestFailed: {
                            OutputStream outputStream;
                            Throwable failure;
                            Exception ioError;
                            IOException connectError;
                            // Leaving this block means failure holds the throwable to rethrow,
                            // after the raw output stream has been closed.
                            writeFailed: {
                                OutputStream stream;
                                try {
                                    // Opening the output stream connects to the server, so an
                                    // unreachable or unknown host is caught here and mapped to
                                    // 500.
                                    outputStream = connection.getOutputStream();
                                    try {
                                        stream = new GZIPOutputStream(outputStream);
                                    } catch (Throwable t) {
                                        failure = t;
                                        break writeFailed;
                                    }
                                } catch (ConnectException | UnknownHostException e) {
                                    connectError = e;
                                    break connectFailed;
                                } catch (EncodingException | IOException e) {
                                    ioError = e;
                                    break requestFailed;
                                }
                                // This follows the try-with-resources pattern: if encoding fails,
                                // the gzip stream is closed, any close error is attached to the
                                // original as suppressed, and the original is then stored in
                                // failure.
                                try {
                                    DataEncoder dataEncoder = target5.encoder;
                                    LogBatch batch = request.batch;
                                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                                    ((JsonDataEncoder) dataEncoder).encode(batch, writer);
                                } catch (Throwable t) {
                                    try {
                                        stream.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            t.addSuppressed(closeError);
                                        } catch (Throwable suppressError) {
                                            failure = suppressError;
                                            break writeFailed;
                                        }
                                    }
                                    // Throwing and then catching at once moves the original
                                    // throwable into failure, so it can leave through writeFailed
                                    // like the other errors.
                                    try {
                                        throw t;
                                    } catch (Throwable rethrown) {
                                        failure = rethrown;
                                        break writeFailed;
                                    }
                                }
                                // Closing the gzip stream finishes the compressed data and writes
                                // the gzip trailer, and this has to happen before the response
                                // code is read, or the server would receive an incomplete body.
                                try {
                                    stream.close();
                                } catch (Throwable t) {
                                    failure = t;
                                    break writeFailed;
                                }
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (ConnectException | UnknownHostException e) {
                                        connectError = e;
                                        break connectFailed;
                                    } catch (EncodingException | IOException e) {
                                        ioError = e;
                                        break requestFailed;
                                    }
                                }
                                // Reading the response code completes the exchange, so every
                                // branch below works with the server's answer.
                                int responseCode = connection.getResponseCode();
                                Logging.trace("CctTransportBackend");
                                connection.getHeaderField("Content-Type");
                                Logging.trace("CctTransportBackend");
                                connection.getHeaderField("Content-Encoding");
                                Logging.trace("CctTransportBackend");
                                // For example, a 404 returns Response(404, null, 0), a 200 parses
                                // the body for a wait time, and a 302 falls through to the
                                // Location lookup.
                                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                                    if (responseCode != 200) {
                                        return new CctBackend.Response(responseCode, null, 0L);
                                    }
                                    CctBackend.Response response;
                                    // try-with-resources closes the raw input stream, and the gzip
                                    // wrapper, if one was created, is closed separately below.
                                    try (InputStream inputStream = connection.getInputStream()) {
                                        InputStream responseStream;
                                        if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                            responseStream = new GZIPInputStream(inputStream);
                                        } else {
                                            responseStream = inputStream;
                                        }
                                        try {
                                            // The wait before the next request is taken from the
                                            // parsed body and goes into the response, together
                                            // with the 200 status.
                                            long waitMillis = ((LogResponse) ResponseParser.parse(
                                                    new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                                            response = new CctBackend.Response(responseCode, null, waitMillis);
                                        } catch (Throwable t) {
                                            if (responseStream != null) {
                                                try {
                                                    responseStream.close();
                                                } catch (Throwable closeError) {
                                                    t.addSuppressed(closeError);
                                                }
                                            }
                                            throw t;
                                        }
                                        if (responseStream != null) {
                                            responseStream.close();
                                        }
                                    }
                                    return response;
                                }
                                // The redirect target is returned as a URL with a zero wait, and
                                // the caller decides whether to retry against it.
                                String location = connection.getHeaderField("Location");
                                return new CctBackend.Response(responseCode, new URL(location), 0L);
                            }
                            // Here the raw stream is closed, with any close error suppressed onto
                            // failure, and failure is rethrown so the catches can sort it: connect
                            // and unknown-host errors become 500, encoding and other I/O errors
                            // become 400, and any other throwable propagates out of apply.
                            try {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable t) {
                                        failure.addSuppressed(t);
                                    }
                                }
                                throw failure;
                            } catch (ConnectException | UnknownHostException e) {
                                connectError = e;
                                break connectFailed;
                            } catch (EncodingException | IOException e) {
                                ioError = e;
                            }
                        }
                        // Reached for encoding and general I/O failures, which are reported as a
                        // 400 with no redirect and no wait.
                        Logging.trace("CctTransportBackend");
                        return new CctBackend.Response(400, null, 0L);
                    }
                    // Reached only for ConnectException and UnknownHostException, which are
                    // reported as a 500.
                    Logging.trace("CctTransportBackend");
                    return new CctBackend.Response(500, null, 0L);
                }
                // Groups rows by the id in column 0, building metadata from columns 1 and 2. For
                // example, the rows (7,"a","x"), (7,"b","y") and (9,"c","z") leave the map with a
                // set of two entries under 7 and a set of one entry under 9.
                case 11: {
                    Map target11 = (Map) target;
                    Cursor cursor = (Cursor) o;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // The cursor is read to its end here but not closed; the result goes into the
                    // target map and the method returns null.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The long id is boxed to Long for both get and put, so the map only
                        // matches keys that are Long values.
                        Set set = (Set) target11.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            target11.put(id, set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
                // Completes the pending task with a failure and returns an already completed
                // Completable.
                case 25: {
                    TaskCompletionSource completionSource = (TaskCompletionSource) target;
                    Throwable throwable = (Throwable) o;
                    // Only Exception values go to setException directly; any other Throwable, such
                    // as an Error, is first wrapped in a RuntimeException.
                    if (throwable instanceof Exception) {
                        Exception exception = (Exception) throwable;
                        completionSource.task.setException(exception);
                    } else {
                        RuntimeException exception = new RuntimeException(throwable);
                        completionSource.task.setException(exception);
                    }
                    return Completable.complete();
                }
                // Every kind other than 5, 11 and 25 ends here. The campaign request is loaded
                // from the loader's store, and a PairCallback holding the loader and the request
                // is chained on the result.
                default: {
                    CampaignLoader target29 = (CampaignLoader) target;
                    CampaignRequest campaignRequest = (CampaignRequest) o;
                    return target29.store.load(campaignRequest).then(new PairCallback(target29, campaignRequest));
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler treats the throw as
     * unchecked while the original throwable is thrown unchanged at runtime; the declared return
     * type only lets callers write throw rethrow(...) to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Used only for kind 15; the time is passed to the seek mapper and its result is returned
     * unchanged.
     */
    @Override
    public long computeOffset(long time) {
        SeekMapper target15 = (SeekMapper) target;
        return target15.timeToTarget(time);
    }

    /**
     * Used only for kind 1; it passes the target and the throwable to a static helper and returns
     * whatever the helper returns.
     */
    @Override
    public Object a_6(Object obj) {
        k_2 target1 = (k_2) target;
        Throwable t = (Throwable) obj;
        return b1_2.a_2.a(target1, t);
    }

    /**
     * Used only for kind 16. The result is 1 when the codec info's check against the target format
     * returns true, 0 when it returns false, and -1 when the query throws DecoderQueryException.
     */
    @Override
    public int f(Object o) {
        Format target16 = (Format) target;
        com.google.android.exoplayer2.mediacodec.c_2 codecInfo = (com.google.android.exoplayer2.mediacodec.c_2) o;
        Pattern pattern = MediaCodecUtil.a;
        int score = -1;
        try {
            score = codecInfo.e(target16) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // the codec cannot be queried: score stays -1
        }
        return score;
    }

    /**
     * Used only for kind 2; it passes the target and the event to a static helper.
     */
    @Override
    public void a(Object t) {
        com.adivery.sdk.f_2 target2 = (com.adivery.sdk.f_2) target;
        com.adivery.sdk.d_2.b_2 event = (com.adivery.sdk.d_2.b_2) t;
        f_2$a.a(target2, event);
    }

    /**
     * Used only for kind 12; the flag set is wrapped in an Events object and handed to the
     * listener together with the collector.
     */
    @Override
    public void bindTo(Object o, FlagSet flags) {
        AnalyticsCollector target12 = (AnalyticsCollector) target;
        ((AnalyticsCollector.Listener) o).onEvents(target12, new AnalyticsCollector.Events(flags));
    }

    /**
     * Used only for kind 28; the provider is read immediately, so the value is resolved at consume
     * time and not deferred.
     */
    @Override
    public void consume(Provider fixtureDirectory) {
        FixtureDataSource fixtureDataSource = (FixtureDataSource) target;
        Objects.requireNonNull(fixtureDataSource);
        fixtureDataSource.value = fixtureDirectory.get();
    }

    /**
     * Kinds 6 and 7 return the result of the cleanup or the read, and every other kind is treated
     * as the work initializer of kind 8.
     */
    @Override
    public Object compute() {
        switch (kind) {
            case 6:
                StoreCleaner target6 = (StoreCleaner) target;
                return target6.cleanUp();
            case 7:
                StoreReader target7 = (StoreReader) target;
                return target7.read();
            default: {
                // Each active transport context loaded from the store is scheduled once, with the
                // same second argument, and null is returned.
                WorkInitializer initializer = (WorkInitializer) target;
                for (TransportContext transportContext : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(transportContext, 1);
                }
                return null;
            }
        }
    }

    /**
     * Used only for kind 3; it returns the result of a static helper called with the target.
     */
    @Override
    public Object get() {
        return j0_2.a((j0_2) target);
    }

    /**
     * Used only for kind 14. Here the stored exception is the target, and the argument is the
     * object that receives it.
     */
    @Override
    public void onError(Object t) {
        Exception exception = (Exception) target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) t).e(exception);
    }

    /**
     * Kind 21 handles the outcome of enqueuing a report, and every other kind is treated as the
     * latch of kind 22.
     */
    @Override
    public Object flush(Task task) {
        switch (kind) {
            case 21: {
                ReportSender target21 = (ReportSender) target;
                Objects.requireNonNull(target21);
                // On success the report's files are deleted and true is returned; on failure a
                // warning with the task's exception is logged and false is returned.
                boolean successful = task.isSuccessful();
                boolean z = false;
                if (successful) {
                    ReportResult result = (ReportResult) task.getResult();
                    result.getSessionId();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    ReportPersistence reportPersistence = target21.persistence;
                    String sessionId = result.getSessionId();
                    // The filter is built from the session id of the result, so only that
                    // session's files are matched.
                    SessionFileFilter filter = new SessionFileFilter(sessionId, 0);
                    // The three directory listings (reports, priority reports and native reports)
                    // are combined so that one loop deletes the session's files from all three.
                    List[] lists = new List[3];
                    lists[0] = ReportPersistence.listFiles(reportPersistence.reportsDir, filter);
                    List<File> list = ReportPersistence.listFiles(reportPersistence.priorityReportsDir, filter);
                    z = true;
                    lists[1] = list;
                    lists[2] = ReportPersistence.listFiles(reportPersistence.nativeReportsDir, filter);
                    // the report was handed over: remove its files
                    for (File file : (ArrayList<File>) (ArrayList) ReportPersistence.combine(lists)) {
                        file.delete();
                    }
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.getException());
                }
                return z;
            }
            // Each call releases one count of the latch and returns null.
            default: {
                CountDownLatch latch = (CountDownLatch) target;
                ExecutorService executor = ExecutorUtils.EXECUTOR;
                latch.countDown();
                return null;
            }
        }
    }

    /**
     * Used only for kind 24. Impressions are recorded only for messages that are not tests, but
     * the registered listeners are notified for every message.
     */
    @Override
    public void run() {
        DisplayCallbacks target24 = (DisplayCallbacks) target;
        MetricsLogger logger = target24.logger;
        Message shownMessage = target24.message;
        Objects.requireNonNull(logger);
        if (!shownMessage.metadata.isTest) {
            // The analytics submission takes a PairCallback holding the logger and the shown
            // message.
            logger.analytics.get().submit(new PairCallback(logger, shownMessage));
            boolean noAction = false;
            boolean actionSet;
            // A card counts as having no action only when both the primary and the secondary
            // action are missing; for example, a primary action with no secondary gives false.
            // Modal, banner and image-only messages check their single action, and any other type
            // keeps false.
            switch (shownMessage.type) {
                case CARD: {
                    CardMessage card = (CardMessage) shownMessage;
                    boolean noPrimary = !logger.hasAction(card.primaryAction);
                    boolean noSecondary = !logger.hasAction(card.secondaryAction);
                    if (noPrimary && noSecondary) {
                        noAction = true;
                    }
                    break;
                }
                case MODAL:
                    actionSet = logger.hasAction(((ModalMessage) shownMessage).action);
                    noAction = !actionSet;
                    break;
                case BANNER:
                    actionSet = logger.hasAction(((BannerMessage) shownMessage).action);
                    noAction = !actionSet;
                    break;
                case IMAGE_ONLY:
                    actionSet = logger.hasAction(((ImageOnlyMessage) shownMessage).action);
                    noAction = !actionSet;
                    break;
                default:
                    break;
            }
            // The impression event is logged with the message and the no-action flag computed
            // above.
            logger.logEvent(shownMessage, "fiam_impression", noAction);
        }
        // Each listener gets its own task on the shared registry executor, carrying the same
        // message.
        for (ListenerRegistry.Listener listener : logger.registry.listeners.values()) {
            ThreadPoolExecutor executor = ListenerRegistry.EXECUTOR;
            Objects.requireNonNull(listener);
            executor.execute(new ListenerTask(listener, shownMessage));
        }
    }

    /**
     * Kind 19 returns a text buffer to the decoder's free array, and every other kind is treated
     * as the caption decoder of kind 20.
     */
    public void release(OutputBuffer buffer) {
        switch (kind) {
            case 19: {
                BaseDecoder target19 = (TextDecoder) target;
                TextOutputBuffer outputBuffer = (TextOutputBuffer) buffer;
                // The decoder lock guards the free array and its count. The buffer is reset before
                // it is stored, the count is then incremented, and onBufferFreed is called last.
                // The array must have room for one more entry, or the store throws
                // ArrayIndexOutOfBoundsException.
                synchronized (target19.lock) {
                    outputBuffer.reset();
                    target19.freeOutputBuffers[target19.freeOutputBufferCount++] = outputBuffer;
                    target19.onBufferFreed();
                    return;
                }
            }
            // The flags and data are cleared before the output rejoins the free list, so a reused
            // output starts empty; this branch takes no lock.
            default: {
                CaptionDecoder target20 = (CaptionDecoder) target;
                CaptionDecoder.Output output = (CaptionDecoder.Output) buffer;
                Objects.requireNonNull(target20);
                output.flags = 0;
                output.data = null;
                target20.freeOutputs.add(output);
                return;
            }
        }
    }

    /**
     * Kind 23 checks whether the cached campaigns are still valid, and every other kind is treated
     * as the event string of kind 26, matched against a campaign's triggers.
     */
    @Override
    public boolean test(Object obj) {
        int kind = this.kind;
        boolean z = false;
        switch (kind) {
            case 23: {
                CampaignCacheClient target23 = (CampaignCacheClient) target;
                CachedCampaigns cached = (CachedCampaigns) obj;
                Objects.requireNonNull(target23);
                long expiration = cached.getExpirationMillis();
                long now = target23.clock.now();
                File file = new File(target23.application.getApplicationContext().getFilesDir(),
                        "fiam_eligible_campaigns_cache_file");
                // A nonzero expiration decides on its own: the cache is valid only while now is
                // below it, so an expiration of 5000 and a clock of 5000 give false. With a zero
                // expiration and no cache file, the result is true.
                if (expiration != 0L) {
                    if (now >= expiration) {
                        return z;
                    }
                } else if (file.exists()) {
                    // without an expiration the cache file is valid for one day
                    long lastModified = file.lastModified();
                    // For example, a file last modified at 1,000,000 ms expires once now reaches
                    // 87,400,000 ms.
                    if (now >= TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        return z;
                    }
                }
                return true;
            }
            default: {
                String event = (String) target;
                Campaign campaign = (Campaign) obj;
                // A test campaign matches ON_FOREGROUND without checking its triggers; in every
                // other case the campaign matches when any trigger's type name or event name
                // equals the event string, and it fails when none does.
                if (!event.equals("ON_FOREGROUND") || !campaign.isTestCampaign()) {
                    for (Trigger trigger : campaign.getTriggers()) {
                        if (!trigger.getType().toString().equals(event) && !trigger.getEvent().getName().equals(event)) {
                            continue;
                        }
                        Logger.logInfo(String.format("The event %s is contained in the list of triggers", event));
                        return true;
                    }
                    return z;
                }
                return true;
            }
        }
    }
}
