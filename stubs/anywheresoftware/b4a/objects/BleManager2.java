// Stand-in for the B4A runtime's BleManager2 (no registry serves the B4A runtime): Bluetooth LE central
// over Android's android.bluetooth classes. Events are raised on the main thread. Called members only.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.UUID;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class BleManager2 {
	public static final int STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF;
	public static final int STATE_POWERED_ON = BluetoothAdapter.STATE_ON;
	public static final int STATE_UNSUPPORTED = -1;
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BA ba;
	private String event;
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private final ArrayDeque<BluetoothGattCharacteristic> toRead = new ArrayDeque<BluetoothGattCharacteristic>();
	private Map readValues;

	public void Initialize(BA ba, String event) {
		this.ba = ba;
		this.event = event.toLowerCase(BA.cul);
		adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter != null)
			BA.applicationContext.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					raise("_statechanged", intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, STATE_UNSUPPORTED));
				}
			}, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		raise("_statechanged", getState());
	}

	public int getState() {
		return adapter == null ? STATE_UNSUPPORTED : adapter.getState();
	}

	private void raise(final String sub, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(BleManager2.this, event + sub, params);
			}
		});
	}

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			Map data = new Map();
			data.Initialize();
			if (result.getScanRecord() != null)
				data.getObject().putAll(result.getScanRecord().getAdvertisingDataMap());
			String name = result.getDevice().getName();
			raise("_devicefound", name == null ? "" : name, result.getDevice().getAddress(), data, (double) result.getRssi());
		}
	};

	/** Scans for LE devices, only those advertising one of the list's service UUIDs when it holds any. */
	public void Scan(List serviceUuids) {
		ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
		if (serviceUuids.getObject() != null)
			for (Object uuid : serviceUuids.getObject())
				filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString((String) uuid)).build());
		adapter.getBluetoothLeScanner().startScan(filters, new ScanSettings.Builder().build(), scanCallback);
	}

	public void StopScan() {
		adapter.getBluetoothLeScanner().stopScan(scanCallback);
	}

	public void Connect(String address) {
		gatt = adapter.getRemoteDevice(address).connectGatt(BA.applicationContext, false, gattCallback);
	}

	/** Drops the link or the connection attempt. */
	public void Disconnect() {
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
	}

	private BluetoothGattCharacteristic characteristic(String serviceId, String charId) {
		return gatt.getService(UUID.fromString(serviceId)).getCharacteristic(UUID.fromString(charId));
	}

	/** Reads each readable characteristic of the service in turn, then raises DataAvailable with them all. */
	public void ReadData(String serviceId) {
		readValues = new Map();
		readValues.Initialize();
		for (BluetoothGattCharacteristic c : gatt.getService(UUID.fromString(serviceId)).getCharacteristics())
			if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0)
				toRead.add(c);
		readNext(serviceId);
	}

	private void readNext(String serviceId) {
		if (toRead.isEmpty())
			raise("_dataavailable", serviceId, readValues);
		else
			gatt.readCharacteristic(toRead.peek());
	}

	public void SetNotify(String serviceId, String charId, boolean notify) {
		BluetoothGattCharacteristic c = characteristic(serviceId, charId);
		gatt.setCharacteristicNotification(c, notify);
		BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
		if (d != null)
			gatt.writeDescriptor(d, notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
	}

	public void WriteData(String serviceId, String charId, byte[] data) {
		// This writeCharacteristic overload exists only from Android 13 (API 33). So does the
		// two-argument writeDescriptor in SetNotify. On older devices these calls fail with
		// NoSuchMethodError, while the B4A library also writes on earlier Android versions.
		gatt.writeCharacteristic(characteristic(serviceId, charId), data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED)
				g.discoverServices();
			else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				g.close();
				raise("_disconnected");
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			List services = new List();
			services.setObject(new ArrayList<Object>());
			for (BluetoothGattService s : g.getServices())
				services.getObject().add(s.getUuid().toString());
			raise("_connected", services);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
			readValues.Put(c.getUuid().toString(), c.getValue());
			toRead.poll();
			readNext(c.getService().getUuid().toString());
		}

		// Only this three-argument form of the callback is overridden, and Android calls it only
		// from Android 13 on, so on older versions a notification raises no DataAvailable here,
		// whereas the B4A library also delivers notifications on the older Android releases it
		// supports.
		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
			Map data = new Map();
			data.Initialize();
			data.Put(c.getUuid().toString(), value);
			raise("_dataavailable", c.getService().getUuid().toString(), data);
		}
	};
}
