/*
 * Builds one downloadable-version record from JSON. getLatestFile takes a JSON array and hands
 * only its first element to parse. parse reads the version fields, takes the URL of the first file
 * marked primary, and collects the project ids of dependencies typed "required". Both methods
 * catch every exception, log it and return whatever was filled in so far, so callers always get an
 * object and never null.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;

import org.slf4j.Logger;

public class ModrinthFile extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Fields start as empty strings and an immutable empty list, so a record from a failed parse
     * still has usable values.
     */
    public String version_number = "";
    public String version_type = "";
    public String file_url = "";
    public String name = "";
    public List<String> dependencies = Collections.emptyList();

    public ModrinthFile() {
    }

    /**
     * A root that is not an array makes getAsJsonArray throw, which is caught. That case, an empty
     * array or a parse error each return a fresh default instance.
     */
    public static ModrinthFile getLatestFile(String json) {
        ModrinthFile modrinthFile = new ModrinthFile();
        try {
            JsonArray jsonArray = JsonParser.parseString(json).getAsJsonArray();
            if(jsonArray.isJsonArray()) {
                // The break keeps only the first element; nothing here sorts by version, so
                // "latest" depends on the order in the JSON.
                for(JsonElement jsonElement : jsonArray) {
                    modrinthFile = parse(jsonElement.getAsJsonObject());
                    break;
                }
            }
        } catch (Exception exception) {
            LOGGER.error("Could not parse ModrinthFile: {}", exception.getMessage());
        }
        return modrinthFile;
    }

    public static ModrinthFile parse(JsonObject jsonObject) {
        ModrinthFile modrinthFile = new ModrinthFile();
        // Replaced with a mutable list because required dependency ids are added to it below.
        modrinthFile.dependencies = Lists.newArrayList();
        try {
            modrinthFile.version_number = JsonUtils.getStringOr("version_number", jsonObject, "");
            modrinthFile.version_type = JsonUtils.getStringOr("version_type", jsonObject, "");
            modrinthFile.name = JsonUtils.getStringOr("name", jsonObject, "");
            // The labelled block lets the break leave both the loop and the if at the first
            // primary file; if no file is primary, file_url stays "".
            check: {
                // A missing "files" key makes get return null and throws here; the catch then
                // leaves the dependencies empty.
                if (jsonObject.get("files").isJsonArray()) {
                    for (JsonElement jsonElement : jsonObject.get("files").getAsJsonArray()) {
                        if (JsonUtils.getBooleanOr("primary", jsonElement.getAsJsonObject(), false)) {
                            modrinthFile.file_url = JsonUtils.getStringOr("url", jsonElement.getAsJsonObject(), "");
                            break check;
                        }
                    }
                }
            }
            if (jsonObject.get("dependencies").isJsonArray()) {
                for (JsonElement jsonElement : jsonObject.get("dependencies").getAsJsonArray()) {
                    // Only "required" entries are kept; an entry without project_id adds "" to the
                    // list.
                    if (Objects.equals(JsonUtils.getStringOr("dependency_type", jsonElement.getAsJsonObject(), ""), "required")) {
                        modrinthFile.dependencies.add(JsonUtils.getStringOr("project_id", jsonElement.getAsJsonObject(), ""));
                    }
                }
            }
            ExotelMod.info(modrinthFile.version_number);
            ExotelMod.info(modrinthFile.version_type);
            ExotelMod.info(modrinthFile.file_url);
        } catch (Exception exception) {
            // Fields set before the failure keep their values in the returned record.
            LOGGER.error("Could not parse ModrinthFile: {}", exception.getMessage());
        }
        return modrinthFile;
    }
}
