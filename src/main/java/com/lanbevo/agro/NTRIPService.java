package com.lanbevo.agro;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The link to the GNSS receiver: its state, and what is sent to it.
 */
public class NTRIPService {

    private static NTRIPService instance;

    public String SERVERIP = Model.getInstance().getCasterIp();
    public String SERVERPORT = Model.getInstance().getCasterPort();
    public String USERNAME = Model.getInstance().getUsername();
    public String PASSWORD = Model.getInstance().getPassword();
    public String MOUNTPOINT = Model.getInstance().getDataStream();

    private OutputStream receiverOut;

    public static synchronized NTRIPService getInstance() {
        if (instance == null) {
            instance = new NTRIPService();
        }
        return instance;
    }

    /**
     * 3 while the receiver is connected, 0 otherwise; the Model shows the same.
     */
    public int getBTState() {
        return Model.getInstance().getmBTState();
    }

    synchronized void connected(InputStream in, OutputStream out) {
        receiverOut = out;
        Model.getInstance().setmBTState(3);
    }

    synchronized void disconnected() {
        receiverOut = null;
        Model.getInstance().setmBTState(0);
    }

    public synchronized void SendDataToReceiver(byte[] data) {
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
}
