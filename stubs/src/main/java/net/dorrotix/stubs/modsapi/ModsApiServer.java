// Stand-in for the public mods API and the update/news host: a local server for tests and tries.
package net.dorrotix.stubs.modsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Answers the paths the mod calls on the public mods API and on the update/news host, from a data folder:
 * <pre>
 * projects/ID.json    one project: project_id, slug, title, description, body, author, downloads, icon_url,
 *                     project_type, categories[] (loaders included), versions[] (game versions)
 * versions/ID.json    that project's versions, newest first: id, name, version_number, version_type,
 *                     loaders[], game_versions[], files[{url, filename, primary}], dependencies[{project_id, dependency_type}]
 * files/NAME          the downloadable files; a file url starting with "/" is answered as http://HOST/...
 * update.json, news.json  the update and news files, served for any path ending in their name; their text
 *                     values starting with "/" are answered as http://HOST/...
 * The JSON files may open with a // comment line (they are read leniently and answered as plain JSON).
 * </pre>
 * Paths may carry the API's "/v2" prefix or not. Routes: {@code search} (query, facets, offset, limit),
 * {@code project/{id|slug}}, {@code project/{id|slug}/version} (loaders, game_versions),
 * {@code version_file/{sha1}}, {@code files/NAME}. Errors are {"error": ..., "description": ...} as the API sends them.
 * Usage: {@code java ... ModsApiServer DATA_FOLDER PORT}, then run the game with
 * {@code -Dexotelcraft.modsApi=http://127.0.0.1:PORT -Dexotelcraft.newsHost=http://127.0.0.1:PORT}.
 */
public final class ModsApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final int MAX_LIMIT = 100;

    private final Path data;
    private final HttpServer server;

    public ModsApiServer(Path data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/src/main/resources/modsapi");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        ModsApiServer server = new ModsApiServer(data, port);
        server.start();
        System.out.println("Mods API stand-in serving " + data.toAbsolutePath() + " on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value to give the exotelcraft.modsApi and exotelcraft.newsHost system properties. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            route(exchange);
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        try {
            // Only GET and HEAD are answered here, and every other method gets a 405, while the
            // public API also takes POST on some routes such as bulk hash lookups.
            if (!exchange.getRequestMethod().equals("GET") && !exchange.getRequestMethod().equals("HEAD")) {
                error(exchange, 405, "method_not_allowed", "Only GET is served");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/v2/")) path = path.substring(3);
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            if (path.endsWith("/update.json") || path.endsWith("/news.json")) {
                hostFile(exchange, data.resolve(parts[parts.length - 1]));
            } else if (parts.length == 1 && parts[0].equals("search")) {
                search(exchange, query);
            } else if (parts.length == 2 && parts[0].equals("project")) {
                JsonObject project = project(parts[1]);
                if (project == null) notFound(exchange, "project " + parts[1]);
                else json(exchange, 200, project);
            } else if (parts.length == 3 && parts[0].equals("project") && parts[2].equals("version")) {
                versions(exchange, parts[1], query);
            } else if (parts.length == 2 && parts[0].equals("version_file")) {
                versionFile(exchange, parts[1]);
            } else if (parts.length == 2 && parts[0].equals("files")) {
                file(exchange, data.resolve("files").resolve(parts[1]), "application/octet-stream");
            } else {
                notFound(exchange, path);
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "invalid_input", e.getMessage());
        } catch (RuntimeException e) {
            error(exchange, 500, "internal_error", String.valueOf(e));
        }
    }

    // search?query=&facets=[["categories:neoforge"],["versions:1.21.11"],["project_type:mod"]]&offset=&limit=
    // Inner facet lists are ORed, the outer list ANDs them; offset counts items, not pages.
    private void search(HttpExchange exchange, Map<String, String> query) throws IOException {
        // The public API does full-text search and orders hits by relevance or the requested
        // index; here the index parameter is ignored, a project matches only when the lowercased
        // query is a substring of its title, slug or description, and hits keep the sorted
        // file-name order from projects().
        String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        JsonArray facets = query.containsKey("facets") ? parseArray(query.get("facets"), "facets") : new JsonArray();
        int offset = number(query, "offset", 0);
        int limit = Math.min(number(query, "limit", 10), MAX_LIMIT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject project : projects()) {
            if (matchesText(project, text) && matchesFacets(project, facets)) {
                JsonObject hit = project.deepCopy();
                hit.remove("body");
                matches.add(hit);
            }
        }
        JsonArray hits = new JsonArray();
        matches.stream().skip(offset).limit(limit).forEach(hits::add);
        JsonObject result = new JsonObject();
        result.add("hits", hits);
        result.addProperty("offset", offset);
        result.addProperty("limit", limit);
        result.addProperty("total_hits", matches.size());
        json(exchange, 200, result);
    }

    // project/{id}/version?loaders=["neoforge"]&game_versions=["1.21.11"]: a version passes a filter when it shares a value with it
    private void versions(HttpExchange exchange, String idOrSlug, Map<String, String> query) throws IOException {
        JsonObject project = project(idOrSlug);
        if (project == null) {
            notFound(exchange, "project " + idOrSlug);
            return;
        }
        JsonArray loaders = query.containsKey("loaders") ? parseArray(query.get("loaders"), "loaders") : null;
        JsonArray gameVersions = query.containsKey("game_versions") ? parseArray(query.get("game_versions"), "game_versions") : null;
        JsonArray result = new JsonArray();
        for (JsonObject version : versionsOf(project, exchange)) {
            if (sharesValue(version.get("loaders"), loaders) && sharesValue(version.get("game_versions"), gameVersions)) {
                result.add(version);
            }
        }
        json(exchange, 200, result);
    }

    // version_file/{sha1}?algorithm=sha1: the version whose file has that hash
    private void versionFile(HttpExchange exchange, String hash) throws IOException {
        // The algorithm parameter is ignored and only sha1 hashes are compared, whereas the public
        // API also looks versions up by sha512.
        for (JsonObject project : projects()) {
            for (JsonObject version : versionsOf(project, exchange)) {
                for (JsonElement file : array(version, "files")) {
                    JsonObject hashes = file.getAsJsonObject().getAsJsonObject("hashes");
                    if (hashes != null && hashes.has("sha1") && hashes.get("sha1").getAsString().equalsIgnoreCase(hash)) {
                        json(exchange, 200, version);
                        return;
                    }
                }
            }
        }
        notFound(exchange, "version file " + hash);
    }

    private List<JsonObject> projects() throws IOException {
        List<JsonObject> projects = new ArrayList<>();
        Path folder = data.resolve("projects");
        if (!Files.isDirectory(folder)) return projects;
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                JsonObject project = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (!project.has("project_id")) project.addProperty("project_id", file.getFileName().toString().replaceFirst("\\.json$", ""));
                if (!project.has("id")) project.add("id", project.get("project_id"));
                projects.add(project);
            }
        }
        return projects;
    }

    private JsonObject project(String idOrSlug) throws IOException {
        for (JsonObject project : projects()) {
            if (idOrSlug.equals(string(project, "project_id")) || idOrSlug.equals(string(project, "slug"))) return project;
        }
        return null;
    }

    // Versions as stored, with each project-local file url made absolute and its sha1 filled in.
    private List<JsonObject> versionsOf(JsonObject project, HttpExchange exchange) throws IOException {
        List<JsonObject> versions = new ArrayList<>();
        Path file = data.resolve("versions").resolve(string(project, "project_id") + ".json");
        if (!Files.exists(file)) return versions;
        String base = base(exchange);
        for (JsonElement element : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
            JsonObject version = element.getAsJsonObject();
            if (!version.has("project_id")) version.add("project_id", project.get("project_id"));
            for (JsonElement f : array(version, "files")) {
                JsonObject versionFile = f.getAsJsonObject();
                String url = string(versionFile, "url");
                if (url.startsWith("/")) {
                    versionFile.addProperty("url", base + url);
                    Path local = data.resolve(url.substring(1));
                    // Only a sha1 is computed, and only for a file url starting with "/" that
                    // points at an existing local file; files from the public API list both sha1
                    // and sha512.
                    if (!versionFile.has("hashes") && Files.isRegularFile(local)) {
                        JsonObject hashes = new JsonObject();
                        hashes.addProperty("sha1", sha1(local));
                        versionFile.add("hashes", hashes);
                    }
                }
            }
            versions.add(version);
        }
        return versions;
    }

    private static boolean matchesText(JsonObject project, String text) {
        if (text.isEmpty()) return true;
        for (String field : new String[]{"title", "slug", "description"}) {
            if (string(project, field).toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    private static boolean matchesFacets(JsonObject project, JsonArray facets) {
        for (JsonElement group : facets) {
            boolean any = false;
            for (JsonElement facet : group.getAsJsonArray()) {
                // Only the key:value form is read and compared case-insensitively with the
                // project's field; the public API also takes comparison operators such as != or
                // >=, and a facet written that way without a colon gets a 400 here.
                String[] keyValue = facet.getAsString().split(":", 2);
                if (keyValue.length != 2) throw new IllegalArgumentException("Invalid facet " + facet.getAsString());
                JsonArray wanted = new JsonArray();
                wanted.add(keyValue[1]);
                any |= sharesValue(project.get(keyValue[0]), wanted);
            }
            if (!any) return false;
        }
        return true;
    }

    // True when the filter is absent or the field (a value or an array of values) holds one of its values.
    private static boolean sharesValue(JsonElement field, JsonArray filter) {
        if (filter == null) return true;
        if (field == null || field.isJsonNull()) return false;
        JsonArray values = field.isJsonArray() ? field.getAsJsonArray() : new JsonArray();
        if (!field.isJsonArray()) values.add(field);
        for (JsonElement value : values) {
            for (JsonElement wanted : filter) {
                if (value.getAsString().equalsIgnoreCase(wanted.getAsString())) return true;
            }
        }
        return false;
    }

    private static JsonArray parseArray(String json, String name) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Invalid " + name + ": " + json);
        }
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        try {
            int value = query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            if (value < 0) throw new NumberFormatException();
            return value;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid " + name + ": " + query.get(name));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            result.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String sha1(Path file) throws IOException {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(file)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The update or news file; its text values starting with "/" (links to files here) are answered as http://HOST/...
    private void hostFile(HttpExchange exchange, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            notFound(exchange, exchange.getRequestURI().getPath());
            return;
        }
        JsonObject object = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith("/")) {
                object.addProperty(entry.getKey(), base(exchange) + value.getAsString());
            }
        }
        json(exchange, 200, object);
    }

    private String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port());
    }

    private void file(HttpExchange exchange, Path file, String type) throws IOException {
        Path root = data.toAbsolutePath().normalize();
        Path target = file.toAbsolutePath().normalize();
        if (!target.startsWith(root) || !Files.isRegularFile(target)) {
            notFound(exchange, exchange.getRequestURI().getPath());
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(target));
    }

    private static void notFound(HttpExchange exchange, String what) throws IOException {
        error(exchange, 404, "not_found", "The requested resource was not found: " + what);
    }

    private static void error(HttpExchange exchange, int code, String error, String description) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("description", description);
        json(exchange, code, body);
    }

    private static void json(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
