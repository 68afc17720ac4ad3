/*
 * Runs a background Android service that owns a Bluetooth LE link to a solar panel controller and
 * feeds its readings to the main activity. A broadcast receiver starts the service. onCreate
 * builds the shared process context once and raises service_create, which sets up the BLE manager,
 * fixed service and characteristic ids, a 10-second connection timeout timer and storage helpers.
 * A state change starts a scan, a matching device name stops it and connects, and the connected
 * callback reads once so that the first data callback turns on notifications. Later notifications
 * are joined into a JSON buffer, which is parsed into the main activity's fields and triggers a
 * redraw.
 */
package fr.ixrotor.julienGley.SolarPanel;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service {
	/**
	 * Forwards any broadcast to the starter service, packing the original intent as an extra so
	 * the service can recover it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null broadcast intent still starts the service, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Holds the last created instance; it is set in onCreate.
     */
    static starter mostCurrent;
	/**
	 * Process-wide runtime context shared by all static handlers below; it is created only on the
	 * first onCreate and reused when the service is recreated.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The guard keeps the one-time setup (globals, handler table, helper init) from repeating
        // when the system recreates the service in the same process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "fr.ixrotor.julienGley.SolarPanel", "fr.ixrotor.julienGley.SolarPanel.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Reflectively calls initializeProcessGlobals on the package's main class; any
                // failure aborts service creation by rethrowing as an unchecked exception.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart queries for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, unlike processBA.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "fr.ixrotor.julienGley.SolarPanel.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Runs the service_create handler, so BLE setup is done before start requests are handled
        // here.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point, routed through onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the runnable, it runs the start itself and nothing else is
    	// needed. Otherwise the start is queued, and the queued work raises service_create again
    	// before handling the intent.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Pairs with the addWaitForLayout call that queued this runnable.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android will not recreate this service on its own after killing it unless new start
		// intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		// Forwards task removal to the service_taskremoved event.
		processBA.raiseEvent(null, "service_taskremoved");
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Looks up the handler loaded by loadHtSubs; with no service_start handler, the start is
    	// only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A handler that declares a parameter receives the start intent wrapped by the helper;
    		// one with no parameters is called bare.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; the static BLE state and processBA stay in place.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * BLE manager whose events reach the _manager_* methods, since it is initialised with the
 * "manager" event prefix.
 */
public static anywheresoftware.b4a.objects.BleManager2 _manager = null;
public static String _currentstatetext = "";
public static String _serviceid = "";
public static String _charid = "";
/**
 * True between the connected and disconnected callbacks; _sendmessage writes only while it is set.
 */
public static boolean _connected = false;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public main _main = null;
/**
 * Set on connect so the next data callback enables notifications instead of parsing.
 */
public static boolean _firstread = false;
/**
 * Accumulates characteristic fragments until a complete JSON object has arrived; it is cleared
 * after each parse attempt.
 */
public static String _jsonstring = "";
public static String _shared = "";
/**
 * Fires 10 s after a connect attempt unless the connected callback disables it first.
 */
public static anywheresoftware.b4a.objects.Timer _timeouttimer = null;
public static b4a.example3.keyvaluestore _kvs = null;
public static fr.ixrotor.julienGley.SolarPanel.fileprovider _provider = null;
public resourcemanager _resourcemanager = null;

/**
 * Disconnect handling written as a resumable state machine so it can pause on Sleep and continue
 * later.
 */
public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
public ResumableSub_Manager_Disconnected(fr.ixrotor.julienGley.SolarPanel.starter parent) {
this.parent = parent;
}
fr.ixrotor.julienGley.SolarPanel.starter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Marks the link as down, then rescans if the main activity is active, otherwise exits after a short delay
    while (true) {
        // State -1 ends the routine. Case 5 saves state 7 and returns during the Sleep, and the
        // next resume call, after about 1000 ms, enters case 7 to exit the application.
        switch (state) {
        case -1:
return;

        case 0:
this.state = 1;
_connected = false;
if (true) break;

case 1:
this.state = 6;
// An active main activity gets an immediate rescan; otherwise the app logs a farewell and quits.
if (starter.mostCurrent._main._isactive) { 
this.state = 3;
}
else {
this.state = 5;
}
if (true) break;

case 3:
this.state = 6;
Common.LogImpl("81703939","disconnected, rescan",0);
// Scan gets a list wrapping Null, the same call that _startscan makes.
_manager.Scan((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("81703942","eSolarPanel --> bye !",0);
Common.Sleep(processBA, this, (int) (1000));
this.state = 7;
return;
case 7:
this.state = 6;
Common.ExitApplication();
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}

public static void  _manager_disconnected() throws Exception{
// Each disconnect starts a fresh state machine from state 0.
ResumableSub_Manager_Disconnected rsub = new ResumableSub_Manager_Disconnected(null);
rsub.resume(processBA, null);
}
public static String  _manager_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
// Marks the link up, arms the one-shot first read and stops the timeout so it cannot tear down the
// new connection.
_connected = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("81572866",_serviceid,0);
_firstread = anywheresoftware.b4a.keywords.Common.True;
// Reads the service once; the resulting data callback is the one that turns on notifications.
_manager.ReadData(_serviceid);
_timeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _manager_dataavailable(String _serviceid1,anywheresoftware.b4a.objects.collections.Map _characteristics) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
byte[] _b = null;
int _i = 0;
String _c = "";
// The first read only enables notifications; later reads carry JSON fragments
if (_firstread) { 
_firstread = anywheresoftware.b4a.keywords.Common.False;
_manager.SetNotify(_serviceid,_charid,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 }else {
// Later callbacks take only the configured characteristic's bytes and turn each byte into one
// character.
_b = (byte[])(_characteristics.Get((Object)(_charid)));
_i = 0;
_c = "";
{
final int step8 = 1;
final int limit8 = (int) (_b.length-1);
// Runs i from 0 to length-1; an empty array adds nothing.
for (_i = 0 ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_c = _c+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b[_i]));
 }
};
// Example: fragments {"Vo":12.5,"Io":1 and .2} arrive in two callbacks; after the second, the
// buffer ends with "}" and is parsed.
_jsonstring = _jsonstring+_c;
// A closing brace marks a complete JSON message
if (_jsonstring.endsWith("}")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("81769486",_jsonstring,0);
try { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_jsonstring);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _p.NextObject();
// Output voltage is stored 0.3 below the reported value, so Vo 12.5 gives 12.2.
mostCurrent._main._vout /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Vo")))-0.3;
mostCurrent._main._iout /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Io")));
mostCurrent._main._vin /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Vi")));
mostCurrent._main._iin /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Ii")));
mostCurrent._main._vinmppt /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Vm")));
mostCurrent._main._winmppt /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Wm")));
mostCurrent._main._wh /*double*/  = BA.ObjectToNumber(_map1.Get((Object)("Wh")));
// Duty cycle is truncated to an int, so 45.9 becomes 45.
mostCurrent._main._dutycycle /*int*/  = (int) (BA.ObjectToNumber(_map1.Get((Object)("Dc"))));
_jsonstring = "";
// The redraw runs only while the activity is active; the values are stored either way.
if (mostCurrent._main._isactive /*boolean*/ ) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(main.getObject()),"DrawLine");
 };
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("81769503",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// A malformed message is logged and dropped, so the next fragment starts a new buffer.
_jsonstring = "";
 };
 };
 };
return "";
}
public static String  _manager_devicefound(String _name,String _deviceid,anywheresoftware.b4a.objects.collections.Map _advertisementdata,double _rssi) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81507329","Device found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("81507332","****************"+anywheresoftware.b4a.keywords.Common.CRLF+"	Name: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_name))+anywheresoftware.b4a.keywords.Common.CRLF+"	DeviceId: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_deviceid)),0);
// Only an exact name match stops the scan and connects; other devices are just logged.
if ((_name).equals("JP eSolarPanel")) { 
_manager.StopScan();
anywheresoftware.b4a.keywords.Common.LogImpl("81507338","Connecting to: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_deviceid)),0);
try { 
_manager.Connect(_deviceid);
// Starts the connection timeout; if Connect throws, the timer is not started and scanning resumes.
_timeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("81507343",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_startscan();
 };
 };
return "";
}
public static String  _manager_statechanged(int _state) throws Exception{
// Maps the state to its position among off, on and unsupported to pick the text.
switch (BA.switchObjectToInt(_state,_manager.STATE_POWERED_OFF,_manager.STATE_POWERED_ON,_manager.STATE_UNSUPPORTED)) {
case 0:
_currentstatetext = "POWERED OFF";
 break;
case 1:
_currentstatetext = "POWERED ON";
 break;
case 2:
_currentstatetext = "UNSUPPORTED";
 break;
}
;
// Every state change tries to scan; _startscan itself declines unless the adapter is powered on.
_startscan();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared objects; they need the Initialize calls in _service_create before use.
_manager = new anywheresoftware.b4a.objects.BleManager2();
_currentstatetext = "UNKNOWN";
_serviceid = "";
_charid = "";
_connected = anywheresoftware.b4a.keywords.Common.False;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_firstread = anywheresoftware.b4a.keywords.Common.False;
_jsonstring = "";
_shared = "";
_timeouttimer = new anywheresoftware.b4a.objects.Timer();
_kvs = new b4a.example3.keyvaluestore();
_provider = new fr.ixrotor.julienGley.SolarPanel.fileprovider();
return "";
}
public static String  _sendmessage(byte[] _dsend) throws Exception{
// Writes are dropped silently while disconnected.
if (anywheresoftware.b4a.keywords.Common.Not(_connected)) { 
if (true) return "";};
_manager.WriteData(_serviceid,_charid,_dsend);
return "";
}
public static String  _sendmsg(String _msg) throws Exception{
byte[] _data = null;
// Unlike _sendmessage, this sends without checking _connected, and it logs write failures instead
// of throwing.
_data = _msg.getBytes("UTF8");
try { 
_manager.WriteData(_serviceid,_charid,_data);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("81835013",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_create() throws Exception{
_manager.Initialize(processBA,"manager");
// Fixed service and characteristic identifiers used by every read, write and notify call.
_serviceid = "4fafc201-1fb5-459e-8fcc-c5c9c331915e";
_charid = "beb5483e-36e1-4688-b7f5-ea07361b26b9";
// The timer ticks after 10000 ms and raises TimeoutTimer_Tick.
_timeouttimer.Initialize(processBA,"TimeoutTimer",(long) (10000));
_shared = _rp.GetSafeDirDefaultExternal("shared");
_kvs._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datastore2");
_provider._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
_timeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _startscan() throws Exception{
// Scanning needs both the coarse location permission and a powered-on adapter; otherwise only a
// log line is written.
if (_rp.Check("android.permission.ACCESS_COARSE_LOCATION") && _manager.getState()==_manager.STATE_POWERED_ON) { 
anywheresoftware.b4a.keywords.Common.LogImpl("81441794","scanning",0);
_manager.Scan((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null))));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("81441798","No permission or not powered on",0);
 };
return "";
}
public static String  _timeouttimer_tick() throws Exception{
// Disabled first so the timer fires only once per connect attempt.
_timeouttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_manager.Disconnect();
// Gives up on the attempt, tells the user and scans again.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("can't connect. Please relaunch bluetooth"),anywheresoftware.b4a.keywords.Common.True);
_startscan();
return "";
}
/**
 * Returns true for every error.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
}
