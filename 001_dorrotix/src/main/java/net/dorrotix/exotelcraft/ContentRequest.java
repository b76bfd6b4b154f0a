package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.dto.ValueObject;
import com.mojang.realmsclient.util.JsonUtils;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

/**
 * One page of a mod listing (a mods API search or the installed mods in the same format): the
 * entries, the item offset, the page size and the total.
 */
public class ContentRequest extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    public List<RealmsRemoteConfig> items;
    public int page;
    public int limit;
    public int total;

    public ContentRequest() {
    }

    // An empty request for pages of the given size.
    public ContentRequest(int limit) {
        this.items = Collections.emptyList();
        this.page = 0;
        this.limit = limit;
        // -1 marks a total that is not known yet; parse uses 0 when the field is missing.
        this.total = -1;
    }

    /**
     * Never throws. On bad JSON, or with no "hits" array, the error is logged and whatever was
     * read so far is returned, with fields left at their defaults.
     */
    public static ContentRequest parse(String json) {
        ContentRequest request = new ContentRequest();
        request.items = Lists.newArrayList();
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (object.get("hits").isJsonArray()) {
                for (JsonElement element : object.get("hits").getAsJsonArray()) {
                    request.items.add(RealmsRemoteConfig.parse(element.getAsJsonObject()));
                }
            }
            // page holds the item offset from "offset", not a page number. Missing fields read as
            // 0.
            request.page = JsonUtils.getIntOr("offset", object, 0);
            request.limit = JsonUtils.getIntOr("limit", object, 0);
            request.total = JsonUtils.getIntOr("total_hits", object, 0);
        } catch (Exception exception) {
            LOGGER.error("Could not parse ContentRequest: {}", exception.getMessage());
        }
        return request;
    }
}
