/*
 * Collects unrelated helpers under one class that implements several interfaces: a main-thread
 * check, a listener-set builder, a fixed-size executor factory, a JSON builder, a KeyFactory
 * lookup and an array factory. The helpers share no state. The interface methods B, f and g reject
 * every call with UnsupportedOperationException.
 */
package view.util;

import android.os.Looper;

import b4.k_2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import l7.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import p8.b81;
import p8.bu1;
import p8.cj1;
import p8.co;
import p8.eu1;
import p8.jh0;
import p8.ku;
import p8.st1;
import p8.tq0;
import p8.w8_2;
import p8.x9_2;
import p8.y8_2;

public class ThreadUtils implements k_2, y8_2, ku, cj1, b81, st1 {

    public ThreadUtils(int i) {}

    @Override
    public void B(){
        throw new UnsupportedOperationException();
    }

    @Override
    public eu1 f(int i,int j){
        throw new UnsupportedOperationException();
    }

    @Override
    public void g(bu1 item){
        throw new UnsupportedOperationException();
    }

    /**
     * Looper.myLooper returns null on a thread with no looper, so such threads also yield false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns a one-element set pairing listener and executor when the boolean read through co.a
     * is true, and an empty set otherwise; both kinds of set are immutable.
     */
    public static final <T> Set<jh0<T>> wrapIfEnabled(
            T listener, Executor executor) {
        return ((Boolean) co.a.o()).booleanValue()
                ? Collections.singleton(new jh0<>(listener, executor))
                : Collections.emptySet();
    }

    public ExecutorService createExecutor(
            int threadCount, ThreadFactory handler, int option) {
        // Core and maximum size are both threadCount, and the queue is unbounded, so extra tasks
        // wait instead of adding threads; a threadCount below 1 makes the constructor throw
        // IllegalArgumentException.
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(
                        threadCount,
                        threadCount,
                        60L,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue(),
                        handler);
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back to resize or
        // reconfigure the pool.
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public JSONObject c(Object data)
            throws JSONException {
        tq0 response = (tq0) data;
        // Builds the shape {request: {base_url, signals}, response: {body, headers, response_code,
        // latency}, flags}; JSONObject.put drops a key whose value is null.
        JSONObject json = new JSONObject();
        JSONObject requestJson =
                new JSONObject();
        JSONObject responseJson =
                new JSONObject();
        requestJson.put("base_url", response.c.b);
        requestJson.put("signals", response.b);
        responseJson.put("body", response.a.c);
        responseJson.put("headers", p_2.B.c.E(response.a.b));
        responseJson.put("response_code", response.a.a);
        responseJson.put("latency", response.a.d);
        json.put("request", requestJson);
        json.put("response", responseJson);
        json.put("flags", response.c.h);
        return json;
    }

    @Override
    public Object d(String str, Provider provider)
            throws NoSuchAlgorithmException {
        // With no provider, KeyFactory searches the installed providers in preference order;
        // either form throws NoSuchAlgorithmException when no provider supports str.
        if (provider == null) {
            return KeyFactory.getInstance(str);
        }
        return KeyFactory.getInstance(str, provider);
    }

    @Override
    public w8_2[] zza() {
        return new w8_2[]{new x9_2()};
    }

}
