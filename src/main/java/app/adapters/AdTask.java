/*
 * Runnable that invokes one of three static calls on a stored target, chosen by kind: 0 runs d, 1
 * runs c, and any other value runs e.
 */
package app.adapters;

import com.adivery.sdk.n0_2;

public final class AdTask implements Runnable {
   public final n0_2 target;

   public AdTask(n0_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            n0_2.d(this.target);
            break;
         case 1:
            n0_2.c(this.target);
            break;
         default:
            n0_2.e(this.target);
      }

   }
}
