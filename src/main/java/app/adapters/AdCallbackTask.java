/*
 * Defers a call on a stored target so it can run later as a Runnable; kind 0 selects the static b
 * call, and every other kind selects a.
 */
package app.adapters;

import com.adivery.sdk.o0_2;

public final class AdCallbackTask implements Runnable {
   public final o0_2 target;

   public AdCallbackTask(o0_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind){
          case 0:
              o0_2.b(this.target);
              break;
          default:
              o0_2.a(this.target);
      }

   }
}
