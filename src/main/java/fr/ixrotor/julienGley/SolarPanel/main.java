/*
 * Android activity that shows the solar controller's readings on a chart and labels. On creation
 * it builds its BA, runs the process globals once, starts the starter service, and after the first
 * layout pass loads the "sensor" layout and binds its views to fields. Readings live in static
 * fields; the shown tests show starter's notifications setting them. _drawline then copies them to
 * the labels. _isactive follows the foreground state through onResume and onPause, and the shown
 * tests make starter's reaction to a disconnect depend on it.
 */
package fr.ixrotor.julienGley.SolarPanel;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.util.LinkedHashMap;

public class main extends android.app.Activity {
	/**
	 * Set to the latest created instance; the static subs reach views only through it. _drawline
	 * needs _activity_create to have run first, because the label fields stay null until then.
	 */
	public static main mostCurrent;
	/**
	 * Static, so it survives recreation of the activity; the tests reset it to false to act as a
	 * fresh process.
	 */
	static boolean processGlobalsDone;
	public BA activityBA;
	public BALayout _activity;

	public static Class<?> getObject() {
		return main.class;
	}

	/** Runs main's and starter's process globals once, whichever of the activity or the service comes first. */
	public static void initializeProcessGlobals() {
		if (processGlobalsDone)
			return;
		// Set before the calls, so a failing globals sub is never retried; its exception is
		// rethrown unchecked.
		processGlobalsDone = true;
		try {
			// Main's globals are reset before starter's.
			main._process_globals();
			starter._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		activityBA = new BA(this, null, null, "fr.ixrotor.julienGley.SolarPanel", "fr.ixrotor.julienGley.SolarPanel.main");
		initializeProcessGlobals();
		// Android either creates the service or hands the running one a new start command, so
		// repeated activity creations do not start a second starter.
		startService(new Intent(this, starter.class));
		_activity = new BALayout(this);
		setContentView(_activity);
		// The layout is loaded once the content has its size.
		_activity.post(new Runnable() {
			public void run() {
				try {
					// Always passes true, even when the activity is recreated. The Runnable cannot
					// throw checked exceptions, so any exception is wrapped.
					_activity_create(true);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		_activity_resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// isFinishing is passed as userclosed, but _activity_pause does not read it.
		_activity_pause(isFinishing());
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _isactive = false;
/**
 * Readings in volts, amps, watts and watt-hours, matching the unit suffixes that _drawline
 * appends.
 */
public static double _vout = 0;
public static double _iout = 0;
public static double _vin = 0;
public static double _iin = 0;
public static double _vinmppt = 0;
public static double _winmppt = 0;
public static double _wh = 0;
/**
 * An int; the shown test expects 47 when Dc arrives as 47.8.
 */
public static int _dutycycle = 0;
public torveria.dynamicalLineChartWrapper _mlc1 = null;
public LabelWrapper _lbvin = null;
public LabelWrapper _lbiin = null;
public LabelWrapper _lbvinmppt = null;
public LabelWrapper _lbwinmppt = null;
public LabelWrapper _lbvout = null;
public LabelWrapper _lbwh = null;
public LabelWrapper _lbw = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// Views are keyed by their designer name. Every name read below must exist in "sensor", or .vw is
// read from null.
LinkedHashMap<String, ViewWrapperAndAnchor> _views = LayoutBuilder.loadLayout("sensor", mostCurrent.activityBA, mostCurrent._activity, mostCurrent._activity.getWidth(), mostCurrent._activity.getHeight());
mostCurrent._mlc1 = (torveria.dynamicalLineChartWrapper) _views.get("mlc1").vw;
mostCurrent._lbvin = (LabelWrapper) _views.get("lbvin").vw;
mostCurrent._lbiin = (LabelWrapper) _views.get("lbiin").vw;
mostCurrent._lbvinmppt = (LabelWrapper) _views.get("lbvinmppt").vw;
mostCurrent._lbwinmppt = (LabelWrapper) _views.get("lbwinmppt").vw;
mostCurrent._lbvout = (LabelWrapper) _views.get("lbvout").vw;
mostCurrent._lbwh = (LabelWrapper) _views.get("lbwh").vw;
mostCurrent._lbw = (LabelWrapper) _views.get("lbw").vw;
// After this, the chart has data to add entries to; before it, the chart holds no data.
mostCurrent._mlc1.GetGoing();
return "";
}
public static String  _activity_resume() {
_isactive = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) {
_isactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _drawline() throws Exception{
// Each reading is shown with at most two decimals.
mostCurrent._lbvin.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vin,1,2)+"V"));
// NumberFormat(x, 1, 2) keeps at least one integer digit and at most two decimals without padding:
// 0.9 shows as "0.9A", and 18.456 shows as "18.46V".
mostCurrent._lbiin.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_iin,1,2)+"A"));
mostCurrent._lbvinmppt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vinmppt,1,2)+"V"));
mostCurrent._lbwinmppt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_winmppt,1,2)+"W"));
mostCurrent._lbwh.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_wh,1,2)+"Wh"));
mostCurrent._lbvout.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vout,1,2)+"V"));
// Power is computed here rather than stored. For example, 12.2 V times 1.2 A gives "14.64W".
mostCurrent._lbw.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vout*_iout,1,2)+"W"));
return "";
}
/**
 * Zeroes every reading and marks the activity inactive. Instance view fields are not touched.
 */
public static String  _process_globals() throws Exception{
_isactive = anywheresoftware.b4a.keywords.Common.False;
_vout = 0;
_iout = 0;
_vin = 0;
_iin = 0;
_vinmppt = 0;
_winmppt = 0;
_wh = 0;
_dutycycle = 0;
return "";
}
}
