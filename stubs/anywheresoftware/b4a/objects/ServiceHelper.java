// Stand-in for the B4A runtime's ServiceHelper (no registry serves the B4A runtime): starts the starter
// service and keeps start commands waiting until its Service_Create has run. Called members only.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
		StarterHelper.created = false;
	}

	public static class StarterHelper {
		static boolean created;
		private static Runnable waiting;

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> ba) {
			context.startService(intent);
		}

		/** Runs the start at once when Service_Create has finished; otherwise returns false. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (created)
				handleStart.run();
			return created;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting = r;
		}

		public static void runWaitForLayouts() {
			created = true;
			if (waiting != null)
				waiting.run();
		}

		public static void removeWaitForLayout() {
			waiting = null;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}
	}
}
