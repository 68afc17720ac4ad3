// Stand-in for the B4A runtime's Common keywords (no registry serves the B4A runtime). Called members
// only.
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Fixed at 1, where B4A sets Density to the screen's density scale.
	 */
	public static float Density = 1;

	public static void LogImpl(String id, String text, int color) {
		Log.i("B4A", text);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/**
	 * The format is ignored here; B4A applies it, such as a number format in a smart string.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	/** Resumes the sub on the main looper once the time has passed. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
		return ((Class<?>) module).getMethod("_" + sub.toLowerCase(BA.cul)).invoke(null);
	}

	public static Exception LastException(BA ba) {
		return ba.lastException;
	}

	public static class File {
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}
	}

	/** A custom view that the layout loader creates in place of a designer placeholder. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object tag, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map parm);
	}
}
