// Stand-in for the android-bluetooth-serial library's BluetoothManager (the library is not served):
// getPairedDevicesList hands on to the default BluetoothAdapter's bonded devices. getInstance gives
// null when the device has no Bluetooth adapter. Unlike the library it makes a new manager on each
// call rather than keeping one, so it always wraps the current default adapter.
package com.harrysoft.androidbluetoothserial;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Collection;

public class BluetoothManager {

    private final BluetoothAdapter adapter;

    private BluetoothManager(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("deprecation")
    public static BluetoothManager getInstance() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : new BluetoothManager(adapter);
    }

    /** May throw SecurityException when the app lacks BLUETOOTH_CONNECT (Android 12+). */
    @SuppressWarnings("MissingPermission")
    public Collection<BluetoothDevice> getPairedDevicesList() {
        return adapter.getBondedDevices();
    }
}
