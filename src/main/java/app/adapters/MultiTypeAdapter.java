/*
 * Packs many unrelated one-method callbacks into a single class so that shared instances can be
 * handed to JSON parsing, frame matching, logging and stream pipelines. Most methods ignore kind
 * and behave the same on every instance. parse reads a thread report object, evaluate tests four
 * frame id bytes, and the listeners log or delegate. Only apply reads kind: kind 8 keeps
 * displayable campaign messages, and every other kind returns its input cast to byte[].
 */
package app.adapters;

import android.util.JsonReader;

import com.adivery.sdk.s1_2;
import com.adivery.sdk.s2_2;
import com.google.android.exoplayer2.source.p_2;

import java.io.IOException;
import java.util.Objects;

import campaigns.CampaignMessage;
import decoders.MetadataDecoders;
import encoding.JsonEncoder;
import enums.EnumSupport;
import events.EventCallback;
import events.EventFlags;
import events.ListenerSet;
import logging.Logging;
import maybe.MaybeJust;
import metadata.FrameDecoder;
import parsing.ReportParser;
import persistence.Parsers;
import playback.PlayerListener;
import reactive.Action;
import reactive.Mapper;
import report.ReportList;
import report.ReportThread;
import stream.Maybe;
import tasks.SuccessListener;
import text.Strings;
import transport.Transformer;

public final class MultiTypeAdapter implements
        s2_2,
        ListenerSet.Event,
        FrameDecoder.FramePredicate,
        EventCallback,
        ReportParser.ObjectParser,
        SuccessListener,
        Action,
        Mapper,
        Transformer {
    /**
     * These shared instances are built once in the static block and differ only in kind. Kind
     * matters only to apply(), so messageFilter is the only one that filters messages.
     */
    public static final MultiTypeAdapter rawBytes;
    public static final MultiTypeAdapter rawStream;
    public static final MultiTypeAdapter rawFrame;
    public static final MultiTypeAdapter rawSink;
    public static final MultiTypeAdapter rawSize;
    public static final MultiTypeAdapter rawTag;
    public static final MultiTypeAdapter rawLevel;
    public static final MultiTypeAdapter messageFilter;
    public static final MultiTypeAdapter rawFlag;

    static {
        rawBytes = new MultiTypeAdapter(0);
        rawStream = new MultiTypeAdapter(1);
        rawFrame = new MultiTypeAdapter(2);
        rawSink = new MultiTypeAdapter(3);
        rawSize = new MultiTypeAdapter(5);
        rawTag = new MultiTypeAdapter(6);
        rawLevel = new MultiTypeAdapter(7);
        messageFilter = new MultiTypeAdapter(8);
        rawFlag = new MultiTypeAdapter(9);
    }

    // selects the behaviour of apply()
    public final int kind;

    public MultiTypeAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final void onEvents(Object obj, EventFlags flags) {
        PlayerListener listener = (PlayerListener) obj;
    }

    // matches the frame ids 'C','O','M','M' and 'M','L','L','T'; with version 2 the last byte is not checked
    @Override
    public final boolean evaluate(int version, int nameSize, int playtimeSize, int handleCount,
                                  int descriptorCountOrSize) {
        FrameDecoder.FramePredicate source = MetadataDecoders.FRAME_PREDICATE;
        // For example, bytes 67, 79, 77, 0 with version 2 return true because the last byte is
        // skipped. The same bytes with version 3 return false because 0 is not 77.
        return ((nameSize == 67 && playtimeSize == 79  && handleCount == 77
                && (descriptorCountOrSize == 77 || version == 2))

                || (nameSize == 77 && playtimeSize == 76 && handleCount == 76
                && (descriptorCountOrSize == 84 || version == 2)));
    }


    /**
     * Expects a p_2.c_2 and calls a() on its b field.
     */
    @Override
    public final void invoke(Object obj) {
        ((p_2.c_2) obj).b.a();
    }

    @Override
    public final Object get() {
        return s1_2.l();
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        JsonEncoder encoder = ReportParser.ENCODER;
        // Keys may come in any order. Unknown keys are skipped, and a repeated key keeps its last
        // value.
        reader.beginObject();
        String name = null;
        Integer importance = null;
        ReportList frames = null;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "frames":
                    frames = ReportParser.parseArray(reader, Parsers.FRAME_PARSER);
                    continue;
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    continue;
                case "importance":
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked only after the whole object has been read. One
        // space-prefixed name is collected per missing field so that a single exception lists them
        // all; with only name present, for example, the suffixes for importance and frames are
        // both added.
        String missing = name == null ? " name" : "";
        if (importance == null) {
            missing = Strings.concat(missing, " importance");
        }
        if (frames == null) {
            missing = Strings.concat(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        // The last ReportThread constructor argument is passed as null here.
        return new ReportThread(name, importance, frames, null);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Expects the installation id as a String; anything else throws ClassCastException.
        Logging.info(new StringBuilder().append("Starting InAppMessaging runtime with Installation ID ")
                .append((String) obj).toString());
    }

    @Override
    public final void run() {
        Logging.debug("Impression store write success");
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 8:
                CampaignMessage message = (CampaignMessage) obj;
                // The content kind is reduced to its enum ordinal, and ordinals 0 through 3 count
                // as displayable.
                int ordinal =
                        EnumSupport.ordinalOf(message.getContent().getKind());

                // For example, ordinal 2 yields a MaybeJust wrapping the message, while ordinal 4
                // logs and yields an empty Maybe.
                if ((ordinal == 0) || (ordinal == 1) || (ordinal == 2) || (ordinal == 3)) {
                    return new MaybeJust(message);
                }
                Logging.debug("Filtering non-displayable message");
                return Maybe.empty();
            default:
                // Every kind other than 8 returns the input unchanged after the cast. A null input
                // passes through, and any other non-byte[] input throws ClassCastException.
                return (byte[]) obj;
        }
    }
}
