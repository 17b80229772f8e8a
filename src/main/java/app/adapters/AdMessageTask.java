/*
 * Defers a static call that takes the stored target plus a text argument; run picks b when kind is
 * 0 and a for any other kind, with all fields fixed at construction.
 */
package app.adapters;

import com.adivery.sdk.o0_2;

public final class AdMessageTask implements Runnable {
   public final o0_2 target;
   public final String text;

   public AdMessageTask(o0_2 target, String text, int kind) {
      this.kind = kind;
      this.target = target;
      this.text = text;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind){
          case 0:
              o0_2.b(this.target, this.text);
              break;
          default:
              o0_2.a(this.target, this.text);
      }

   }
}
