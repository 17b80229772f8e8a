/*
 * Wraps one of three static calls on a stored target as a Runnable so it can be posted for later
 * execution: kind 0 runs c, kind 1 runs b, and others run a.
 */
package app.adapters;

import com.adivery.sdk.l0_2;

public final class AdLoadTask implements Runnable {
   public final l0_2 target;

   public AdLoadTask(l0_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            l0_2.c(this.target);
            break;
         case 1:
            l0_2.b(this.target);
            break;
         default:
            l0_2.a(this.target);
      }

   }
}
