/*
 * Packages a target and a string so a static call can run later on another thread or handler; kind
 * 0 passes both to b, and any other kind passes them to a.
 */
package app.adapters;

import com.adivery.sdk.p0_2;

public final class AdMessageStartTask implements Runnable {
   public final p0_2 target;
   public final String text;

   public AdMessageStartTask(p0_2 target, String text, int kind) {
      this.kind = kind;
      this.target = target;
      this.text = text;
   }

   public final int kind;

   @Override
   public final void run() {
      switch (this.kind){
          case 0:
              p0_2.b(this.target, this.text);
              break;
          default:
              p0_2.a(this.target, this.text);
      }

   }
}
