/*
 * Reads a project's slug and body from JSON; the downloader uses the slug to name dependency jars.
 * Parse errors are logged and the defaults are kept.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class ModrinthProject extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    public List<ModrinthFile> versions;
    public String slug = "";
    public String body = "";

    public ModrinthProject() {
        // Starts with an empty list, and slug and body start as "", so a default instance kept
        // after a failed fetch still has non-null fields.
        this.versions = Collections.emptyList();
    }

    public static ModrinthProject parse(String json) {
        ModrinthProject modrinthProject = new ModrinthProject();
        modrinthProject.versions = Lists.newArrayList();
        try {
            // Invalid JSON or a non-object root throws and is caught, leaving slug and body at "".
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            modrinthProject.slug = JsonUtils.getStringOr("slug", jsonObject, "");
            modrinthProject.body = JsonUtils.getStringOr("body", jsonObject, "");
        } catch (Exception exception) {
            LOGGER.error("Could not parse ModrinthProject: {}", exception.getMessage());
        }
        return modrinthProject;
    }
}
