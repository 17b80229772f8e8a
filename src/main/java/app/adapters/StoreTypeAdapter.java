/*
 * Bundles several one-method callbacks into shared instances. One reports an app's target SDK
 * version as text, one parses a report's binary image entry from JSON, one lists the transport
 * contexts that have events in an SQLite database, and two build media extractors. Kind matters
 * only to the no-argument createExtractors(), which picks a container extractor for kind 5 and a
 * raw stream extractor otherwise; the other methods behave the same on every instance.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.adivery.sdk.s2_2;
import com.adivery.sdk.t1_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import components.VersionComponent;
import container.ContainerExtractor;
import encoding.JsonEncoder;
import extractors.Extractor;
import extractors.Extractors;
import extractors.ExtractorsFactory;
import parsing.ReportParser;
import persistence.ContextReaders;
import persistence.EventStore;
import raw.RawStreamExtractor;
import report.ReportBinaryImage;
import report.ReportCharsets;
import text.Strings;
import transport.Encoding;

public final class StoreTypeAdapter implements
        s2_2,
        EventStore.Function,
        ExtractorsFactory,
        VersionComponent.VersionExtractor,
        ReportParser.ObjectParser {
    /**
     * None of these shared instances has kind 5, so createExtractors() on any of them returns a
     * RawStreamExtractor.
     */
    public static final StoreTypeAdapter sdkVersion;
    public static final StoreTypeAdapter transportContext;
    public static final StoreTypeAdapter eventStore;
    public static final StoreTypeAdapter extractors;
    public static final StoreTypeAdapter byteBuffer;
    public static final StoreTypeAdapter tagSet;

    static {
        sdkVersion = new StoreTypeAdapter(0);
        transportContext = new StoreTypeAdapter(2);
        eventStore = new StoreTypeAdapter(3);
        extractors = new StoreTypeAdapter(6);
        byteBuffer = new StoreTypeAdapter(8);
        tagSet = new StoreTypeAdapter(9);
    }

    // selects the extractors returned by createExtractors()
    public final int kind;

    public StoreTypeAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // If the application info is missing, the result is an empty string rather than null. A
        // target of 30 yields "30".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object get() {
        // Returns the result of t1_2.l(), fetched anew on each call.
        return t1_2.l();
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        JsonEncoder encoder = ReportParser.ENCODER;
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    continue;
                case "size":
                    size = reader.nextLong();
                    continue;
                case "uuid": {
                    // The uuid arrives as Base64 text decoded with the NO_WRAP flag, then built
                    // into a String with ReportCharsets.DEFAULT. Malformed Base64 makes
                    // Base64.decode throw IllegalArgumentException.
                    byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    uuid = new String(bytes, ReportCharsets.DEFAULT);
                    continue;
                }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // baseAddress, size and name are required, while uuid is optional and may stay null. Every
        // missing name is appended so that one exception reports them all.
        String missing = baseAddress == null ? " baseAddress" : "";
        if (size == null) {
            missing = Strings.concat(missing, " size");
        }
        if (name == null) {
            missing = Strings.concat(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        // The fifth ReportBinaryImage argument is passed as null here.
        return new ReportBinaryImage(baseAddress, size, name, uuid, null);
    }

    @Override
    public Object apply(Object obj) {
            Encoding encoding = EventStore.ENCODING;
            // The join with DISTINCT keeps only contexts that at least one event references, and
            // lists each once however many events point at it. The query uses no bind arguments,
            // and the reader's result is cast to List.
            return (List) EventStore.withCursor(
                    ((SQLiteDatabase) obj).rawQuery( /* query */
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", /** args */
                            new String[0]), ContextReaders.READ_CONTEXTS);

    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // Hands this instance, the uri and the map to Extractors.create and returns that array as
        // is.
        return Extractors.create(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new array holding a new extractor, so nothing is shared between
        // callers. Kind 5 gets a ContainerExtractor built with 0, null, null and an empty list.
        switch (this.kind) {
            case 5:
                return new Extractor[]{new ContainerExtractor(0, null, null,
                        Collections.emptyList())};
            default:
                return new Extractor[]{new RawStreamExtractor()};
        }
    }
}
