package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ikingsoftjp.mguardprooem5_kms.R;

/**
 * A card whose three buttons start hidden; a tap on its icon shows or hides them together.
 */
public final class ExpandableCard extends LinearLayout {
   public boolean expanded;

   public ExpandableCard(Context context) {
      super(context);
      setOrientation(VERTICAL);
      inflate(context, R.layout.expandable_card, this);
      ImageView icon = findViewById(R.id.expandable_card_icon);
      icon.setOnClickListener(new ExpandToggleListener(this, (Button) findViewById(R.id.expandable_card_first),
            (Button) findViewById(R.id.expandable_card_second), (Button) findViewById(R.id.expandable_card_third), icon));
   }
}
