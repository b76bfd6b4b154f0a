/*
 * Holds one page of search results: the parsed mods plus the offset, limit and total hit count
 * read from the response. The size constructor builds an empty placeholder whose total of -1 marks
 * it as not yet loaded. isLastPage compares these counts to decide whether another page exists.
 * The page field holds the item offset, not a page index.
 */
package net.dorrotix.exotelcraft_hub.client.mod_browsing;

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

public class ModrinthModPaginatedList extends ValueObject {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null after the no-arg constructor until parse or the size constructor sets it.
     */
    public List<ModrinthMod> hits;
    public int page;
    public int size;
    public int total;

    public ModrinthModPaginatedList() {
    }

    public ModrinthModPaginatedList(int size) {
        this.hits = Collections.emptyList();
        this.page = 0;
        this.size = size;
        // A total of -1 keeps isLastPage false for the placeholder.
        this.total = -1;
    }

    /**
     * Example: page 40, size 20, total 55 gives 60 >= 55 with all values positive, so true. An
     * offset of 0 is never the last page, even when total is below size.
     */
    public boolean isLastPage() {
        return this.page + this.size >= this.total && this.page > 0 && this.total > 0 && this.size > 0;
    }

    public static ModrinthModPaginatedList parse(String json) {
        ModrinthModPaginatedList modrinthModPaginatedList = new ModrinthModPaginatedList();
        modrinthModPaginatedList.hits = Lists.newArrayList();

        try {
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            // A missing "hits" key throws here; the catch then leaves page, size and total at 0.
            if (jsonObject.get("hits").isJsonArray()) {
                for(JsonElement jsonElement : jsonObject.get("hits").getAsJsonArray()) {
                    modrinthModPaginatedList.hits.add(ModrinthMod.parse(jsonElement.getAsJsonObject()));
                }
            }
            // Counts are read after the hits, so they stay 0 whenever hit parsing throws.
            modrinthModPaginatedList.page = JsonUtils.getIntOr("offset", jsonObject, 0);
            modrinthModPaginatedList.size = JsonUtils.getIntOr("limit", jsonObject, 0);
            modrinthModPaginatedList.total = JsonUtils.getIntOr("total_hits", jsonObject, 0);
        } catch (Exception exception) {
            LOGGER.error("Could not parse ModrinthModPaginatedList: {}", exception.getMessage());
        }

        return modrinthModPaginatedList;
    }
}
