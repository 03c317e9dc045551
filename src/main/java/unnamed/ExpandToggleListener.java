package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ikingsoftjp.mguardprooem5_kms.R;

/**
 * Shows or hides the three buttons together and keeps owner.expanded and the icon in step.
 */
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
      if (this.owner.expanded) {
         this.owner.expanded = false;
         // 8 is View.GONE, so the collapsed buttons take no space.
         this.firstButton.setVisibility(8);
         this.secondButton.setVisibility(8);
         this.thirdButton.setVisibility(8);
         this.expandIcon.setImageResource(R.drawable.expand_more);
      } else {
         this.owner.expanded = true;
         // 0 is View.VISIBLE.
         this.firstButton.setVisibility(0);
         this.secondButton.setVisibility(0);
         this.thirdButton.setVisibility(0);
         this.expandIcon.setImageResource(R.drawable.expand_less);
      }
   }
}
