/*
 * Robolectric tests of the starter service's Bluetooth LE flow. Every test starts with the
 * location permission granted and the adapter on. The helpers are called in order: create, then
 * advertise to feed a scan result, then accept to connect and offer the service, then notify to
 * send text. Time-outs are driven by advancing the paused main looper's clock.
 */
package fr.ixrotor.julienGley.SolarPanel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.*;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	/**
	 * Every advertisement and connection notice uses this one device address.
	 */
	static final String ADDRESS = "AA:BB:CC:DD:EE:FF";
	final Application app = RuntimeEnvironment.getApplication();
	final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	/** Statics outlive a test in Robolectric: the app's process starts anew. */
	@Before
	public void newProcess() {
		starter.processBA = null;
		main.processGlobalsDone = false;
		// Defaults that let a scan start; tests that need otherwise change them before create.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
	}

	static ServiceController<starter> create() {
		ServiceController<starter> service = Robolectric.buildService(starter.class).create();
		// Runs work posted during creation without moving the clock.
		idleFor(0);
		return service;
	}

	static void idleFor(int seconds) {
		// Advances the main looper's clock and runs every delayed task due in that span, such as
		// the connection time-out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static boolean logged(String text) {
		// Only a whole message matches, not a part of one.
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(text));
	}

	Set<ScanCallback> scans() {
		return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
	}

	/** The device named advertises; its GATT connection, if one was made. */
	BluetoothGatt advertise(String name) {
		BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(name);
		for (ScanCallback scan : scans())
			scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
		idleFor(0);
		// Returns null when starter did not connect to the device.
		return shadowOf(device).getBluetoothGatts().isEmpty() ? null : shadowOf(device).getBluetoothGatts().get(0);
	}

	/** The controller accepts the connection and offers its service. */
	static BluetoothGattCharacteristic accept(BluetoothGatt gatt) {
		BluetoothGattService service = new BluetoothGattService(UUID.fromString(starter._serviceid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(starter._charid),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
		// 2902 is the standard Client Characteristic Configuration descriptor; starter must write
		// ENABLE_NOTIFICATION_VALUE to it.
		c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
		service.addCharacteristic(c);
		// The service is added before the connection is notified, so it is there to be found.
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).notifyConnection(ADDRESS);
		idleFor(0);
		return c;
	}

	static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic c, String text) {
		// The bytes go straight to starter's GATT callback as a characteristic change.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c, text.getBytes(StandardCharsets.UTF_8));
		idleFor(0);
	}

	@Test
	public void serviceCreateSetsUpTheProcessAndStartsRunHandleStart() throws Exception {
		ServiceController<starter> service = create();
		assertEquals("POWERED ON", starter._currentstatetext);
		assertEquals("4fafc201-1fb5-459e-8fcc-c5c9c331915e", starter._serviceid);
		assertEquals("beb5483e-36e1-4688-b7f5-ea07361b26b9", starter._charid);
		assertTrue(new File(starter._shared).isDirectory());
		assertEquals(starter._shared, starter._provider._sharedfolder);
		// A key-value store file is created, and its table "main" starts empty.
		assertTrue(new File(app.getFilesDir(), "datastore2").isFile());
		assertEquals(0, DatabaseUtils.queryNumEntries(starter._kvs._sql, "main"));
		// With no connection attempt, 11 seconds pass without a toast, so the time-out is armed
		// only by an attempt.
		idleFor(11);
		assertNull("the time-out timer is not running", ShadowToast.getLatestToast());
		// A start command after creation reaches starter's start sub, which logs the start line.
		service.startCommand(0, 1);
		assertTrue(logged("** Service (starter) Start **"));
		service.get().onTaskRemoved(null);
	}

	@Test
	public void receiverStartsTheStarterWithTheReceivedIntent() {
		new starter.starter_BR().onReceive(app, new Intent("some.action"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(starter.class.getName(), started.getComponent().getClassName());
		// The received intent travels as the "b4a_internal_intent" extra.
		assertEquals("some.action", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
		// A null intent still starts the service, but with no extra.
		new starter.starter_BR().onReceive(app, null);
		assertFalse(shadowOf(app).getNextStartedService().hasExtra("b4a_internal_intent"));
	}

	@Test
	public void scanStartsOnlyWhenPoweredOn() {
		shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
		create();
		assertEquals("POWERED OFF", starter._currentstatetext);
		assertTrue(scans().isEmpty());
		assertTrue(logged("No permission or not powered on"));
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		// Turning the adapter on through the broadcast updates the state text and starts exactly
		// one scan.
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		idleFor(0);
		assertEquals("POWERED ON", starter._currentstatetext);
		assertEquals(1, scans().size());
	}

	@Test
	public void noScanWithoutLocationPermission() {
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		create();
		assertTrue(scans().isEmpty());
		assertTrue(logged("No permission or not powered on"));
	}

	@Test
	public void onlyTheControllerIsConnectedTo() {
		create();
		// Another device name is ignored and scanning goes on.
		assertNull(advertise("Some Headset"));
		assertEquals(1, scans().size());
		assertNotNull(advertise("JP eSolarPanel"));
		// Connecting to the controller stops every scan.
		assertTrue(scans().isEmpty());
	}

	@Test
	public void connectedTurnsOnNotificationsAndDisarmsTheTimeOut() {
		create();
		BluetoothGattCharacteristic c = accept(advertise("JP eSolarPanel"));
		assertTrue(starter._connected);
		// Notifications are enabled through the 2902 descriptor.
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, c.getDescriptors().get(0).getValue());
		// 11 seconds after connecting there is still no toast, so the connection disarms the
		// time-out.
		idleFor(11);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void readingsReachMainAndItsScreen() {
		create();
		Robolectric.buildActivity(main.class).setup();
		idleFor(0);
		BluetoothGatt gatt = advertise("JP eSolarPanel");
		BluetoothGattCharacteristic c = accept(gatt);
		// Text that is not JSON is logged unchanged.
		notify(gatt, c, "not json}");
		assertTrue(logged("not json}"));
		String json = "{\"Vo\":12.5,\"Io\":1.2,\"Vi\":18.4,\"Ii\":0.9,\"Vm\":17.6,\"Wm\":15.8,\"Wh\":3.4,\"Dc\":47.8}";
		// The JSON is sent in 20-byte pieces, the default BLE notification payload, so starter
		// must join the pieces before parsing.
		for (int i = 0; i < json.length(); i += 20)
			notify(gatt, c, json.substring(i, Math.min(i + 20, json.length())));
		// The sent Vo of 12.5 is expected to arrive as a _vout of 12.2; the other readings arrive
		// unchanged.
		assertArrayEquals(new double[] { 12.2, 1.2, 18.4, 0.9, 17.6, 15.8, 3.4 },
				new double[] { main._vout, main._iout, main._vin, main._iin, main._vinmppt, main._winmppt, main._wh }, 1e-9);
		// A Dc of 47.8 becomes 47.
		assertEquals(47, main._dutycycle);
		// The label shows the new value, so starter refreshes main's screen.
		assertEquals("18.4V", main.mostCurrent._lbvin.getObject().getText().toString());
	}

	@Test
	public void timeOutDropsTheAttemptAndScansAgain() {
		create();
		BluetoothGatt gatt = advertise("JP eSolarPanel");
		// With no accept, 10 seconds later the GATT is closed, a toast is shown and one new scan
		// runs.
		idleFor(10);
		assertTrue(shadowOf(gatt).isClosed());
		assertEquals("can't connect. Please relaunch bluetooth", ShadowToast.getTextOfLatestToast());
		assertEquals(1, scans().size());
	}

	@Test
	public void disconnectRescansWhileMainIsActive() {
		create();
		Robolectric.buildActivity(main.class).setup();
		BluetoothGatt gatt = advertise("JP eSolarPanel");
		accept(gatt);
		shadowOf(gatt).notifyDisconnection(ADDRESS);
		idleFor(0);
		// With main active, a disconnect clears _connected and scanning starts again.
		assertFalse(starter._connected);
		assertEquals(1, scans().size());
	}

	@Test
	public void disconnectEndsTheProcessWhenMainIsNotActive() {
		create();
		BluetoothGatt gatt = advertise("JP eSolarPanel");
		accept(gatt);
		shadowOf(gatt).notifyDisconnection(ADDRESS);
		idleFor(0);
		// With main inactive, the process is killed one second after the disconnect, not at once.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		idleFor(1);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void sendingWritesToTheCharacteristic() throws Exception {
		create();
		BluetoothGatt gatt = advertise("JP eSolarPanel");
		accept(gatt);
		starter._sendmsg("MPPT on");
		// _sendmsg writes the text as UTF-8, and _sendmessage writes raw bytes.
		assertArrayEquals("MPPT on".getBytes(StandardCharsets.UTF_8), shadowOf(gatt).getLatestWrittenBytes());
		starter._sendmessage(new byte[] { 1, 2 });
		assertArrayEquals(new byte[] { 1, 2 }, shadowOf(gatt).getLatestWrittenBytes());
		shadowOf(gatt).notifyDisconnection(ADDRESS);
		idleFor(0);
		starter._sendmessage(new byte[] { 3 });
		// After the disconnect, nothing is written, so the latest bytes stay { 1, 2 }.
		assertArrayEquals(new byte[] { 1, 2 }, shadowOf(gatt).getLatestWrittenBytes());
	}
}
