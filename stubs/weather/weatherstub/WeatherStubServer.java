/*
 * Stand-in for the OpenWeatherMap service, for runs and tests on this machine. It serves, on 127.0.0.1
 * only, the calls WeatherHttpClient makes: current weather by id or name (/data/2.5/weather) and
 * location search (/data/2.5/find). The answers come from cities.tsv, the accepted keys from keys.txt,
 * both read from the folder in the system property weatherstub.dir (default "stubs/weather", relative
 * to the repository root). Run from the repository root:
 *     java stubs/weather/weatherstub/WeatherStubServer.java [port]
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStubServer {

    private static final String INVALID_KEY = "{\"cod\":401, \"message\": \"Invalid API key. "
            + "Please see https://openweathermap.org/faq#error401 for more info.\"}";
    private static final String CITY_NOT_FOUND = "{\"cod\":\"404\",\"message\":\"city not found\"}";
    private static final String NOTHING_TO_GEOCODE = "{\"cod\":\"400\",\"message\":\"Nothing to geocode\"}";

    /** One city in the service's shape; ${column} is replaced by that cities.tsv column, ${dt} by now. */
    private static final String CITY_JSON = """
            "coord":{"lon":${lon},"lat":${lat}},\
            "weather":[{"id":${weather_id},"main":"${main}","description":"${description}","icon":"${icon}"}],\
            "main":{"temp":${temp},"temp_min":${temp_min},"temp_max":${temp_max},\
            "pressure":${pressure},"humidity":${humidity}},\
            "wind":{"speed":${wind_speed},"deg":${wind_deg}},"clouds":{"all":${clouds}},"dt":${dt},\
            "sys":{"country":"${country}","sunrise":${sunrise},"sunset":${sunset}},\
            "id":${id},"name":"${name}\"""";

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("weather stub listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the stub on 127.0.0.1. Port 0 takes any free port; the returned server tells which,
     * and stop(0) ends it.
     */
    public static HttpServer start(int port) {
        try {
            Path dir = Path.of(System.getProperty("weatherstub.dir", "stubs/weather"));
            List<Map<String, String>> cities = readCities(dir.resolve("cities.tsv"));
            List<String> keys = readLines(dir.resolve("keys.txt"));
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

            // Current weather by id, else by exact name (case-insensitive).
            server.createContext("/data/2.5/weather", exchange -> {
                Map<String, String> query = query(exchange);
                String id = query.get("id");
                String name = query.getOrDefault("q", "");
                if (!keys.contains(query.get("APPID"))) {
                    send(exchange, 401, INVALID_KEY);
                    return;
                }
                if (id == null && name.isEmpty()) {
                    send(exchange, 400, NOTHING_TO_GEOCODE);
                    return;
                }
                for (Map<String, String> city : cities) {
                    if (id != null ? city.get("id").equals(id) : city.get("name").equalsIgnoreCase(name)) {
                        send(exchange, 200, "{" + cityJson(city) + ",\"cod\":200}");
                        return;
                    }
                }
                send(exchange, 404, CITY_NOT_FOUND);
            });

            // Search: every city whose name starts with q, case-insensitive, in file order.
            server.createContext("/data/2.5/find", exchange -> {
                Map<String, String> query = query(exchange);
                String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                if (!keys.contains(query.get("APPID"))) {
                    send(exchange, 401, INVALID_KEY);
                    return;
                }
                if (text.isEmpty()) {
                    send(exchange, 400, NOTHING_TO_GEOCODE);
                    return;
                }
                List<String> found = new ArrayList<>();
                for (Map<String, String> city : cities) {
                    if (city.get("name").toLowerCase(Locale.ROOT).startsWith(text)) {
                        found.add("{" + cityJson(city) + "}");
                    }
                }
                send(exchange, 200, "{\"message\":\"like\",\"cod\":\"200\",\"count\":" + found.size()
                        + ",\"list\":[" + String.join(",", found) + "]}");
            });

            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String cityJson(Map<String, String> city) {
        String json = CITY_JSON.replace("${dt}", String.valueOf(System.currentTimeMillis() / 1000));
        for (Map.Entry<String, String> column : city.entrySet()) {
            json = json.replace("${" + column.getKey() + "}", column.getValue());
        }
        return json;
    }

    /** Rows of cities.tsv as column name to value; the first line read names the columns. */
    private static List<Map<String, String>> readCities(Path file) throws IOException {
        List<String> lines = readLines(file);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> cities = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, String> city = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                city.put(columns[i], values[i]);
            }
            cities.add(city);
        }
        return cities;
    }

    /** Lines of a UTF-8 file, without blank lines and "#" comments. */
    private static List<String> readLines(Path file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                lines.add(line.strip());
            }
        }
        return lines;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
