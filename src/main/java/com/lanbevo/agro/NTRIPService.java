package com.lanbevo.agro;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The link to the GNSS receiver (its NMEA sentences go into the Model) and the NTRIP client
 * whose corrections go on to the receiver.
 */
public class NTRIPService {

    private static NTRIPService instance;

    public String SERVERIP = Model.getInstance().getCasterIp();
    public String SERVERPORT = Model.getInstance().getCasterPort();
    public String USERNAME = Model.getInstance().getUsername();
    public String PASSWORD = Model.getInstance().getPassword();
    public String MOUNTPOINT = Model.getInstance().getDataStream();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OutputStream receiverOut;
    private Socket casterSocket;

    public static synchronized NTRIPService getInstance() {
        if (instance == null) {
            instance = new NTRIPService();
        }
        return instance;
    }

    private NTRIPService() {
        // While a link is down, countstartntrip grows, and at 9 the screen's timer calls startntrip().
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getBTState() != 3 || (Model.getInstance().isConnectNTRIP() && casterSocket == null)) {
                    Model.getInstance().setCountstartntrip(Model.getInstance().getCountstartntrip() + 1);
                }
                mainHandler.postDelayed(this, 250);
            }
        });
    }

    /**
     * 3 while the receiver is connected, 2 while connecting, 0 otherwise; the Model shows the same.
     */
    public int getBTState() {
        return Model.getInstance().getBTState();
    }

    /**
     * The receiver link is up: its bytes are read as NMEA sentences on a thread of their own.
     */
    synchronized void connected(InputStream in, OutputStream out) {
        receiverOut = out;
        Model.getInstance().setBTState(3);
        new Thread(() -> {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII));
                String line;
                while ((line = reader.readLine()) != null) {
                    String sentence = line.trim();
                    if (sentence.startsWith("$")) {
                        mainHandler.post(() -> onSentence(sentence));
                    }
                }
            } catch (Exception e) {
                Log.e("NTRIPService", "receiver", e);
            }
            synchronized (this) {
                if (receiverOut == out) {
                    disconnected();
                }
            }
        }).start();
    }

    synchronized void disconnected() {
        receiverOut = null;
        Model.getInstance().setBTState(0);
    }

    /**
     * GGA and RMC (GP or GN talker) set the position, altitude, fix quality, satellites, HDOP,
     * speed and heading; every sentence goes to the console.
     */
    void onSentence(String sentence) {
        Model model = Model.getInstance();
        model.getNMEACards().add(sentence);
        model.blink(System.currentTimeMillis());
        String[] f = sentence.split("\\*")[0].split(",", -1);
        try {
            if ((f[0].equals("$GPGGA") || f[0].equals("$GNGGA")) && !f[2].isEmpty()) {
                setPosition(f, 2);
                model.setNumbQualityGPS(Integer.parseInt(f[6]));
                model.setNumbSat(Integer.parseInt(f[7]));
                model.setNumbHDOPGPS(Double.parseDouble(f[8]));
                model.setAlt(Double.parseDouble(f[9]));
            } else if ((f[0].equals("$GPRMC") || f[0].equals("$GNRMC")) && f[2].equals("A")) {
                setPosition(f, 3);
                model.setSpeedKn(f[7]);
                if (!f[8].isEmpty()) {
                    model.setAngle(Double.parseDouble(f[8]));
                }
            }
        } catch (RuntimeException e) {
            Log.e("NTRIPService", "NMEA " + sentence, e);
        }
    }

    private static void setPosition(String[] f, int i) {
        Model model = Model.getInstance();
        model.setLat60(f[i]);
        if (f[i + 1].equals("S")) {
            model.setLat(-model.getLat());
        }
        model.setLng60(f[i + 2]);
        if (f[i + 3].equals("W")) {
            model.setLng(-model.getLng());
        }
    }

    public synchronized void sendDataToReceiver(byte[] data) {
        if (receiverOut == null) {
            return;
        }
        try {
            receiverOut.write(data);
            receiverOut.flush();
        } catch (Exception e) {
            disconnected();
        }
    }

    /**
     * NTRIP 1 client: on starts the link to the caster unless it runs already, off stops it.
     */
    synchronized void startCaster(boolean on) {
        if (!on) {
            closeCaster();
        } else if (casterSocket == null) {
            Socket socket = new Socket();
            casterSocket = socket;
            new Thread(() -> readCaster(socket)).start();
        }
    }

    private synchronized void closeCaster() {
        try {
            if (casterSocket != null) {
                casterSocket.close();
            }
        } catch (Exception ignored) {
        }
        casterSocket = null;
    }

    private void readCaster(Socket socket) {
        try {
            socket.connect(new InetSocketAddress(SERVERIP, Integer.parseInt(SERVERPORT)), 10000);
            String auth = Base64.encodeToString((USERNAME + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            socket.getOutputStream().write(("GET /" + MOUNTPOINT + " HTTP/1.0\r\nUser-Agent: NTRIP LanbeVoAgro\r\n"
                    + "Authorization: Basic " + auth + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            InputStream in = socket.getInputStream();
            StringBuilder status = new StringBuilder();
            int c;
            while ((c = in.read()) >= 0 && c != '\n') {
                status.append((char) c);
            }
            if (status.toString().trim().equals("ICY 200 OK")) {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    sendDataToReceiver(Arrays.copyOf(buffer, n));
                    Model.getInstance().setConnectSize(Model.getInstance().getConnectSize() + n);
                }
            } else {
                Log.e("NTRIPService", "caster: " + status);
            }
        } catch (Exception e) {
            Log.e("NTRIPService", "caster", e);
        }
        synchronized (this) {
            if (casterSocket == socket) {
                closeCaster();
            }
        }
    }
}
