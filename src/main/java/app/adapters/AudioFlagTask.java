/*
 * Carries a boolean flag to one of two receivers when run. The p0_2 constructor sets kind 0 and
 * passes the flag and target to a static call; the other constructor sets kind 1 and calls d with
 * the flag on the listener held in payload.b.
 */
package app.adapters;

import com.adivery.sdk.p0_2;

public final class AudioFlagTask implements Runnable {
   public final Object payload;
   public final boolean flag;

   public AudioFlagTask(boolean flag, p0_2 payload) {
      this.kind = 0;
      this.flag = flag;
      this.payload = payload;
   }

   public AudioFlagTask(com.google.android.exoplayer2.audio.a_2.a_3 payload, boolean flag) {
      this.kind = 1;
      this.payload = payload;
      this.flag = flag;
   }

   public final int kind;

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         p0_2.a(this.flag, (p0_2)this.payload);
         return;
      default:
         com.google.android.exoplayer2.audio.a_2.a_3 dispatcher = (com.google.android.exoplayer2.audio.a_2.a_3)this.payload;
         boolean enabled = this.flag;
         com.google.android.exoplayer2.audio.a_2 listener = dispatcher.b;
         int sdkInt = c7.c0_2.a;
         listener.d(enabled);
      }
   }
}
