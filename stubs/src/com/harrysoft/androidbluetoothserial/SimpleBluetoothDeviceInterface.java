// Stand-in for the android-bluetooth-serial library's SimpleBluetoothDeviceInterface (the library is
// not served): the app only declares a field of this type and calls nothing on it, so it has no
// members; nothing here makes one.
package com.harrysoft.androidbluetoothserial;

public class SimpleBluetoothDeviceInterface {

    private SimpleBluetoothDeviceInterface() {
    }
}
