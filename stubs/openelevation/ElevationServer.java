// Stand-in for the Open-Elevation service (api.open-elevation.com), the app's elevation service,
// which can't be reached here: a JDK HttpServer on this machine that answers its lookup,
// GET <url>?locations=lat,lng|lat,lng with {"results":[{"latitude":…,"longitude":…,"elevation":…}]},
// each height computed from its position by a plain terrain formula of its own. The app's
// "elevationUrl" preference is pointed at url().
package openelevation;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ElevationServer {
    private final HttpServer server;

    public ElevationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/lookup", exchange -> {
            int status = 200;
            StringBuilder json = new StringBuilder("{\"results\":[");
            try {
                // A POST lookup has no query here, so it gets 400, while Open-Elevation also
                // answers POST lookups.
                String query = exchange.getRequestURI().getQuery();
                String[] locations = query.substring(query.indexOf("locations=") + 10).split("&")[0].split("\\|");
                for (int i = 0; i < locations.length; i++) {
                    String[] latLng = locations[i].split(",");
                    double lat = Double.parseDouble(latLng[0].trim());
                    double lng = Double.parseDouble(latLng[1].trim());
                    json.append(i > 0 ? "," : "").append("{\"latitude\":").append(lat).append(",\"longitude\":")
                            .append(lng).append(",\"elevation\":").append(height(lat, lng)).append('}');
                }
                json.append("]}");
            } catch (RuntimeException e) {
                status = 400;
                json = new StringBuilder("{\"error\":\"Invalid 'locations' parameter\"}");
            }
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The lookup's address on this machine. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/lookup";
    }

    /** The terrain: rolling hills of a few kilometres with ridges of some hundred metres, 500 to 1500 m high. */
    public static double height(double latitude, double longitude) {
        return 1000 + 400 * Math.sin(latitude * 300) * Math.cos(longitude * 300)
                + 100 * Math.sin((latitude - longitude) * 1500);
    }

    public void stop() {
        server.stop(0);
    }
}
