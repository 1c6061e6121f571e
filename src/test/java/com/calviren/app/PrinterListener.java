package com.calviren.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The printer's stand-in in tests: a listener on 127.0.0.1 that keeps every byte it receives. */
public final class PrinterListener implements AutoCloseable {
    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public PrinterListener() throws IOException {
        // Port 0 picks a free port, which port() reads back. Binding to loopback keeps the
        // listener off other interfaces. The backlog is 5.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "printer-listener");
        // Daemon, so a listener that is never closed does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        // Connections are served one at a time, and bytes from all of them go into one buffer in
        // arrival order.
        while (!server.isClosed()) {
            try (Socket s = server.accept(); InputStream in = s.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream; it cannot return 0 while the buffer is
                // non-empty.
                while ((n = in.read(buf)) > 0) {
                    synchronized (received) {
                        received.write(buf, 0, n);
                    }
                }
            } catch (IOException closed) {
                // close() makes accept throw, which ends the loop. A read error on any connection
                // also ends it.
                return;
            }
        }
    }

    public byte[] bytes() {
        synchronized (received) {
            // Taken under the same lock as the writes, so a chunk is never seen half written.
            return received.toByteArray();
        }
    }

    /** The bytes as ISO-8859-1 text, so command words can be searched and binary data kept 1:1. */
    public String text() {
        return new String(bytes(), StandardCharsets.ISO_8859_1);
    }

    /** Waits (up to timeoutMs) until the received text contains the marker. */
    public String await(String marker, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Polls every 20 ms. The text is returned even when the marker never came, so callers must
        // check it themselves.
        while (!text().contains(marker) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return text();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
