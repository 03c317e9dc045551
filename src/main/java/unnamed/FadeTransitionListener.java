/*
 * Keeps a view's rendering consistent while it fades. During an animator run it may switch the
 * view to a hardware layer, and afterwards it restores the layer and full opacity. On a transition
 * pause it saves the view's alpha in a view tag, and resume clears that tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ikingsoftjp.mguardprooem5_kms.R;

public final class FadeTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {
   public final View view;
   /**
    * Set only when onAnimationStart added the layer, so onAnimationEnd resets only a layer that
    * this listener set itself.
    */
   public boolean layerChanged = false;

   public FadeTransitionListener(View view) {
      this.view = view;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      // A cancelled fade leaves the view fully opaque rather than partly faded.
      ViewAlpha.impl.setAlpha(this.view, 1.0F);
   }

   @Override
   public final void onAnimationEnd(Animator animation, boolean isReverse) {
      if (this.layerChanged) {
         this.view.setLayerType(0, null);
      }

      // A reversed run keeps its end alpha, while a forward run always ends with the view opaque.
      if (!isReverse) {
         ViewAlphaImpl impl = ViewAlpha.impl;
         View view = this.view;
         impl.setAlpha(view, 1.0F);
      }
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      View view = this.view;
      // Render through a hardware layer while fading views that overlap themselves.
      if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
         this.layerChanged = true;
         view.setLayerType(2, null);
      }
   }

   @Override
   public final void onTransitionCancel(TransitionItem transition) {
   }

   @Override
   public final void onTransitionEnd(TransitionItem transition, boolean isReverse) {
   }

   @Override
   public final void onTransitionPause(TransitionItem transition) {
      View view = this.view;
      float alpha;
      // 0 is View.VISIBLE; a view that is not visible records 0 rather than its alpha property.
      if (view.getVisibility() == 0) {
         alpha = ViewAlpha.impl.getAlpha(view);
      } else {
         alpha = 0.0F;
      }

      view.setTag(R.id.transition_pause_alpha, alpha);
   }

   @Override
   public final void onTransitionResume(TransitionItem transition) {
      this.view.setTag(R.id.transition_pause_alpha, null);
   }

   @Override
   public final void onTransitionStart(TransitionItem transition, boolean isReverse) {
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      // Animators that call the one-argument form are treated as forward runs.
      onAnimationEnd(animation, false);
   }

   @Override
   public final void onTransitionEnd(TransitionItem transition) {
      throw null;
   }

   @Override
   public final void onTransitionStart(TransitionItem transition) {
      throw null;
   }
}
