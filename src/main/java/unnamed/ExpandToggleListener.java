/*
 * Click handler that flips the expanded flag on the shared card and shows or hides three buttons
 * together with the matching arrow icon.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ikingsoftjp.mguardprooem5_kms.R;

public final class ExpandToggleListener implements View.OnClickListener {
   public final ExpandableCard owner;
   public final Button firstButton;
   public final Button secondButton;
   public final Button thirdButton;
   public final ImageView expandIcon;

   public ExpandToggleListener(ExpandableCard owner, Button firstButton, Button secondButton, Button thirdButton, ImageView expandIcon) {
      this.owner = owner;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.expandIcon = expandIcon;
   }

   @Override
   public final void onClick(View view) {
      // The card's flag is the only state read, so it must match what is on screen; collapsing
      // uses GONE so the hidden buttons also give up their layout space.
      if (this.owner.expanded) {
         this.owner.expanded = false;
         this.firstButton.setVisibility(View.GONE);
         this.secondButton.setVisibility(View.GONE);
         this.thirdButton.setVisibility(View.GONE);
         // expand_more is shown while collapsed and expand_less while open.
         this.expandIcon.setImageResource(R.drawable.expand_more);
      } else {
         this.owner.expanded = true;
         this.firstButton.setVisibility(View.VISIBLE);
         this.secondButton.setVisibility(View.VISIBLE);
         this.thirdButton.setVisibility(View.VISIBLE);
         this.expandIcon.setImageResource(R.drawable.expand_less);
      }
   }
}
