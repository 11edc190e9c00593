/*
 * Small local replacement for the OpenWeatherMap current-weather service, which this machine
 * cannot reach. It listens on the loopback address only and answers
 * GET /data/2.5/weather?lat=..&lon=..[&appid=..] with the current-weather JSON of the nearest
 * place in places.csv beside this file (read from stubs/weatherservice/places.csv under the
 * working directory, the project root). Bad coordinates get 400. The appid key is not checked.
 * Run by hand: java stubs/weatherservice/WeatherServer.java [port]
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {

    private static final String PATH = "/data/2.5/weather";
    private static final String PLACES = "stubs/weatherservice/places.csv";

    private final HttpServer mServer;
    private final List<String[]> mPlaces = new ArrayList<>();

    /**
     * Starts the service on a loopback port; 0 picks any free port.
     */
    public static WeatherServer start(int port) throws IOException {
        WeatherServer server = new WeatherServer(port);
        server.mServer.start();
        return server;
    }

    private WeatherServer(int port) throws IOException {
        // Each line: name, latitude, longitude, temperature in Kelvin, icon code.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(PLACES), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    mPlaces.add(line.split(","));
                }
            }
        } finally {
            reader.close();
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                String body;
                try {
                    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                    double lat = Double.parseDouble(query.get("lat"));
                    double lon = Double.parseDouble(query.get("lon"));
                    if (!"GET".equals(exchange.getRequestMethod()) || !(Math.abs(lat) <= 90) || !(Math.abs(lon) <= 180)) {
                        throw new IllegalArgumentException();
                    }
                    body = toJson(nearest(lat, lon));
                } catch (RuntimeException e) {
                    status = 400;
                    body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The address to give the app as its WEATHER_URL setting.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    public void stop() {
        mServer.stop(0);
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    /**
     * The place with the shortest great-circle distance (haversine term) to the given point.
     */
    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestTerm = Double.MAX_VALUE;
        for (String[] place : mPlaces) {
            double pLat = Math.toRadians(Double.parseDouble(place[1]));
            double dLat = pLat - Math.toRadians(lat);
            double dLon = Math.toRadians(Double.parseDouble(place[2]) - lon);
            double term = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(pLat) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
            if (term < bestTerm) {
                bestTerm = term;
                best = place;
            }
        }
        return best;
    }

    private static String toJson(String[] place) {
        return "{\"coord\":{\"lon\":" + place[2].trim() + ",\"lat\":" + place[1].trim() + "},"
                + "\"weather\":[{\"icon\":\"" + place[4].trim() + "\"}],"
                + "\"main\":{\"temp\":" + place[3].trim() + "},"
                + "\"dt\":" + System.currentTimeMillis() / 1000 + ","
                + "\"name\":\"" + place[0].trim() + "\",\"cod\":200}";
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Weather service at " + server.getUrl());
    }
}
