/*
 * Serves as one shared callback object for several unrelated interfaces: a purchase-result
 * handler, a Cursor row check, a JSON key/value reader, a comparison decider, an always-false
 * predicate and factory hooks. On a successful purchase with AnalyticsTracker.client set, it
 * consumes the purchase on a background thread. Failures go to AnalyticsTracker.logEvent. Only e
 * reads kind.
 */
package app.adapters;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.JsonReader;

import com.adivery.sdk.q1_2;
import com.adivery.sdk.s2_2;
import com.parse.OfflineQueryLogic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.common.AnalyticsTracker;
import l5.l_2;

public final class PurchaseCallbacks implements
        s2_2,
        b5.m_2.b_2,
        c7.e_2,
        l5.m_2,
        d6.g_2.a_2,
        xb.a_2.a_3,
        l4.c_2.d_2,
        OfflineQueryLogic.Decider {
   public static final PurchaseCallbacks ZERO = new PurchaseCallbacks(0);
   public static final PurchaseCallbacks ONE = new PurchaseCallbacks(1);
   public static final PurchaseCallbacks FOUR = new PurchaseCallbacks(4);
   public static final PurchaseCallbacks FIVE = new PurchaseCallbacks(5);
   public static final PurchaseCallbacks SIX = new PurchaseCallbacks(6);
   public static final PurchaseCallbacks SEVEN = new PurchaseCallbacks(7);
   public static final PurchaseCallbacks EIGHT = new PurchaseCallbacks(8);
   public static final PurchaseCallbacks NINE = new PurchaseCallbacks(9);
   /**
    * Only e branches on it: kind 4 returns a different one-element array from all other kinds.
    */
   public final int kind;

   public PurchaseCallbacks(int kind) {
      this.kind = kind;
   }

   @Override
   public l5.i_2[] g(Uri uri, Map map) {
      return l_2.a(this, uri, map);
   }

   /**
    * Ignores all five arguments and always returns false.
    */
   @Override
   public boolean a(int first, int second, int third, int fourth, int fifth) {
      d6.g_2.a_2 defaultPredicate = d6.g_2.b;
      return false;
   }

   @Override
   public boolean decide(Object value, Object constraint) {
      return OfflineQueryLogic._lambda$matchesGreaterThanOrEqualToConstraint$4(value, constraint);
   }

   @Override
   public Object apply(Object value) {
      Cursor cursor = (Cursor)value;
      r4.b_2 encoding = b5.m_2.f;
      // True when the cursor holds at least one row; its position is not moved.
      return cursor.getCount() > 0;
   }

   /**
    * Success needs both a non-null AnalyticsTracker.client and result.a() returning true; anything
    * else takes the error branch.
    */
   public void c(l4.f_2 result, l4.g_2 purchase) {
      AnalyticsTracker tracker = AnalyticsTracker.instance;
      h6.b_2.m("**** PurchaseActivity Error: ", "Purchase finished: " + result + ", purchase: " + purchase);
      if (AnalyticsTracker.client != null && result.a()) {
         try {
            l4.c_2 client = AnalyticsTracker.client;
            h6.b_2.d(client);
            l4.c_2.b_2 listener = AnalyticsTracker.onSuccess;
            client.a();
            client.b("consume");
            ArrayList list = new ArrayList<>();
            list.add(purchase);
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none, so this must run on a looper thread such as the main thread.
            Handler handler = new Handler();
            client.e("consume");
            // The consume work runs on a new thread, so this method returns before that work
            // completes.
            new Thread(new l4.e_2(client, list, listener, handler, null)).start();
         } catch (Exception error) {
            error.printStackTrace();
            AnalyticsTracker instance = AnalyticsTracker.instance;
            h6.b_2.m("**** PurchaseActivity Error: ", error.getMessage());
            String sku = purchase.b;
            h6.b_2.e(sku, "purchase.sku");
            AnalyticsTracker.logEvent(sku, false, purchase.c);
         }
      } else {
         h6.b_2.m("**** PurchaseActivity Error: ", "Error purchasing: result:" + result + " \n purchase:" + purchase);
         AnalyticsTracker.logEvent("", false, null);
      }

   }

   @Override
   public Object get() {
      return q1_2.l();
   }

   /**
    * Reads one JSON object, keeping the string fields key and value and skipping any other field.
    * It then builds the result from them, or throws IllegalStateException when either was absent.
    */
   @Override
   public Object d(JsonReader reader) throws IOException {
      gc.a_2 encoder = xb.a_2.a;
      reader.beginObject();
      String key = null;
      String value = null;

      while (reader.hasNext()) {
         String name = reader.nextName();
         Objects.requireNonNull(name);
         if (name.equals("key")) {
            key = reader.nextString();
            Objects.requireNonNull(key, "Null key");
         } else if (name.equals("value")) {
            value = reader.nextString();
            Objects.requireNonNull(value, "Null value");
         } else {
            reader.skipValue();
         }
      }

      reader.endObject();
      String missing;
      if (key == null) {
         missing = " key";
      } else {
         missing = "";
      }

      if (value == null) {
         missing = e.i_2.a(missing, " value");
      }

      if (missing.isEmpty()) {
         // The third constructor argument is null; only key and value come from the JSON.
         return new wb.c_2(key, value, null);
      } else {
         throw new IllegalStateException(e.i_2.a("Missing required properties:", missing));
      }
   }

   @Override
   public l5.i_2[] e() {
      switch (this.kind) {
         case 4:
            return new l5.i_2[]{new com.google.android.exoplayer2.extractor.flv.b_2()};
         default:
            return new l5.i_2[]{new v5.e_2(0)};
      }
   }

   @Override
   public void b(Object listener) {
      ((com.google.android.exoplayer2.drm.c_2.a_2) listener).a();
   }
}
