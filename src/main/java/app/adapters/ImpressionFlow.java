/*
 * Stores the arguments of two unrelated constructors in the same four untyped fields plus a key.
 * get() reads them as the first constructor's values, and apply() reads them as a CampaignFetcher
 * and three ApplyCallbacks. apply() turns a CampaignResponse's messages into one stream that maps,
 * keys and transforms each message. It then collects, filters and merges the results, numbers them
 * from zero and maps them into fetch results.
 */
package app.adapters;

import android.content.Context;

import callback2.ApplyCallback;

import com.adivery.sdk.f_2$a;
import com.adivery.sdk.s2_2;

import engine.CampaignFetcher;
import engine.CampaignMapper;
import engine.FetchResultMapper;
import flowable.ConvertedSource;
import flowable.FilteredSource;
import flowable.IndexedSource;
import flowable.ListSource;
import flowable.MappedSource;
import flowable.MergedSource;
import hooks.Hooks;
import keyed.KeyMapper;
import lists.ListFactory;
import proto.CampaignResponse;
import shared.SharedCallback;
import streams.Stream;
import streamsupport.Checks;
import streamsupport.StreamFunctions;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class ImpressionFlow implements s2_2, ApplyCallback {
    public final Object config;
    public final Object firstSource;
    public final Object secondSource;
    public final Object thirdSource;

    public final String key;

    /**
     * How the fields are read depends on which constructor ran. Calling apply() on an instance
     * built here, or get() on one built by the other constructor, fails with ClassCastException.
     */
    public ImpressionFlow(com.adivery.sdk.f_2 owner, com.adivery.sdk.k_2 manager, f_2$a data, Context context, String key) {
        this.config = owner;
        this.firstSource = manager;
        this.secondSource = data;
        this.thirdSource = context;
        this.key = key;
    }

    public ImpressionFlow(CampaignFetcher fetcher, String key, ApplyCallback data, ApplyCallback mapper, ApplyCallback ad) {
        this.config = fetcher;
        this.key = key;
        this.firstSource = data;
        this.secondSource = mapper;
        this.thirdSource = ad;
    }

    @Override
    public Object get() throws JSONException {
        return f_2$a.a((com.adivery.sdk.f_2) this.config, (com.adivery.sdk.k_2) this.firstSource, (f_2$a) this.secondSource, (Context) this.thirdSource, this.key);
    }

    @Override
    public Object apply(Object obj) {
        CampaignFetcher fetcher = (CampaignFetcher) this.config;
        String key = this.key;
        ApplyCallback data = (ApplyCallback) this.firstSource;
        ApplyCallback mapper = (ApplyCallback) this.secondSource;
        ApplyCallback ad = (ApplyCallback) this.thirdSource;
        CampaignResponse response = (CampaignResponse) obj;
        Objects.requireNonNull(fetcher);
        List impressionList = response.getMessages();
        int bufferSize = Stream.BUFFER_SIZE;
        // A null message list throws NullPointerException with "source is null" before any stream
        // is built.
        Objects.requireNonNull(impressionList, "source is null");
        ListSource impressionArrayFlowable = new ListSource<>(impressionList);
        CampaignMapper transform = new CampaignMapper(fetcher, 2);
        MappedSource impressionFlow = new MappedSource<>(impressionArrayFlowable, transform);
        KeyMapper keyMapper = new KeyMapper(key);
        // Order matters: each element is first keyed with the key, then passed through data,
        // mapper and ad in that sequence.
        Stream stream = new MappedSource<>(impressionFlow, keyMapper).then(data).then(mapper).then(ad);
        SharedCallback sharedCallback = SharedCallback.INSTANCE;
        ListFactory listFactory = ListFactory.INSTANCE;
        ConvertedSource converted = new ConvertedSource<>(stream, listFactory);
        StreamFunctions.Adapter adapter = new StreamFunctions.Adapter<>(sharedCallback);
        FilteredSource filtered = new FilteredSource<>(converted, adapter);
        ApplyCallback defaultMapper = StreamFunctions.DEFAULT_MAPPER;
        int prefetch = Stream.BUFFER_SIZE;
        // The merge prefetch is the shared buffer size, validated under the name bufferSize before
        // MergedSource is built.
        Checks.validate(prefetch, "bufferSize");
        MergedSource merged = new MergedSource<>(filtered, defaultMapper, prefetch);
        // Indexing starts at 0, and FetchResultMapper receives the same fetcher and key used at
        // the start of the chain.
        return Hooks.wrap(new IndexedSource<>(merged, 0L)).transform(new FetchResultMapper(fetcher, key, 1));
    }
}
