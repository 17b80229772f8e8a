/*
 * Bundles several stateless callbacks behind shared static instances. The constructor drops its
 * kind argument, so every instance behaves identically, and each method does one fixed thing,
 * mostly delegating to a library helper.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;

import callback2.RunCallback;

import com.adivery.sdk.s2_2;
import com.adivery.sdk.u1_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.parse.OfflineQueryLogic;

import eventstore.SqlEventStore;
import extractors.ContainerExtractor;
import extractors.ExtractorFactory;
import extractors.ExtractorFactoryDefaults;
import flagextractor.ConfiguredExtractor;
import jsonread.JsonValues;
import logging.Logger;
import transportapi.PayloadEncoding;
import versioninfo.VersionComponent;

import java.io.IOException;
import java.util.Map;

public final class StatelessFunctions implements s2_2, SqlEventStore.DbFunction, ExtractorFactory, VersionComponent.VersionReader, JsonValues.Decoder, RunCallback, OfflineQueryLogic.Decider {

    public static final StatelessFunctions minSdkVersionFunction = new StatelessFunctions(0);
    public static final StatelessFunctions timeoutWrapper = new StatelessFunctions(1);
    public static final StatelessFunctions extractorProvider = new StatelessFunctions(2);
    public static final StatelessFunctions jsonParser = new StatelessFunctions(3);
    public static final StatelessFunctions writeLogger = new StatelessFunctions(4);
    public static final StatelessFunctions cacheFunction = new StatelessFunctions(5);
    public static final StatelessFunctions extractorFactory = new StatelessFunctions(6);
    public static final StatelessFunctions sessionPredicate = new StatelessFunctions(7);
    public static final StatelessFunctions sessionCallback = new StatelessFunctions(8);
    public static final StatelessFunctions valueSupplier = new StatelessFunctions(9);

    /**
     * kind is not stored, so the ten static instances differ only by identity.
     */
    public StatelessFunctions(int kind) {
    }

    @Override
    public String readVersion(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API level 24. Older devices therefore
        // yield the empty string, as does a missing ApplicationInfo.
        if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        // For example, an app declaring minSdkVersion 21 running on an API 30 device returns "21".
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    /**
     * Never returns: any throwable passed in becomes the cause of a SynchronizationException
     * reporting a database-open timeout.
     */
    @Override
    public Object apply(Object obj) {
        Throwable cause = (Throwable) obj;
        PayloadEncoding encoding = SqlEventStore.ENCODING;
        throw new SynchronizationException("Timed out while trying to open db.", cause);
    }

    /**
     * Each call builds a fresh one-element array holding a ConfiguredExtractor created with
     * argument 0.
     */
    @Override
    public ContainerExtractor[] createExtractors() {
        return new ContainerExtractor[]{new ConfiguredExtractor(0)};
    }

    @Override
    public void run() {
        Logger.debug("Rate limiter client write success");
    }

    /**
     * Delegates reading the next JSON value to JsonValues.read; IOExceptions from the reader
     * propagate.
     */
    @Override
    public Object decode(JsonReader jsonReader) throws IOException {
        return JsonValues.read(jsonReader);
    }

    /**
     * Defers to OfflineQueryLogic's less-than-or-equal constraint check.
     */
    @Override
    public boolean decide(Object obj, Object obj2) {
        return OfflineQueryLogic._lambda$matchesLessThanOrEqualToConstraint$2(obj, obj2);
    }

    /**
     * Passes this instance to ExtractorFactoryDefaults.forUri together with the URI and map.
     */
    @Override
    public ContainerExtractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorFactoryDefaults.forUri(this, uri, map);
    }

    @Override
    public Object get() {
        return u1_2.l();
    }
}
