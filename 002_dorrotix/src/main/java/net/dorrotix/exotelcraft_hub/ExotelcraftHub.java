/*
 * Fetches update and news JSON over HTTP when the class is first loaded and serves their fields
 * through getters with fallbacks. The static initialisers call readUpdate and readNews, which use
 * readUrl and Gson. A failed fetch or a JsonParseException is logged and yields an empty object,
 * so the getters see null fields and return their defaults. init copies the update's version and
 * protocol number into separate fields the first time it runs. Until then, getLatestVersion and
 * getLatestProtocolVersion return the mod instance's values.
 */
package net.dorrotix.exotelcraft_hub;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.network.chat.Component;

public class ExotelcraftHub {
    private static String latestVersion;
    private static Integer latestProtocolVersion;
    private static final Update update = readUpdate();
    private static final News news = readNews();
    /**
     * This is declared after update and news, so its false initialiser runs after both fetches.
     * init sets it to true so that later calls do nothing.
     */
    private static boolean hasLoadedJson = false;

    public static class Update {
        String enabled;
        String version;
        Integer protocolVersion;
        String title;
        String description;
        String downloadLink;
        String image;
        String changelogLink;
    }

    public static class News {
        String image;
        String title;
        String description;
    }

    public static class Events {
        boolean winterChristmasSeason;
        boolean spookySeason;
    }

    public static void init() {
        if (!hasLoadedJson) {
            latestVersion = update.version;
            latestProtocolVersion = update.protocolVersion;
            hasLoadedJson = true;
        }
    }

    public static String getLatestVersion() {
        // Falls back to the mod instance's modId when init has not run or when the fetched JSON
        // had no version.
        return Objects.requireNonNullElse(latestVersion, ExotelMod.getInstance().modId);
    }

    public static Integer getLatestProtocolVersion() {
        return Objects.requireNonNullElse(latestProtocolVersion, ExotelMod.getInstance().count);
    }

    public static String getUpdateImage() {
        return Objects.requireNonNullElse(ExotelcraftHub.update.image, "https://hub.example/main/generic_exotel_image.png");
    }

    public static String getUpdateChangelogLink() {
        return Objects.requireNonNullElse(ExotelcraftHub.update.changelogLink, "https://news.example/news");
    }

    public static Component getUpdateTitle() {
        // A missing title yields a translatable key instead of literal text, so the fallback shown
        // is localised. The description getters use a different key.
        return update.title != null ? Component.literal(update.title) : Component.translatable("gui.hub.error_server");
    }

    public static Component getUpdateDescription() {
        return update.description != null ? Component.literal(update.description) : Component.translatable("gui.hub.error_generic");
    }

    public static String getNewsImage() {
        return Objects.requireNonNullElse(news.image, "https://hub.example/main/generic_exotel_image.png");
    }

    public static Component getNewsTitle() {
        return news.title != null ? Component.literal(news.title) : Component.translatable("gui.hub.error_server");
    }

    public static Component getNewsDescription() {
        return news.description != null ? Component.literal(news.description) : Component.translatable("gui.hub.error_generic");
    }
    public static boolean isWinterChristmasSeason() {
        return false;
    }

    public static Update readUpdate() {
        String json;
        try {
            json = readUrl("https://hub.example/main/update.json");
        } catch (Exception e) {
            ExotelMod.info(e.toString());
            // This literal also serves as a marker. The check below treats any body that contains
            // it, whether fetched or substituted here, as no data and returns an empty Update.
            json = "Loading...";
        }

        if (!json.contains("Loading...")) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(json, Update.class);
            } catch (JsonParseException e) {
                ExotelMod.info(e.toString());
                return new Update();
            }
        } else {
            return new Update();
        }
    }

    public static News readNews() {
        String json;
        try {
            json = readUrl("https://hub.example/main/news.json");
        } catch (Exception e) {
            ExotelMod.info(e.toString());
            json = "Loading...";
        }

        if (!json.contains("Loading...")) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(json, News.class);
            } catch (JsonParseException e) {
                ExotelMod.info(e.toString());
                return new News();
            }
        } else {
            return new News();
        }
    }

    private static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            // The regex matches the scheme and host at the start of the address. The
            // exotelcraft.newsHost property replaces that part and the path is kept. When the
            // property is unset, the replacement is $0, which puts back the matched text and
            // leaves the address unchanged. The property value is used as a replacement string, so
            // any $ or backslash in it is interpreted specially.
            URL url = new URL(urlString.replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.newsHost", "$0")));
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuilder buffer = new StringBuilder();
            int read;
            char[] chars = new char[1024];
            // Reads in chunks of 1024 chars until end of stream. No charset is given to
            // InputStreamReader, so the platform default decodes the bytes.
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }
}
