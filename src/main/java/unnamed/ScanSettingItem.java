/*
 * Models one row of the scan-settings screen and its nested rows. Type 0 rows are schedule rows,
 * where scanType 1, 2 and 3 mean mode, weekday and time. Type 1 rows carry a title and toggle
 * app_install_defense (scanType 1) or deep_scan (scanType 2). onClick either opens a picker dialog
 * or flips a stored boolean and its switch image. refresh redraws a row from AppSettings and then
 * its children; the view fields are assigned from outside and must be set before these methods use
 * them.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ikingsoftjp.mguardprooem5_kms.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.velberia.kmsplus.anti.AntiScanSettingActivity;

public final class ScanSettingItem {
    /**
     * Each element is cast to ScanSettingItem when refreshed; every constructor starts the list
     * empty.
     */
    public final ArrayList children;
    public int type;
    public AntiScanSettingActivity activity;
    public View switchView;
    /**
     * Holds a TextView for schedule rows but the title String for titled rows; only the type 0
     * refresh casts it to TextView.
     */
    public Object textView;
    public int scanType;
    public View view;

    public ScanSettingItem() {
        this.children = new ArrayList();
    }

    public ScanSettingItem(AntiScanSettingActivity activity, int scanType) {
        this();
        this.type = 0;
        this.activity = activity;
        this.scanType = scanType;
    }

    /**
     * Titled rows are type 1, and the title string is resolved once here.
     */
    public ScanSettingItem(AntiScanSettingActivity activity, int titleRes, int scanType) {
        this();
        this.type = 1;
        this.activity = activity;
        this.textView = activity.getString(titleRes);
        this.scanType = scanType;
    }

    public final void onClick() {
        int scanType = this.scanType;
        switch (this.type) {
            case 0: {
                Integer unchecked = R.drawable.single_choice_unchecked;
                AntiScanSettingActivity activity = this.activity;
                // The mode defaults to 2. In mode 2 only the mode row opens and the others show a
                // toast; in mode 1 the weekday row does nothing. For example, mode 1 with scanType
                // 3 still opens the time picker.
                int mode = (int) AppSettings.getInstance(activity.getBaseContext()).getLong(2L, "schedule_scan_mode");
                if (2 == mode && scanType != 1) {
                    activity.showToast(R.string.please_open_schedule_scan);
                } else if (1 != mode || scanType != 2) {
                    if (scanType != 1) {
                        if (scanType != 2) {
                            if (scanType == 3) {
                                // The picker starts at the stored schedule time's hour and minute
                                // in 24-hour format, and the chosen time goes to
                                // ScheduleTimeListener.
                                long time = AppSettings.getInstance(activity.getBaseContext()).getScheduleTime();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(time));
                                new TimePickerDialog(activity, new ScheduleTimeListener(this, 0),
                                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                            }
                        } else {
                            // The weekday and mode dialogs share a layout and are built the same
                            // way; they differ in size, option array, adapter and handler
                            // arguments, and initial selection.
                            WeekdayDialog dialog = new WeekdayDialog(activity, R.style.Theme_dialog);
                            dialog.setContentView(R.layout.layout_select_weekday);
                            dialog.owner = activity;
                            DisplayMetrics metrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            // The weekday dialog takes 80% of the screen height and 95% of the
                            // width, so a 2000 by 1080 pixel screen gives 1600 by 1026.
                            attributes.height = (int) (metrics.heightPixels * 0.8);
                            attributes.width = (int) (metrics.widthPixels * 0.95);
                            dialog.getWindow().setAttributes(attributes);
                            String[] days = activity.getResources().getStringArray(R.array.weekday);
                            ArrayList list = new ArrayList();
                            // Each row map pairs the label under "day" with the unchecked image;
                            // the adapter binds only the "day" key to the text view.
                            for (String day : days) {
                                HashMap map = new HashMap();
                                map.put("day", day);
                                map.put("image", unchecked);
                                list.add(map);
                            }
                            dialog.adapter = new ChoiceAdapter(dialog, dialog.owner, list, new String[]{"day"},
                                    new int[]{R.id.layout_ltext_rimage_ltext}, 8);
                            ListView listView = (ListView) dialog.findViewById(R.id.weekday_listview);
                            listView.setAdapter((ChoiceAdapter) dialog.adapter);
                            listView.setOnItemClickListener(new ItemClickHandler(dialog, 14));
                            ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new ClickHandler(dialog, 29));
                            // stored weekday is 1-based
                            dialog.selectedIndex = (int) AppSettings.getInstance(activity).getLong(1L, "schedule_scan_date") - 1;
                            dialog.setOnDismissListener(new DismissHandler(this, 1));
                            dialog.show();
                        }
                    } else {
                        WeekdayDialog dialog = new WeekdayDialog(activity, R.style.Theme_dialog);
                        dialog.setContentView(R.layout.layout_select_weekday);
                        dialog.owner = activity;
                        DisplayMetrics metrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        // The mode dialog is shorter, at half the screen height.
                        attributes.height = (int) (metrics.heightPixels * 0.5);
                        attributes.width = (int) (metrics.widthPixels * 0.95);
                        dialog.getWindow().setAttributes(attributes);
                        String[] modes = activity.getResources().getStringArray(R.array.schedule_scan_mode);
                        ArrayList list = new ArrayList();
                        for (String modeName : modes) {
                            HashMap map = new HashMap();
                            map.put("day", modeName);
                            map.put("image", unchecked);
                            list.add(map);
                        }
                        dialog.adapter = new ChoiceAdapter(dialog, dialog.owner, list, new String[]{"day"},
                                new int[]{R.id.layout_ltext_rimage_ltext}, 9);
                        ListView listView = (ListView) dialog.findViewById(R.id.weekday_listview);
                        listView.setAdapter((ChoiceAdapter) dialog.adapter);
                        listView.setOnItemClickListener(new ItemClickHandler(dialog, 15));
                        ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new ConfirmClickHandler(dialog, 0));
                        // Unlike the weekday, the stored mode is used as an index as it stands,
                        // defaulting to 2.
                        dialog.selectedIndex = (int) AppSettings.getInstance(activity).getLong(2L, "schedule_scan_mode");
                        dialog.setOnDismissListener(new DismissHandler(this, 0));
                        dialog.show();
                    }
                }
                return;
            }
            default: {
                ContextWrapper context = this.activity;
                AppSettings settings = AppSettings.getInstance(context.getBaseContext());
                // Any scanType other than 1 or 2 reads false and stores nothing.
                boolean enabled = false;
                if (scanType != 1) {
                    if (scanType == 2) {
                        // The defaults differ: deep scan starts off, while install defense starts
                        // on.
                        enabled = settings.getBoolean("deep_scan", false);
                    }
                } else {
                    enabled = settings.getBoolean("app_install_defense", true);
                }
                // The switch image follows the new value, so a stored true becomes false and shows
                // switch_off_normal.
                boolean toggled = !enabled;
                AppSettings updated = AppSettings.getInstance(context.getBaseContext());
                if (scanType != 1) {
                    if (scanType == 2) {
                        updated.putBoolean("deep_scan", toggled);
                    }
                } else {
                    updated.putBoolean("app_install_defense", toggled);
                }
                ((ImageView) this.switchView)
                        .setBackgroundResource(!enabled ? R.drawable.switch_on_normal : R.drawable.switch_off_normal);
                return;
            }
        }
    }

    public void refresh() {
        switch (this.type) {
            case 0:
                // A schedule row whose views are not yet set skips the whole refresh, its children
                // included.
                if ((TextView) this.textView != null && (TextView) this.switchView != null) {
                    AntiScanSettingActivity activity = this.activity;
                    AppSettings settings = AppSettings.getInstance(activity.getBaseContext());
                    // The text stays empty for a scanType outside 1 to 3.
                    String text = "";
                    int scanType = this.scanType;
                    if (scanType != 1) {
                        if (scanType != 2) {
                            if (scanType == 3) {
                                text = settings.getScheduleTimeText();
                            }
                        } else {
                            // Stored weekdays are 1-based, so a stored 3 reads array index 2; the
                            // stored value must lie between 1 and the array length.
                            text = activity.getBaseContext().getResources().getStringArray(R.array.weekday)[((int) settings.getLong(1, "schedule_scan_date")) - 1];
                        }
                    }
                    else {
                        text = activity.getString(R.string.schedule_scan);
                    }
                    ((TextView) this.textView).setText(text);
                    int mode = ((int) AppSettings.getInstance(activity.getBaseContext()).getLong(2, "schedule_scan_mode"));
                    if (2 == scanType) {
                        // Colors mirror onClick: the weekday row uses the second color in modes 1
                        // and 2, where clicking it does nothing or shows a toast.
                        if (2 != mode && 1 != mode) {
                            ((TextView) this.textView).setTextColor(activity.getBaseContext().getColor(R.color.normal));
                        }
                        else {
                            ((TextView) this.textView).setTextColor(activity.getBaseContext().getColor(R.color.second));
                        }
                    }
                    else if (3 == scanType) {
                        // The time row uses the second color only in mode 2, the one mode where
                        // its click shows a toast instead of the picker.
                        if (2 == mode) {
                            ((TextView) this.textView).setTextColor(activity.getBaseContext().getColor(R.color.second));
                        }
                        else {
                            ((TextView) this.textView).setTextColor(activity.getBaseContext().getColor(R.color.normal));
                        }
                    }
                    if (scanType == 1) {
                        AppSettings.getInstance(activity.getBaseContext());
                        TextView modeView = ((TextView) this.switchView);
                        // The mode value indexes schedule_scan_mode directly, so it must be below
                        // that array's length.
                        modeView.setText(activity.getBaseContext().getResources().getStringArray(R.array.schedule_scan_mode)[mode]);
                    }
                    // Children refresh after this row's own views.
                    this.refreshChildren();
                }
                return;
            default:
                this.refreshChildren();
                return;
        }
    }

    public final void refreshChildren() {
        ArrayList children = this.children;
        // The size is read once, so children added during a refresh are not visited in this pass.
        int size = children.size();
        int i = 0;
        while (i < size) {
            Object child = children.get(i);
            i++;
            ((ScanSettingItem) child).refresh();
        }
    }
}
