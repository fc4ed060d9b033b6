/*
 * Checks that the main screen reads GNSS data and relays corrections, using Robolectric shadows in
 * place of a real Bluetooth socket, USB device and network. NMEA bytes are fed in over Bluetooth
 * or a USB bulk endpoint, and the tests check the parsed fix in the Model singleton and what the
 * screen shows. A local NtripCaster with a connected base socket sends RTCM bytes through the app
 * to the receiver's output stream. A second caster test uses a wrong password, and a last test
 * covers the console's hex and text sending.
 */
package com.lanbevo.agro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import ntripcaster.NtripCaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs with a 1280x800 landscape qualifier so the field screen and its included panels
 * inflate in the landscape layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ReceiverTest {

    /**
     * Three sentences with different data: the fix assertions expect the position, satellite count
     * and HDOP of the last GGA sentence, so it must override the first one, and the speed comes
     * from the RMC sentence.
     */
    private static final String NMEA = "$GPGGA,123519,4807.038,N,01131.000,E,4,08,0.9,545.4,M,46.9,M,,*47\r\n"
            + "$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\r\n"
            + "$GNGGA,123520,3352.000,S,15112.000,W,1,09,1.2,20.0,M,0.0,M,,*5B\r\n";

    /**
     * A new host is built for each test and closed in stop(), so no activity carries over between
     * tests.
     */
    private AppHost app;

    @Before
    public void start() {
        // The permission is granted before AppHost starts the activity, so the Bluetooth calls
        // made during start and connect pass the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        app = new AppHost();
    }

    @After
    public void stop() {
        app.close();
    }

    /** Runs the screen until the condition holds, for 10 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // The loop runs at most 200 steps of 50 ms, which is 10 s. The extra 300 ms afterwards
        // lets UI updates posted after the condition became true also run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppHost.idle(50);
        }
        AppHost.idle(300);
    }

    /** The saved receiver, connected as the Bluetooth settings do behind the activation check. */
    private BluetoothSocket connectBluetooth() {
        // The address is saved first because startntrip() connects to the saved receiver.
        Model.getInstance().setDeviceAddress("00:11:22:33:44:55");
        app.activity.startntrip();
        // State 3 is the value the tests assert once a link is up, for Bluetooth and for USB.
        waitFor(() -> app.activity.ntrip.getBTState() == 3);
        return app.activity.mBluetoothSocket;
    }

    private void assertFix() {
        // 3352.000,S is 33 + 52/60 degrees south, giving -33.8667. 15112.000,W is 151 + 12/60
        // degrees west, giving -151.2.
        assertEquals(-33.8667, Model.getInstance().getLat(), 1e-4);
        assertEquals(-151.2, Model.getInstance().getLng(), 1e-4);
        assertEquals(9, Model.getInstance().getNumbSat());
        assertEquals(1.2, Model.getInstance().getNumbHDOPGPS(), 1e-9);
        // 22.4 knots times 1.852 is 41.4848 km/h. The 1e-9 tolerance means the model must hold the
        // value already rounded to 41.48.
        assertEquals(41.48, Model.getInstance().getSpeed(), 1e-9); // 22.4 knots
        assertEquals("9", app.binding.tvNumbSat.getText().toString());
        assertTrue(app.binding.llBottomPanel.tvSpeed.getText().toString().startsWith("41.48"));
    }

    @Test
    public void nmeaOverBluetoothMovesTheTractorAndFillsConsoleAndPanel() throws Exception {
        // The console is opened before any data arrives, so the incoming sentences are written
        // into tvConsole.
        app.binding.llMenu.btnConsole.performClick();
        BluetoothSocket socket = connectBluetooth();
        assertEquals(3, Model.getInstance().getBTState());
        // Bytes written to the shadow's input feeder reach the app as if the receiver had sent
        // them over the socket.
        shadowOf(socket).getInputStreamFeeder().write(NMEA.getBytes(StandardCharsets.US_ASCII));
        waitFor(() -> Model.getInstance().getNMEACards().size() == 3);

        assertFix();
        assertEquals(3, Model.getInstance().getNMEACards().size());
        assertTrue(app.binding.llConsole.tvConsole.getText().toString().contains("$GPRMC,123519,A"));
    }

    @Test
    public void nmeaOverTheUsbCableAt115200() throws Exception {
        // The interface has one IN endpoint (0x81, direction bit set) and one OUT endpoint (0x02).
        // Both are bulk (type 2) with 64-byte packets.
        UsbInterface data = new UsbInterface(0, 0, "data", 10, 0, 0);
        data.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "serial", 0, 100);
        config.setInterfaces(new UsbInterface[]{data});
        // The device has to be built with a serial-number reader, so the stub returns a fixed
        // serial.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1546, 0x01a8, 2, 0, 0, "u-blox", "GNSS receiver", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager usb = (UsbManager) app.activity.getSystemService(Context.USB_SERVICE);
        // The true flag gives the app permission for this device, so opening it needs no
        // permission dialog.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        // The transport preference must be set before startntrip(), because it selects USB instead
        // of Bluetooth.
        app.activity.getSharedPreferences("lanbevo_transport", Context.MODE_PRIVATE).edit().putString("input_transport", "usb").apply();

        app.activity.startntrip();
        // The USB link reports state 3 straight after startntrip() returns, so this test does not
        // wait, unlike the Bluetooth one.
        assertEquals(3, Model.getInstance().getBTState());
        // The receiver sends whole 64-byte packets.
        StringBuilder packets = new StringBuilder(NMEA);
        // Newlines pad the text to a multiple of the 64-byte packet size, and the parser skips
        // them as blank lines.
        while (packets.length() % 64 != 0) {
            packets.append('\n');
        }
        shadowOf(app.activity.usbConnection).writeIncomingData(packets.toString().getBytes(StandardCharsets.US_ASCII));
        waitFor(() -> Model.getInstance().getNMEACards().size() == 3);

        assertFix();
        // Data sent to the receiver goes out through the same USB connection, where the shadow
        // collects it as outgoing data.
        app.activity.ntrip.sendDataToReceiver(new byte[]{1, 2});
        byte[] sent = new byte[2];
        shadowOf(app.activity.usbConnection).readOutgoingData(sent);
        assertArrayEquals(new byte[]{1, 2}, sent);
    }

    private NtripCaster caster;
    private Socket base;

    /** A base station uploading to the caster stand-in on this machine; the app set to it. */
    private void startCasterWithBase(String password) throws Exception {
        // Port 0 lets the system choose a free port, which getPort() reads back for both the base
        // socket and the app settings.
        caster = new NtripCaster(0, "basepass", "rover", "secret");
        base = new Socket("127.0.0.1", caster.getPort());
        // The base must authenticate with the source password "basepass" and mount /TEST before
        // the app subscribes to that stream.
        base.getOutputStream().write("SOURCE basepass /TEST\r\nSource-Agent: base\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        byte[] ok = new byte[12];
        // Waiting for the 12-byte reply makes sure the mount exists before the app is pointed at
        // it.
        assertEquals(12, base.getInputStream().read(ok));
        app.binding.llSetting.etCasterIP.setText("127.0.0.1");
        app.binding.llSetting.etCasterPort.setText(String.valueOf(caster.getPort()));
        app.binding.llSetting.etUsername.setText("rover");
        // The caster accepts user "rover" only with "secret", so passing another password makes
        // the login fail.
        app.binding.llSetting.etPassword.setText(password);
        app.binding.llSetting.etDataStream.setText("TEST");
        // Saving the settings stores the caster address, credentials and stream that the server
        // button then uses.
        app.binding.llSetting.btnNTRIPSave.performClick();
    }

    private byte[] upload() throws Exception {
        byte[] rtcm = new byte[300];
        for (int i = 0; i < rtcm.length; i++) {
            // The cast wraps past 0xFF: i = 45 gives 0xD3 + 45 = 0x100, stored as 0x00. So the 300
            // bytes cover every byte value and start with 0xD3.
            rtcm[i] = (byte) (0xD3 + i);
        }
        base.getOutputStream().write(rtcm);
        // On a failed login the size stays 0, so this wait runs its full 10 s and then returns.
        waitFor(() -> Model.getInstance().getConnectSize() == rtcm.length);
        return rtcm;
    }

    @Test
    public void correctionsFromTheCasterReachTheReceiverAndTheServerFigure() throws Exception {
        BluetoothSocket socket = connectBluetooth();
        startCasterWithBase("secret");
        app.binding.llMenu.btnServer.performClick();
        // Uploading only after the caster counts one rover on TEST means the app is connected when
        // the bytes are sent.
        waitFor(() -> caster.getRovers("TEST") == 1);
        byte[] rtcm = upload();

        InputStream receiver = shadowOf(socket).getOutputStreamSink();
        byte[] got = new byte[rtcm.length];
        int n = 0;
        // A single read may return fewer bytes than asked, so the loop reads until all 300 have
        // come through.
        while (n < got.length) {
            n += receiver.read(got, n, got.length - n);
        }
        assertArrayEquals(rtcm, got);
        assertEquals(300f, Model.getInstance().getConnectSize(), 0);
        assertEquals(View.VISIBLE, app.binding.llBottomPanel.llServer.getVisibility());
        // The panel shows the 300 received bytes as 0.3. The expected text uses the same
        // default-locale format, so the decimal separator matches.
        assertEquals(String.format("%.1f", 0.3f), app.binding.llBottomPanel.tvServer.getText().toString());
        base.close();
        caster.close();
    }

    @Test
    public void aWrongLoginLeavesTheAppRunningWithNoCorrections() throws Exception {
        BluetoothSocket socket = connectBluetooth();
        startCasterWithBase("wrong");
        app.binding.llMenu.btnServer.performClick();
        // One second gives the app time to try the login and be refused before the base uploads.
        AppHost.idle(1000);
        upload();

        // Nothing reached the receiver, the counter stayed 0, and the activity is still running
        // after the refusal.
        assertEquals(0, shadowOf(socket).getOutputStreamSink().available());
        assertEquals(0f, Model.getInstance().getConnectSize(), 0);
        assertFalse(app.activity.isFinishing());
        base.close();
        caster.close();
    }

    @Test
    public void consoleSendsHexAndTextToTheReceiver() throws Exception {
        BluetoothSocket socket = connectBluetooth();
        app.binding.llMenu.btnConsole.performClick();
        InputStream receiver = shadowOf(socket).getOutputStreamSink();

        app.binding.llConsole.rbSendHex.setChecked(true);
        app.binding.llConsole.etConsoleSendText.setText("B5 62 06 08");
        // In hex mode the pairs separated by spaces become 4 raw bytes, 0xB5 0x62 0x06 0x08.
        app.binding.llConsole.btnSend.performClick();
        byte[] hex = new byte[4];
        assertEquals(4, receiver.read(hex));
        assertArrayEquals(new byte[]{(byte) 0xB5, 0x62, 0x06, 0x08}, hex);

        // "B5 6" ends in a single digit, so the send is refused with a toast and nothing is
        // written. The 11-byte read below shows this.
        app.binding.llConsole.etConsoleSendText.setText("B5 6");
        app.binding.llConsole.btnSend.performClick();
        assertEquals("HEX: use pairs 00-FF, e.g. B5 62 06 08", ShadowToast.getTextOfLatestToast());

        app.binding.llConsole.rbSendText.setChecked(true);
        app.binding.llConsole.etConsoleSendText.setText("$PUBX,00*33");
        app.binding.llConsole.btnSend.performClick();
        byte[] text = new byte[11];
        // Text mode sends the characters as typed: exactly 11 bytes, with no line ending appended,
        // as the available() check shows.
        assertEquals(11, receiver.read(text));
        assertEquals("$PUBX,00*33", new String(text, StandardCharsets.US_ASCII));
        assertEquals(0, receiver.available());

        app.binding.llConsole.etConsoleSendText.setText("");
        // An empty field only shows a toast.
        app.binding.llConsole.btnSend.performClick();
        assertEquals("Console is empty", ShadowToast.getTextOfLatestToast());
    }
}
