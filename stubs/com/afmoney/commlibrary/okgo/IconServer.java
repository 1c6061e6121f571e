// Stand-in for the icon server LabelIconDialog asks through OkGoUtils (the real one can't be had): serves a folder of images over HTTP on 127.0.0.1.
package com.afmoney.commlibrary.okgo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One subfolder of the folder per category. type=2 answers {"result":[{"id":N,"name":folder}]} (ids 1.. in name order),
 * type=3&categoryId=N answers {"result":[{"name":file,"url":"http://127.0.0.1:port/icons/folder/file"}]}, /icons/... serves the files.
 */
public final class IconServer {
    private final File root;
    private ServerSocket server;
    private Thread thread;

    /** folder holds one subfolder per category; category ids are 1.. in name order. */
    public IconServer(File folder) {
        root = folder;
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and serves until stop(); returns the bound port. */
    public synchronized int start(int port) throws IOException {
        final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        server = socket;
        thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    client.setSoTimeout(10000);
                    handle(client, socket.getLocalPort());
                } catch (IOException e) {
                    if (!socket.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, "IconServer");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
            if (thread != null) {
                thread.join(5000);
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void handle(Socket client, int port) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        OutputStream out = client.getOutputStream();
        String[] request = readLine(in).split(" ");
        while (!readLine(in).isEmpty()) {
            // skip headers
        }
        if (request.length < 2 || !"GET".equals(request[0])) {
            send(out, "405 Method Not Allowed", "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String target = request[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        File[] categories = categories();
        if (path.startsWith("/icons/")) {
            String[] parts = path.substring("/icons/".length()).split("/");
            File file = parts.length == 2 ? new File(new File(root, URLDecoder.decode(parts[0], "UTF-8")), URLDecoder.decode(parts[1], "UTF-8")) : null;
            if (file != null && file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(out, "200 OK", type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
                return;
            }
        } else if ("2".equals(params.get("type"))) {
            JsonArray result = new JsonArray();
            for (int i = 0; i < categories.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", i + 1);
                item.addProperty("name", categories[i].getName());
                result.add(item);
            }
            sendJson(out, result);
            return;
        } else if ("3".equals(params.get("type")) && params.containsKey("categoryId")) {
            int id;
            try {
                id = Integer.parseInt(params.get("categoryId"));
            } catch (NumberFormatException e) {
                id = 0;
            }
            if (id >= 1 && id <= categories.length) {
                File dir = categories[id - 1];
                File[] images = dir.listFiles(f -> f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif|webp|bmp)"));
                images = images == null ? new File[0] : images;
                Arrays.sort(images);
                JsonArray result = new JsonArray();
                for (File image : images) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", image.getName());
                    item.addProperty("url", "http://127.0.0.1:" + port + "/icons/" + encode(dir.getName()) + "/" + encode(image.getName()));
                    result.add(item);
                }
                sendJson(out, result);
                return;
            }
        }
        send(out, "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private File[] categories() {
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs == null) {
            return new File[0];
        }
        Arrays.sort(dirs);
        return dirs;
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    private static void sendJson(OutputStream out, JsonArray result) throws IOException {
        JsonObject body = new JsonObject();
        body.add("result", result);
        send(out, "200 OK", "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, String status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
