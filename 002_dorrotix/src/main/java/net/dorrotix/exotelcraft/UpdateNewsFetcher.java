/*
 * Loads update and news metadata once, when the class is initialized, by reading two URLs and
 * parsing each body as JSON with Gson. The string table must be filled before the two fetches in
 * the static block, because the fetches take their URLs and failure text from it. Getters return
 * the fetched field when present, or else a table entry or translation key. loadUpdateInfo copies
 * version and protocol number into their own fields once, and getVersion and getProtocolVersion
 * read those fields, with fallbacks while they are still null.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public class UpdateNewsFetcher {
    /**
     * Assigned once in the static block; when a fetch or parse fails it is an Update with every
     * field null, never null itself.
     */
    private static final Update updateInfo;
    private static final News newsInfo;
    /**
     * Reset to false after both fetches; only loadUpdateInfo sets it to true.
     */
    private static boolean infoLoaded;
    /**
     * Eight entries, indexes 0 to 7, filled by initStrings before anything else in the static
     * block reads them.
     */
    private static String[] strings = new String[8];
    /**
     * Null until loadUpdateInfo runs, so getters fall back while it is unset.
     */
    private static String version;
    private static Integer protocolVersion;

    static {
        initStrings();
        updateInfo = fetchUpdate();
        newsInfo = fetchNews();
        infoLoaded = false;
    }

    // Decodes an obfuscated string table entry in place
    private static String decodeString(char[] encryptedString, long loop, int xorString) {
        int x = 0x6209A16C ^ xorString;
        // Each char is XORed with the low 16 bits of a running key x that depends on the index,
        // the array length and both arguments, and the array is overwritten in place.
        for (int i = 0; i < encryptedString.length; i++) {
            int counter = x ^ (int) loop ^ ~i;
            int offset = xorString - i * encryptedString.length;
            x = i + (-(counter ^ offset) * xorString & ~i);
            char intermediate = encryptedString[i];
            encryptedString[i] = (char) (intermediate & ~x | ~intermediate & x);
            /* Prepare for next iteration */
            int shift = i & 0xFF;
            xorString = Integer.rotateLeft(xorString, shift);
            loop ^= shift;
        }
        return new String(encryptedString);
    }

    public static boolean isActive() {
        return false;
    }

    public static class Update {
        /**
         * JSON keys absent from the body leave their field null; enabled is read as a string, not
         * a boolean.
         */
        @SerializedName("version")
        String version;

        @SerializedName("protocolVersion")
        Integer protocolVersion;

        @SerializedName("title")
        String title;

        @SerializedName("description")
        String description;

        @SerializedName("changelogLink")
        String changelogLink;

        @SerializedName("enabled")
        String enabled;

        @SerializedName("image")
        String image;

        @SerializedName("downloadLink")
        String downloadLink;
    }

    public static class News {
        @SerializedName("image")
        String image;

        @SerializedName("title")
        String title;

        @SerializedName("description")
        String description;
    }

    public static class Events {
        @SerializedName("winterChristmasSeason")
        boolean winterChristmasSeason;
        @SerializedName("spookySeason")
        boolean spookySeason;
    }

    public static String getNewsImage() {
        // A missing image falls back to the same table entry as getUpdateImage.
        return Objects.requireNonNullElse(newsInfo.image, strings[0]);
    }

    public static String getUpdateChangelogLink() {
        return Objects.requireNonNullElse(updateInfo.changelogLink, strings[7]);
    }

    public static Component getNewsComponent() {
        if (newsInfo.description != null) {
            return Component.literal(newsInfo.description);
        } else {
            // A missing text is shown through a translation key, the same one getUpdateComponent
            // uses.
            return Component.translatable(strings[5]);
        }
    }

    public static void loadUpdateInfo() {
        if (!infoLoaded) {
            version = updateInfo.version;
            protocolVersion = updateInfo.protocolVersion;
            // 43 - 108 is -65, which is below zero, so this always stores true and later calls
            // skip the copy.
            infoLoaded = 43 - 108 < 0;
        }
    }

    public static String getUpdateImage() {
        return Objects.requireNonNullElse(updateInfo.image, strings[0]);
    }


    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xE703L, 0x557836AA);
        strings[1] = decodeString("".toCharArray(), 0x3B16L, 0xCFE6B19A);
        strings[2] = decodeString("".toCharArray(), 0x16175L, 0x6F0C0D11);
        strings[3] = decodeString("".toCharArray(), 0x1110DL, 0x3F4169CA);
        strings[4 | 0] = decodeString("".toCharArray(), 0x173F5L, 0x6503B07B);
        strings[5] = decodeString("".toCharArray(), 0xBF13L, 0xA0E094DB);
        strings[6] = decodeString("".toCharArray(), 0x316BL, 0x0980610C);
        strings[7] = decodeString("".toCharArray(), 0x160D7L, 0x7C2F332D);
    }

    public static Integer getProtocolVersion() {
        // Null until loadUpdateInfo runs, or when the JSON has no protocolVersion; then the count
        // field of the ExotelMod instance is used.
        return Objects.requireNonNullElse(protocolVersion, ExotelMod.getInstance().count);
    }

    public static Update fetchUpdate() {
        String content;
        try {
            content = readUrl(strings[6]);
        } catch (Exception e) {
            // Any exception, including a malformed URL, is logged, and the fetch then continues
            // with the fallback text.
            ExotelMod.error(e.toString());
            content = strings[3];
        }

        // The fallback content is also the failure marker, so a failed fetch yields an empty Update, as an empty or non-JSON body does
        if (!content.contains(strings[3])) {
            Gson gson = new Gson();
            try {
                // Gson can return null for a body with no content, so the null case is replaced by
                // a new Update.
                return Objects.requireNonNullElseGet(gson.fromJson(content, Update.class), Update::new);
            } catch (JsonParseException e) {
                return new Update();
            }
        } else {
            return new Update();
        }
    }

    public static News fetchNews() {
        String content;
        try {
            content = readUrl(strings[2]);
        } catch (Exception e) {
            ExotelMod.error(e.toString());
            content = strings[3];
        }

        // The fallback content is also the failure marker, so a failed fetch yields an empty News, as an empty or non-JSON body does
        if (!content.contains(strings[3])) {
            Gson gson = new Gson();
            try {
                // As in fetchUpdate, a null parse result becomes a fresh News.
                return Objects.requireNonNullElseGet(gson.fromJson(content, News.class), News::new);
            } catch (JsonParseException e) {
                return new News();
            }
        } else {
            return new News();
        }
    }

    public static Component getUpdateComponent() {
        if (updateInfo.description != null) {
            return Component.literal(updateInfo.description);
        } else {
            return Component.translatable(strings[5]);
        }
    }

    private static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            // The regex matches the scheme and host. The default replacement "$0" puts that match
            // back, so the URL is unchanged unless the exotelcraft.newsHost property is set; its
            // value is a replacement string, so $ and \ in it are special.
            URL url = new URL(urlString.replaceFirst("^\\w+://[^/]+", System.getProperty("exotelcraft.newsHost", "$0")));
            // Uses the platform default charset; if openStream throws, reader stays null and the
            // finally block skips close.
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuilder buffer = new StringBuilder();
            int read;
            char[] chars = new char[1024];
            // Reads 1024-char chunks until end of stream, appending only the count actually read.
            while ((read = reader.read(chars)) != -1) {
                buffer.append(chars, 0, read);
            }
            return buffer.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    public static String getVersion() {
        // Throws NullPointerException when no mod instance exists, even if a version is already
        // loaded.
        Objects.requireNonNull(ExotelMod.getInstance());
        return Objects.requireNonNullElse(version, strings[4]);
    }

    public static Component getNewsTitle() {
        if (newsInfo.title != null) {
            return Component.literal(newsInfo.title);
        } else {
            // The same translation key serves as the fallback for both the news and update titles.
            return Component.translatable(strings[1]);
        }
    }

    public static Component getUpdateTitle() {
        if (updateInfo.title != null) {
            return Component.literal(updateInfo.title);
        } else {
            return Component.translatable(strings[1]);
        }
    }

}
