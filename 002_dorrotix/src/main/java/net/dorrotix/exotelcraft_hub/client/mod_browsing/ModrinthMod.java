/*
 * Copies one search-hit JSON object into flat string fields, renaming keys on the way (project_id
 * to id, title to name, icon_url to image). Every missing key falls back to "" except the icon,
 * which falls back to null. Any exception is logged and the partly filled object is returned.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class ModrinthMod extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    public String id = "";
    public String slug = "";
    public String name = "";
    public String downloads = "";
    public String author = "";
    public String link = "";
    /**
     * Null when the JSON has no icon_url, unlike the other fields, which default to "".
     */
    @Nullable
    public String image;
    public String trailer = "";
    public String description = "";

    public ModrinthMod() {
    }

    public static ModrinthMod parse(JsonObject jsonObject) {
        ModrinthMod modrinthMod = new ModrinthMod();
        try {
            modrinthMod.id = JsonUtils.getStringOr("project_id", jsonObject, "");
            modrinthMod.slug = JsonUtils.getStringOr("slug", jsonObject, "");
            modrinthMod.name = JsonUtils.getStringOr("title", jsonObject, "");
            modrinthMod.downloads = JsonUtils.getStringOr("downloads", jsonObject, "");
            modrinthMod.author = JsonUtils.getStringOr("author", jsonObject, "");
            modrinthMod.link = JsonUtils.getStringOr("link", jsonObject, "");
            // The null default is cast to String so the call resolves to the String overload.
            modrinthMod.image = JsonUtils.getStringOr("icon_url", jsonObject, (String)null);
            modrinthMod.trailer = JsonUtils.getStringOr("trailer", jsonObject, "");
            modrinthMod.description = JsonUtils.getStringOr("description", jsonObject, "");
        } catch (Exception exception) {
            LOGGER.error("Could not parse ModrinthMod: {}", exception.getMessage());
        }
        return modrinthMod;
    }
}
