// Stand-in for Google's geocoding server, which this machine cannot reach: an HTTP server on loopback,
// on a free port, that reverse-geocodes GET ...?latlng=LAT,LNG&key=KEY into one result whose address
// and location come from the given latitude and longitude. Geolocation reaches it when the system
// property geolocation.geocodeAddress is set to address().
package geocoding;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class GeocodingServer
{
  private final HttpServer server;

  private GeocodingServer(HttpServer server)
  {
    this.server = server;
  }

  public static GeocodingServer start() throws IOException
  {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/maps/api/geocode/json", GeocodingServer::answer);
    server.start();
    return new GeocodingServer(server);
  }

  public String address()
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/geocode/json";
  }

  public void stop()
  {
    server.stop(0);
  }

  private static void answer(HttpExchange exchange) throws IOException
  {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&"))
    {
      String[] keyValue = pair.split("=", 2);
      query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
    }
    byte[] body = reverseGeocode(query.get("latlng"), query.get("key")).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(body);
    }
  }

  private static String reverseGeocode(String latlng, String key)
  {
    // Any non-empty key is accepted here, whereas Google's service checks the key itself.
    if (key == null || key.isEmpty())
      return "{\"results\":[],\"status\":\"REQUEST_DENIED\"}";
    double latitude;
    double longitude;
    try
    {
      String[] parts = latlng.split(",");
      latitude = Double.parseDouble(parts[0]);
      longitude = Double.parseDouble(parts[1]);
    }
    catch (RuntimeException exception)
    {
      return "{\"results\":[],\"status\":\"INVALID_REQUEST\"}";
    }
    // The address is built from the coordinates, e.g. -33.75,-70.5 gives "33.750000 S, 70.500000
    // W", where Google's service returns a real place's address.
    String address = String.format(Locale.US, "%.6f %s, %.6f %s", Math.abs(latitude), latitude < 0 ? "S" : "N",
        Math.abs(longitude), longitude < 0 ? "W" : "E");
    return String.format(Locale.US, "{\"results\":[{\"formatted_address\":\"%s\",\"geometry\":{\"location\":"
        + "{\"lat\":%s,\"lng\":%s}}}],\"status\":\"OK\"}", address, latitude, longitude);
  }
}
