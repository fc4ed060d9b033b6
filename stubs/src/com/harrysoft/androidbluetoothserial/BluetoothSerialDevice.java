// Stand-in for the android-bluetooth-serial library's BluetoothSerialDevice (the library is not
// served): the app only names this type as a parameter and calls nothing on it, so it has no
// members; nothing here makes one.
package com.harrysoft.androidbluetoothserial;

public class BluetoothSerialDevice {

    private BluetoothSerialDevice() {
    }
}
