// Stand-in for the app's web API, a server that can't be had here. It serves on a free loopback
// port and computes every answer from a catalogue file (stubs/catalogue.json is a sample):
//   config                  {token, imdb, backdrop}
//   peliculas, peliculas/   [movies, genres]; each movie [id, title, poster, year, description, extra]
//   peliculas/<genre id>    the same, with that genre's movies only
//   series                  [[id, title, info, poster, backdrop], ...]
//   serie/<id>              that series' episodes, {season number: [[id, link, number, season, title], ...]}
//   pelicula/<id>           that movie's [links, cast, screenshots]
//   anything else           404
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebApiServer
{
    /** The sample catalogue, or the file that -Dcatalogue=<path> names. */
    public static final File CATALOGUE = new File(System.getProperty("catalogue", "stubs/catalogue.json"));

    private final JSONObject catalogue;
    private final HttpServer server;

    public WebApiServer(File catalogueFile) throws IOException, JSONException
    {
        catalogue = new JSONObject(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Where the app's base URL points to reach this server. */
    public String baseUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String body;
        try
        {
            body = answer(exchange.getRequestURI().getPath().substring(1));
        }
        catch (JSONException | NumberFormatException e)
        {
            body = null;
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    /** The answer to a path, or null when there is none. */
    String answer(String path) throws JSONException
    {
        String[] parts = path.split("/", -1);
        if (path.equals("config"))
        {
            JSONObject config = new JSONObject();
            for (String key : new String[] { "token", "imdb", "backdrop" })
                config.put(key, catalogue.getString(key));
            return config.toString();
        }
        if (path.equals("series"))
        {
            JSONArray series = new JSONArray();
            JSONArray all = catalogue.getJSONArray("series");
            for (int i = 0; i < all.length(); i++)
                series.put(fields(all.getJSONObject(i), "id", "title", "info", "poster", "backdrop"));
            return series.toString();
        }
        if (parts[0].equals("peliculas") && parts.length <= 2)
            return movies(parts.length == 1 || parts[1].isEmpty() ? null : Integer.valueOf(parts[1]));
        if (parts.length != 2)
            return null;
        if (parts[0].equals("pelicula"))
        {
            JSONObject movie = find("movies", parts[1]);
            return movie == null ? null : new JSONArray().put(movie.getJSONArray("links")).put(movie.getJSONArray("cast")).put(movie.getJSONArray("screenshots")).toString();
        }
        if (parts[0].equals("serie"))
        {
            JSONObject serie = find("series", parts[1]);
            if (serie == null)
                return null;
            JSONObject seasons = new JSONObject();
            JSONArray episodes = serie.getJSONArray("episodes");
            for (int i = 0; i < episodes.length(); i++)
            {
                JSONArray episode = episodes.getJSONArray(i);
                String season = String.valueOf(episode.getInt(3));
                if (!seasons.has(season))
                    seasons.put(season, new JSONArray());
                seasons.getJSONArray(season).put(episode);
            }
            return seasons.toString();
        }
        return null;
    }

    /** [movies, genres], with only the genre's movies when one is given; null for an unknown genre. */
    private String movies(Integer genre) throws JSONException
    {
        JSONArray genres = catalogue.getJSONArray("genres");
        boolean known = genre == null;
        for (int i = 0; i < genres.length() && !known; i++)
            known = genres.getJSONArray(i).getInt(0) == genre;
        if (!known)
            return null;
        JSONArray movies = new JSONArray();
        JSONArray all = catalogue.getJSONArray("movies");
        for (int i = 0; i < all.length(); i++)
        {
            JSONObject movie = all.getJSONObject(i);
            if (genre == null || contains(movie.getJSONArray("genres"), genre))
                movies.put(fields(movie, "id", "title", "poster", "year", "description", "extra"));
        }
        return new JSONArray().put(movies).put(genres).toString();
    }

    private static boolean contains(JSONArray ids, int id) throws JSONException
    {
        for (int i = 0; i < ids.length(); i++)
            if (ids.getInt(i) == id)
                return true;
        return false;
    }

    private JSONObject find(String list, String id) throws JSONException
    {
        JSONArray all = catalogue.getJSONArray(list);
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("id").equals(id))
                return all.getJSONObject(i);
        return null;
    }

    private static JSONArray fields(JSONObject item, String... names) throws JSONException
    {
        JSONArray values = new JSONArray();
        for (String name : names)
            values.put(item.get(name));
        return values;
    }
}
