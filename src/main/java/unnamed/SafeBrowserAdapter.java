/*
 * List adapter over an items list of SafeBrowserItem rows in which each item builds and keeps its
 * own row view. Count and items come straight from the list, ids equal positions, and getView
 * inflates a row only the first time an item is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikingsoftjp.mguardprooem5_kms.R;

import java.util.ArrayList;

public final class SafeBrowserAdapter extends BaseAdapter {
    public ArrayList items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SafeBrowserItem item = (SafeBrowserItem) this.items.get(position);
        // Later calls return the cached item view and convertView is never used, so each item owns
        // one view instead of sharing recycled ones.
        if (item.view == null) {
            // With a null root the inflater drops the row root's layout_ attributes, so the list
            // supplies its own layout params.
            item.view = ((LayoutInflater) item.context.getSystemService("layout_inflater")).inflate(R.layout.layout_safebrowser_listitem, (ViewGroup) null);
            TextView textView = (TextView) item.view.findViewById(R.id.layout_ltext_rtext_rimage_ltext);
            textView.setText(R.string.bluelightcut_schedule);
            item.valueText = (TextView) item.view.findViewById(R.id.layout_ltext_rtext_rimage_rtext);
            boolean empty = TextUtils.isEmpty("");
            TextView valueText = item.valueText;
            if (!empty) {
                valueText.setText("");
            } else {
                valueText.setVisibility(8);
            }
            ((ImageView) item.view.findViewById(R.id.layout_ltext_rtext_rimage_rimage)).setBackgroundResource(R.drawable.arrow_right);
            Button button = (Button) item.view.findViewById(R.id.btn_add_shortcut);
        }
        return item.view;
    }
}
