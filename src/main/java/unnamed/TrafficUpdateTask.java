/*
 * Background refresh loop for the traffic screen: every 20 seconds it updates the activity's
 * traffic monitor, reads the new figures and publishes them, and the progress callback, run on the
 * UI thread, stores them on the activity and redraws its views.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

import jp.velberia.kmsplus.traffic.TrafficDefenseActivity;

public final class TrafficUpdateTask extends AsyncTask<Void, TrafficInfo, Void> {
   /**
    * Must be set before execute; holding the activity weakly lets the loop stop once the activity
    * has been collected.
    */
   public WeakReference<TrafficDefenseActivity> activityRef;

   @Override
   public final Void doInBackground(Void[] params) {
      Log.d("UpdateTask", "update thread start");

      while(!this.isCancelled()) {
         TrafficDefenseActivity activity = this.activityRef.get();
         if (activity == null) {
            break;
         }

         DebugLog.debug("TrafficDefenseActivity", "aty  update traffic");
         TrafficDefenseActivity.getTrafficMonitor(activity).update();
         TrafficInfo traffic = TrafficDefenseActivity.getTrafficMonitor(activity).getTraffic();
         this.publishProgress(new TrafficInfo[]{traffic});
         try {
            // An interrupt only prints its stack trace, and the loop then checks for cancellation
            // again.
            Thread.sleep(20000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      Log.d("UpdateTask", "update thread finish");
      return null;
   }

   @Override
   public final void onProgressUpdate(TrafficInfo[] values) {
      super.onProgressUpdate(values);
      TrafficDefenseActivity trafficDefenseAty = this.activityRef.get();
      if (trafficDefenseAty != null) {
         TrafficDefenseActivity.setTraffic(trafficDefenseAty, values[0]);
         TrafficDefenseActivity.refreshViews(trafficDefenseAty);
      }
   }
}
