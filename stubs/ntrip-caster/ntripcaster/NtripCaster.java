// Stand-in for an NTRIP caster (a server that can't be had here): it relays what a base station
// uploads with NTRIP 1 `SOURCE password /mountpoint` to the rovers that `GET /mountpoint` with
// Basic auth; a wrong login gets 401, an unknown mountpoint gets the source table.
// Run: java stubs/ntrip-caster/ntripcaster/NtripCaster.java [port] [source password] [user] [password]
package ntripcaster;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NtripCaster {

    private final ServerSocket server;
    private final String sourcePassword;
    private final String login;
    private final Map<String, List<OutputStream>> rovers = new ConcurrentHashMap<>();

    public NtripCaster(int port, String sourcePassword, String user, String password) throws IOException {
        // Listens only on the loopback address, so only clients on the same machine can reach it,
        // unlike a real caster, which serves a network.
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.sourcePassword = sourcePassword;
        this.login = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException ignored) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** How many rovers receive the mountpoint now. */
    public int getRovers(String mount) {
        List<OutputStream> list = rovers.get(mount);
        return list == null ? 0 : list.size();
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            List<String> header = new ArrayList<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                header.add(line);
            }
            String[] request = header.isEmpty() ? new String[0] : header.get(0).split(" ");
            if (request.length >= 3 && request[0].equals("SOURCE")) {
                if (!request[1].equals(sourcePassword)) {
                    reply(socket, "ERROR - Bad Password\r\n");
                    return;
                }
                String mount = request[2].replaceFirst("^/", "");
                List<OutputStream> list = rovers.computeIfAbsent(mount, m -> new CopyOnWriteArrayList<>());
                out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.US_ASCII));
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    for (OutputStream rover : list) {
                        try {
                            rover.write(buffer, 0, n);
                            rover.flush();
                        } catch (IOException e) {
                            list.remove(rover);
                        }
                    }
                }
                rovers.remove(mount);
                socket.close();
            } else if (request.length >= 2 && request[0].equals("GET")) {
                String mount = request[1].replaceFirst("^/", "");
                List<OutputStream> list = rovers.get(mount);
                if (list == null) {
                    StringBuilder table = new StringBuilder();
                    for (String m : rovers.keySet()) {
                        // Every mountpoint is listed with the same fixed RTCM 3 / GPS fields and
                        // zero values, whatever its source sends; a real caster's source table
                        // describes each stream.
                        table.append("STR;").append(m).append(";").append(m).append(";RTCM 3;;2;GPS;;;0;0;0;0;none;B;N;0;\r\n");
                    }
                    table.append("ENDSOURCETABLE\r\n");
                    reply(socket, "SOURCETABLE 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + table.length() + "\r\n\r\n" + table);
                } else if (!header.contains("Authorization: Basic " + login)) {
                    reply(socket, "HTTP/1.0 401 Unauthorized\r\n\r\n");
                } else {
                    out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.US_ASCII));
                    list.add(out);
                }
            } else {
                reply(socket, "HTTP/1.0 400 Bad Request\r\n\r\n");
            }
        } catch (IOException ignored) {
        }
    }

    private static void reply(Socket socket, String text) throws IOException {
        socket.getOutputStream().write(text.getBytes(StandardCharsets.US_ASCII));
        socket.close();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c < 0 && line.length() == 0 ? null : line.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2101;
        NtripCaster caster = new NtripCaster(port, args.length > 1 ? args[1] : "base", args.length > 2 ? args[2] : "user", args.length > 3 ? args[3] : "pass");
        System.out.println("NTRIP caster on 127.0.0.1:" + caster.getPort());
        Thread.currentThread().join();
    }
}
