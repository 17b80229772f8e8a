/*
 * Holds a target and a kind so a no-argument static call can be posted as a Runnable; kind 0 runs
 * c, and every other kind runs d.
 */
package app.adapters;

import com.adivery.sdk.p0_2;

public final class AdStartTask implements Runnable {
   public final p0_2 target;

   public AdStartTask(p0_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind){
          case 0:
              p0_2.c(this.target);
              break;
          default:
              p0_2.d(this.target);
      }

   }
}
