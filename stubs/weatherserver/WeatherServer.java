/*
 * Loads the non-blank rows of the places file after its header line once at start into a list that
 * all requests share, then answers each request by parsing its query, picking rows in select and
 * writing them as JSON through current or forecast, which convert the stored Celsius and m/s
 * values with temp and speed.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the OpenWeatherMap API (api.openweathermap.org/data/2.5), which cannot be reached
 * from this machine. It answers what weatherlib's OpenWeatherMap provider asks: /weather (current
 * weather), /forecast/daily and /find (city search), by city id (id=), name (q=name[,country]) or
 * the nearest place to lat=/lon=, in the units asked (units=metric: °C and m/s, imperial: °F and
 * mph, otherwise Kelvin and m/s), with at most cnt= days or cities. The places and their weather
 * come from places.csv beside this file (°C, m/s), read from the working directory. The app
 * reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so request paths may be absolute
 * URLs. Usage: WeatherServer PORT (0 = any free port); prints the port.
 */
public class WeatherServer implements HttpHandler {
    static final String PLACES_FILE = "stubs/weatherserver/places.csv";

    private final List<String[]> places = new ArrayList<String[]>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println(server.getAddress().getPort());
    }

    /**
     * Starts the server on the port (0 = any free port) and returns it running.
     */
    public static HttpServer start(int port) throws IOException {
        WeatherServer handler = new WeatherServer();
        BufferedReader reader = Files.newBufferedReader(Paths.get(PLACES_FILE), StandardCharsets.UTF_8);
        reader.readLine();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (line.trim().length() > 0) {
                handler.places.add(line.split(","));
            }
        }
        reader.close();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // Only id, q, lat, lon, units and cnt are read; an API key (appid) or lang is ignored,
        // whereas the real OpenWeatherMap API rejects a request without a valid key and translates
        // descriptions by lang.
        Map<String, String> params = new HashMap<String, String>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String path = uri.getPath();
        String units = params.get("units");
        List<String[]> found = select(params);
        String body = null;
        if (path.endsWith("/data/2.5/find")) {
            int cnt = params.containsKey("cnt") ? Integer.parseInt(params.get("cnt")) : 10;
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < found.size() && i < cnt; i++) {
                list.append(i > 0 ? "," : "").append(current(found.get(i), units));
            }
            body = "{\"message\":\"\",\"cod\":\"200\",\"count\":" + Math.min(found.size(), cnt)
                    + ",\"list\":[" + list + "]}";
        } else if (path.endsWith("/data/2.5/weather") && !found.isEmpty()) {
            body = current(found.get(0), units);
        } else if (path.endsWith("/data/2.5/forecast/daily") && !found.isEmpty()) {
            body = forecast(found.get(0), units, params.containsKey("cnt") ? Integer.parseInt(params.get("cnt")) : 7);
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The places asked for: the one with the id, those whose name contains q (and whose country
     * matches, if q names one), or all, nearest to lat/lon first.
     */
    private List<String[]> select(Map<String, String> params) {
        List<String[]> result = new ArrayList<String[]>();
        String q = params.get("q");
        for (String[] place : places) {
            if (params.containsKey("id")) {
                if (place[0].equals(params.get("id"))) {
                    result.add(place);
                }
            } else if (q != null) {
                String[] parts = q.split(",");
                if (place[1].toLowerCase(Locale.ROOT).contains(parts[0].trim().toLowerCase(Locale.ROOT))
                        && (parts.length < 2 || place[2].equalsIgnoreCase(parts[1].trim()))) {
                    result.add(place);
                }
            } else if (params.containsKey("lat") && params.containsKey("lon")) {
                result.add(place);
            }
        }
        if (q == null && !params.containsKey("id") && params.containsKey("lat") && params.containsKey("lon")) {
            final double lat = Double.parseDouble(params.get("lat"));
            final double lon = Double.parseDouble(params.get("lon"));
            Collections.sort(result, new Comparator<String[]>() {
                @Override
                public int compare(String[] a, String[] b) {
                    return Double.compare(distance(a, lat, lon), distance(b, lat, lon));
                }
            });
        }
        return result;
    }

    /**
     * Central angle between the place and lat/lon (spherical law of cosines).
     */
    private static double distance(String[] place, double lat, double lon) {
        double lat1 = Math.toRadians(Double.parseDouble(place[3]));
        double lat2 = Math.toRadians(lat);
        double dLon = Math.toRadians(Double.parseDouble(place[4]) - lon);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    private static String current(String[] p, String units) {
        // dt is the time the request is answered, not the time of a measurement as in the real
        // API.
        return "{\"coord\":{\"lon\":" + p[4] + ",\"lat\":" + p[3] + "},"
                + "\"weather\":[" + condition(p[14], p[15], p[16]) + "],"
                + "\"main\":{\"temp\":" + temp(p[6], units) + ",\"pressure\":" + p[10]
                + ",\"humidity\":" + p[9] + ",\"temp_min\":" + temp(p[7], units)
                + ",\"temp_max\":" + temp(p[8], units) + "},"
                + "\"wind\":{\"speed\":" + speed(p[11], units) + ",\"deg\":" + p[12] + "},"
                + "\"clouds\":{\"all\":" + p[13] + "},"
                + "\"dt\":" + System.currentTimeMillis() / 1000 + ","
                + "\"sys\":{\"country\":\"" + p[2] + "\"},"
                + "\"id\":" + p[0] + ",\"name\":\"" + p[1] + "\",\"cod\":200}";
    }

    /**
     * Days of the place's forecast column (min/max/humidity/wind speed/wind deg/clouds/condition
     * id/main/description), from today on, one per day at noon UTC.
     */
    private static String forecast(String[] p, String units, int cnt) {
        String[] days = p[17].split(";");
        long noon = System.currentTimeMillis() / 86400000L * 86400L + 43200L;
        StringBuilder list = new StringBuilder();
        int n = Math.min(cnt, days.length);
        for (int i = 0; i < n; i++) {
            String[] d = days[i].split("/");
            double min = Double.parseDouble(d[0]);
            double max = Double.parseDouble(d[1]);
            list.append(i > 0 ? "," : "")
                    .append("{\"dt\":").append(noon + i * 86400L)
                    .append(",\"temp\":{\"day\":").append(temp(String.valueOf(max), units))
                    .append(",\"min\":").append(temp(d[0], units))
                    .append(",\"max\":").append(temp(d[1], units))
                    .append(",\"night\":").append(temp(String.valueOf(min), units))
                    .append(",\"eve\":").append(temp(String.valueOf((min + 3 * max) / 4), units))
                    .append(",\"morn\":").append(temp(String.valueOf((3 * min + max) / 4), units))
                    .append("},\"pressure\":").append(p[10])
                    .append(",\"humidity\":").append(d[2])
                    .append(",\"weather\":[").append(condition(d[6], d[7], d[8]))
                    .append("],\"speed\":").append(speed(d[3], units))
                    .append(",\"deg\":").append(d[4])
                    .append(",\"clouds\":").append(d[5]).append("}");
        }
        return "{\"city\":{\"id\":" + p[0] + ",\"name\":\"" + p[1] + "\",\"coord\":{\"lon\":" + p[4]
                + ",\"lat\":" + p[3] + "},\"country\":\"" + p[2] + "\",\"population\":" + p[5] + "},"
                + "\"cod\":\"200\",\"message\":0,\"cnt\":" + n + ",\"list\":[" + list + "]}";
    }

    private static String condition(String id, String main, String description) {
        return "{\"id\":" + id + ",\"main\":\"" + main + "\",\"description\":\"" + description + "\"}";
    }

    private static String temp(String celsius, String units) {
        double c = Double.parseDouble(celsius);
        if ("metric".equals(units)) {
            return format(c);
        } else if ("imperial".equals(units)) {
            return format(c * 9 / 5 + 32);
        }
        return format(c + 273.15);
    }

    private static String speed(String metersPerSecond, String units) {
        double ms = Double.parseDouble(metersPerSecond);
        return format("imperial".equals(units) ? ms / 0.44704 : ms);
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
