/*
 * Routes a view click to one of three static calls on the stored target, passing the clicked view
 * along: kind 0 calls a, kind 1 calls b, and any other kind calls c.
 */
package app.adapters;

import android.view.View;

import com.adivery.sdk.k1_2;

public final class AdClickHandler implements View.OnClickListener {
   public final int kind;
   public final k1_2 target;

   public AdClickHandler(k1_2 target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         k1_2.a(this.target, view);
         return;
      case 1:
         k1_2.b(this.target, view);
         return;
      default:
         k1_2.c(this.target, view);
      }
   }
}
