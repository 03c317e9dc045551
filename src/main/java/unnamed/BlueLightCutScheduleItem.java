/*
 * Provides one row of the blue-light-cut schedule screen, and the constructor's type chooses which
 * stored schedule value the row shows and edits: 1 is the filter mode, 3 the start time and 4 the
 * finish time. getView builds the row's views once and then calls refresh, which reads the current
 * values from BlueLightCutSettings into the left text. onClick opens a mode-selection dialog or a
 * time picker for the same value, but only while the schedule is enabled. Types 2 and any other
 * value show nothing new and do nothing on click.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ikingsoftjp.mguardprooem5_kms.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.velberia.kmsplus.bluelightcut.BlueLightCutScheduleActivity;

public final class BlueLightCutScheduleItem extends SettingItem {
    /**
     * The owning screen; it supplies the context, inflater, resources and toasts for both building
     * and editing the row.
     */
    public final BlueLightCutScheduleActivity activity;
    public final int type;
    /**
     * leftText and rightText stay null until getView has run, and refresh checks for that before
     * touching them.
     */
    public TextView leftText;
    public TextView rightText;

    public BlueLightCutScheduleItem(BlueLightCutScheduleActivity activity, int i) {
        this.activity = activity;
        this.type = i;
    }

    @Override // unnamed.SettingItem
    public final View getView() {
        // The row is inflated only on the first call, and the arrow image is set at that point;
        // later calls reuse the cached view.
        if (this.view == null) {
            this.view = this.activity.getLayoutInflater().inflate(R.layout.layout_ltext_rtext_rimage, null);
            this.leftText = (TextView) this.view.findViewById(R.id.layout_ltext_rtext_rimage_ltext);
            this.rightText = (TextView) this.view.findViewById(R.id.layout_ltext_rtext_rimage_rtext);
            ((ImageView) this.view.findViewById(R.id.layout_ltext_rtext_rimage_rimage)).setBackgroundResource(R.drawable.arrow_right);
        }
        // Runs on every call, even with a cached view, so the row always shows the values stored
        // at that moment.
        refresh();
        return this.view;
    }

    @Override // unnamed.SettingItem
    public final void onClick() {
        BlueLightCutScheduleActivity blueLightCutScheduleActivity = this.activity;
        // A disabled schedule stops any editor from opening; a toast explains why and the click
        // has no other effect.
        if (!BlueLightCutSettings.isScheduleEnabled(blueLightCutScheduleActivity.getBaseContext())) {
            blueLightCutScheduleActivity.showToast(R.string.bluelightcut_open_schedule);
            return;
        }
        switch (this.type) {
            case 1:
                // Type 1 builds a single-choice dialog that lists the modes from the
                // bluelightcut_mode array resource.
                WeekdayDialog weekdayDialog = new WeekdayDialog(blueLightCutScheduleActivity, R.style.Theme_dialog);
                weekdayDialog.setContentView(R.layout.layout_select_weekday);
                weekdayDialog.activity = blueLightCutScheduleActivity;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                blueLightCutScheduleActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams attributes = weekdayDialog.getWindow().getAttributes();
                // The dialog is sized from the display: on a 1080x1920 screen it gets a height of
                // (int)(1920*0.53) = 1017 and a width of (int)(1080*0.95) = 1026 pixels.
                attributes.height = (int) (displayMetrics.heightPixels * 0.53d);
                attributes.width = (int) (displayMetrics.widthPixels * 0.95d);
                weekdayDialog.getWindow().setAttributes(attributes);
                String[] stringArray = blueLightCutScheduleActivity.getResources().getStringArray(R.array.bluelightcut_mode);
                ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
                // Each mode name becomes one list row, and every row starts with the unchecked
                // image.
                for (String str : stringArray) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("day", str);
                    hashMap.put("image", Integer.valueOf(R.drawable.single_choice_unchecked));
                    arrayList.add(hashMap);
                }
                weekdayDialog.adapter = new MapListAdapter(weekdayDialog, weekdayDialog.activity, arrayList, new String[]{"day"}, new int[]{R.id.layout_ltext_rimage_ltext}, 1);
                ListView listView = (ListView) weekdayDialog.findViewById(R.id.weekday_listview);
                listView.setAdapter((MapListAdapter) weekdayDialog.adapter);
                listView.setOnItemClickListener(new ItemClickHandler(weekdayDialog, 2));
                ((Button) weekdayDialog.findViewById(R.id.positive_button)).setOnClickListener(new ClickHandler(weekdayDialog, 7));
                // The preselected index comes from the stored mode name, in the order Night, Day,
                // Twilight, Tungsten, Fluorescent, CandleLight. A name that matches none of them
                // keeps 0, which is the Night position.
                weekdayDialog.selectedIndex = 0;
                if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("NightTimeMode")) {
                    weekdayDialog.selectedIndex = 0;
                } else if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("DayTimeMode")) {
                    weekdayDialog.selectedIndex = 1;
                } else if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("TwilightMode")) {
                    weekdayDialog.selectedIndex = 2;
                } else if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("TungstenMode")) {
                    weekdayDialog.selectedIndex = 3;
                } else if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("FluorescentMode")) {
                    weekdayDialog.selectedIndex = 4;
                } else if (BlueLightCutSettings.getScheduleMode(weekdayDialog.getContext()).equals("CandleLightMode")) {
                    weekdayDialog.selectedIndex = 5;
                }
                // The dismiss handler is given this row, so it can reach the row after the dialog
                // closes.
                weekdayDialog.setOnDismissListener(new DismissHandler(this, 0));
                weekdayDialog.show();
                return;
            case 2:
            default:
                return;
            case 3:
                // The stored start time is epoch milliseconds. It goes through a Calendar in the
                // default time zone to get the local hour and minute that seed a 24-hour picker.
                // TimeSetHandler variant 0 takes the start result, and variant 1 below takes the
                // finish result.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(BlueLightCutSettings.getScheduleStartTime(blueLightCutScheduleActivity.getBaseContext())));
                new TimePickerDialog(blueLightCutScheduleActivity, new TimeSetHandler(this, 0), startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), true).show();
                return;
            case 4:
                Calendar finishCalendar = Calendar.getInstance();
                finishCalendar.setTime(new Date(BlueLightCutSettings.getScheduleFinishTime(blueLightCutScheduleActivity.getBaseContext())));
                new TimePickerDialog(blueLightCutScheduleActivity, new TimeSetHandler(this, 1), finishCalendar.get(Calendar.HOUR_OF_DAY), finishCalendar.get(Calendar.MINUTE), true).show();
                return;
        }
    }

    @Override // unnamed.SettingItem
    public final void refresh() {
        String str;
        // refresh can run before getView has created the views, for example from a settings
        // change, so without views it returns without doing anything.
        if (this.leftText == null || this.rightText == null) {
            return;
        }
        int type = this.type;
        BlueLightCutScheduleActivity blueLightCutScheduleActivity = this.activity;
        switch (type) {
            case 1:
                // The stored mode name maps to a localized label. Any name that is not recognized
                // falls back to the night label, the same one NightTimeMode gets.
                if (BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("NightTimeMode")) {
                    str = blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_night);
                } else if (BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("DayTimeMode")) {
                    str = blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_day);
                } else if (BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("TwilightMode")) {
                    str = blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_twilight);
                } else if (BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("TungstenMode")) {
                    str = blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_tungsten);
                } else if (BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("FluorescentMode")) {
                    str = blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_fluorescent);
                } else {
                    str = BlueLightCutSettings.getScheduleMode(blueLightCutScheduleActivity.getBaseContext()).equals("CandleLightMode") ? blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_candlelight) : blueLightCutScheduleActivity.getString(R.string.bluelightcut_mode_night);
                }
                this.leftText.setText(str);
                // The text uses the normal color while the schedule is enabled and the secondary
                // color while it is disabled. Types 3 and 4 repeat the same rule.
                if (BlueLightCutSettings.isScheduleEnabled(blueLightCutScheduleActivity.getBaseContext())) {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.normal));
                } else {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.second));
                }
                break;
            // For type 2 and unknown types the empty str is never applied, so the texts keep
            // whatever they already hold.
            case 2:
            default:
                str = "";
                break;
            case 3:
                // The time is formatted as HH:mm in the default time zone, so a stored instant at
                // 22:30 local time shows as "<start label>: 22:30".
                str = new SimpleDateFormat("HH:mm").format(new Date(BlueLightCutSettings.getScheduleStartTime(blueLightCutScheduleActivity.getBaseContext())));
                this.leftText.setText(blueLightCutScheduleActivity.getString(R.string.bluelightcut_schedule_start_date) + ": " + str);
                if (BlueLightCutSettings.isScheduleEnabled(blueLightCutScheduleActivity.getBaseContext())) {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.normal));
                } else {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.second));
                }
                break;
            case 4:
                str = new SimpleDateFormat("HH:mm").format(new Date(BlueLightCutSettings.getScheduleFinishTime(blueLightCutScheduleActivity.getBaseContext())));
                this.leftText.setText(blueLightCutScheduleActivity.getString(R.string.bluelightcut_schedule_finish_date) + ": " + str);
                if (BlueLightCutSettings.isScheduleEnabled(blueLightCutScheduleActivity.getBaseContext())) {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.normal));
                } else {
                    this.leftText.setTextColor(blueLightCutScheduleActivity.getBaseContext().getColor(R.color.second));
                }
                break;
        }
        // The base refresh runs after this row's texts have been updated.
        super.refresh();
    }
}
