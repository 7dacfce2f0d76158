/*
 * STAND-IN for the app's download host (http://downloads.example/), which cannot be reached here.
 * A small static file server: GET /<name> answers the file <name> of one folder, honouring a
 * "Range: bytes=N-" or "bytes=N-M" header with 206 Partial Content. Not part of the app.
 *
 * In tests: new DownloadHost(folder, 80).start() ... stop(); the JVM reaches it through
 * -Djdk.net.hosts.file (downloads.example -> 127.0.0.1). By hand (as root, for port 80):
 *   java stubs/host/DownloadHost.java <folder> [port] [delayMsPerBlock]
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class DownloadHost {
    private final File root;
    private final HttpServer server;
    /** Pause after each 4 KB block, to imitate a slow line; 0 sends at full speed. */
    public volatile int delayMs;
    /** The Range header of the latest request, or null. */
    public volatile String lastRange;

    public DownloadHost(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "download-host");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
    }

    public DownloadHost start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            File file = new File(root, exchange.getRequestURI().getPath().substring(1));
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            if (!file.isFile() || !file.getParentFile().equals(root)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long size = file.length(), start = 0, end = size - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] parts = range.substring(6).split("-", -1);
                start = Long.parseLong(parts[0]);
                if (!parts[1].isEmpty()) end = Math.min(end, Long.parseLong(parts[1]));
                if (start > end) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
            }
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(start);
                byte[] block = new byte[4096];
                for (long left = end - start + 1; left > 0; ) {
                    int n = in.read(block, 0, (int) Math.min(block.length, left));
                    out.write(block, 0, n);
                    out.flush();
                    left -= n;
                    if (delayMs > 0) Thread.sleep(delayMs);
                }
            } catch (IOException | InterruptedException e) {
                // the client went away (a paused download): nothing more to send
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        DownloadHost host = new DownloadHost(new File(args[0]).getAbsoluteFile(), port);
        host.delayMs = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        host.start();
        System.out.println("download host: serving " + args[0] + " on 127.0.0.1:" + port);
    }
}
