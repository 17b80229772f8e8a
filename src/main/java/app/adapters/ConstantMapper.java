/*
 * Serves as one shared callback object for several unrelated interfaces, with preset instances for
 * kinds 0, 2 and 4 through 9. Only e and apply branch on kind; g, a_6, decide and b behave the
 * same for every instance.
 */
package app.adapters;

import android.database.Cursor;
import android.net.Uri;

import com.adivery.sdk.p_2;
import com.adivery.sdk.q2_2;
import com.parse.OfflineQueryLogic;

import java.util.Map;

import l5.l_2;

public final class ConstantMapper implements
        q2_2,
        b5.m_2.b_2,
        c7.e_2,
        l5.m_2,
        vk.c_2,
        l4.c_2.f_2,
        OfflineQueryLogic.Decider {
   public static final ConstantMapper ZERO = new ConstantMapper(0);
   public static final ConstantMapper TWO = new ConstantMapper(2);
   public static final ConstantMapper FOUR = new ConstantMapper(4);
   public static final ConstantMapper FIVE = new ConstantMapper(5);
   public static final ConstantMapper SIX = new ConstantMapper(6);
   public static final ConstantMapper SEVEN = new ConstantMapper(7);
   public static final ConstantMapper EIGHT = new ConstantMapper(8);
   public static final ConstantMapper NINE = new ConstantMapper(9);

   /**
    * Kind 4 changes the array e returns; kinds 1 and 6 change what apply returns.
    */
   public final int kind;

   public ConstantMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public l5.i_2[] g(Uri uri, Map map) {
      return l_2.a(this, uri, map);
   }

   @Override
   public l5.i_2[] e() {
      switch (this.kind){
          case 4:
              return new l5.i_2[]{new n5.b_2(0)};
          default:
              return new l5.i_2[]{new v5.c_2()};
      }

   }

   @Override
   public Object a_6(Object error) {
      return p_2.a((Throwable)error);
   }

   @Override
   public boolean decide(Object value, Object constraint) {
      // Equality test; a null value throws NullPointerException.
      return value.equals(constraint);
   }

   @Override
   public Object apply(Object value) {
      switch(this.kind) {
      case 1: {
         Cursor cursor = (Cursor)value;
         r4.b_2 encoding = b5.m_2.f;
         // Advances one row and returns column 0 as a Long, or null when no row remains.
         return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
      }
      case 6:
         return ((td.a_2)value).z();
      // Every other kind, including every preset except SIX, casts the input to Throwable and
      // returns one fixed value.
      default: {
         Throwable error = (Throwable)value;
         return al.b_2.a;
      }
      }
   }

   @Override
   public void b(Object listener) {
      ((com.google.android.exoplayer2.drm.c_2.a_2)listener).b();
   }
}
