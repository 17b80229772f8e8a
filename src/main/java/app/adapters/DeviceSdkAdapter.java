/*
 * Packs several unrelated single-method callbacks into one class whose shared static instances
 * differ only by a kind number. Only apply and createExtractors branch on that kind. Every other
 * method runs the same code for every instance, so the role an instance plays depends only on
 * which interface method the caller invokes.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;

import basicextractor.BasicExtractor;
import callback2.ApplyCallback;
import callback2.RunCallback;

import com.adivery.sdk.s2_2;
import com.adivery.sdk.z0_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.firebase.FirebaseCommonRegistrar;
import com.lanlador.cleansheet.ui.login.LoginFragment;
import com.parse.OfflineQueryLogic;

import eventstore.SqlEventStore;
import extractors.ContainerExtractor;
import extractors.ExtractorFactory;
import extractors.ExtractorFactoryDefaults;
import logging.Logger;
import proto.ImpressionList;
import tasks.SuccessListener;
import transportapi.PayloadEncoding;
import transportapi.ScheduleCallback;
import versioninfo.VersionComponent;

import java.util.Map;
import java.util.regex.Pattern;

public final class DeviceSdkAdapter implements s2_2, ScheduleCallback, SqlEventStore.DbFunction, ExtractorFactory, MediaCodecUtil.f_2, HlsPlaylistTracker.a_2, VersionComponent.VersionReader, ApplyCallback, RunCallback, SuccessListener, OfflineQueryLogic.Decider {

    public static final DeviceSdkAdapter installerNameFunction = new DeviceSdkAdapter(0);
    public static final DeviceSdkAdapter defaultExtractorFactory = new DeviceSdkAdapter(1);
    public static final DeviceSdkAdapter codecNameFilter = new DeviceSdkAdapter(6);
    public static final DeviceSdkAdapter writeCacheCallback = new DeviceSdkAdapter(7);
    public static final DeviceSdkAdapter cacheLogTask = new DeviceSdkAdapter(8);
    public static final DeviceSdkAdapter listExtractor = new DeviceSdkAdapter(9);
    public static final DeviceSdkAdapter extractorSupplier = new DeviceSdkAdapter(10);
    public static final DeviceSdkAdapter sessionErrorCallback = new DeviceSdkAdapter(11);
    public static final DeviceSdkAdapter bufferedWriter = new DeviceSdkAdapter(12);
    public static final DeviceSdkAdapter voidCallback = new DeviceSdkAdapter(13);

    /**
     * Fixed at construction. apply treats 2 as its throwing case and createExtractors treats 5 as
     * its default-extractor case; every other value falls to the default branch.
     */
    public final int kind;

    public DeviceSdkAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String readVersion(Object obj) {
        Context context = (Context) obj;
        String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The platform returns a null installer name when the installer is unknown. That case
        // returns the empty string instead of going through FirebaseCommonRegistrar.a.
        return packageName != null ? FirebaseCommonRegistrar.a(packageName) : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 2 never returns: it throws a SynchronizationException reporting a lock timeout,
            // with the incoming throwable as its cause.
            case 2:
                Throwable cause = (Throwable) obj;
                PayloadEncoding encoding = SqlEventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
            // Every other kind, including 0, 1 and 6 to 13, expects an ImpressionList and returns
            // its impressions. Any other argument type throws ClassCastException.
            default:
                return ((ImpressionList) obj).getImpressions();
        }
    }

    /**
     * Failures reported here are dropped.
     */
    @Override
    public void onScheduled(Exception exc) {
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        switch (this.kind) {
            // Kind 5 returns ExtractorFactoryDefaults' default set. Every other kind gets a
            // one-element array holding a fresh BasicExtractor, so each call yields a new
            // instance.
            case 5:
                return loadDefaultExtractors();
            default:
                return new ContainerExtractor[]{new BasicExtractor()};
        }
    }

    private final ContainerExtractor[] loadDefaultExtractors() {
        return ExtractorFactoryDefaults.defaultExtractors();
    }

    @Override
    public int f(Object obj) {
        com.google.android.exoplayer2.mediacodec.c_2 codecInfo = (com.google.android.exoplayer2.mediacodec.c_2) obj;
        Pattern pattern = MediaCodecUtil.a;
        // Returns 1 when field a of the passed object starts with "OMX.google" and 0 otherwise, so
        // "OMX.google.x" gives 1 and "OMX.other.x" gives 0.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void run() {
        Logger.debug("Wrote to cache");
    }

    @Override
    public boolean decide(Object obj, Object obj2) {
        return OfflineQueryLogic._lambda$matchesGreaterThanConstraint$3(obj, obj2);
    }

    @Override
    public ContainerExtractor[] createExtractorsFor(Uri uri, Map map) {
        return ExtractorFactoryDefaults.forUri(this, uri, map);
    }

    @Override
    public Object get() {
        return z0_2.l();
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast accepts only null or a Void, so any other success value throws
        // ClassCastException.
        Void result = (Void) obj;
        int code = LoginFragment.REQUEST_CODE;
    }
}
