/*
 * Loads UI component definitions from JSON resources during a resource reload and keeps them for
 * lookup by id. prepare scans the ui/components folder of every namespace and parses each .json
 * file. apply then replaces the whole stored map with the result, so components removed from packs
 * disappear after the next reload.
 */
package net.dorrotix.exotelcraft.client.gui.json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class ComponentManager extends SimplePreparableReloadListener<Map<Identifier, JsonObject>> {
    private static final Gson GSON = new Gson();
    private static final String DIRECTORY = "ui/components";
    private Map<Identifier, JsonObject> components = new HashMap<>();

    @Override
    protected Map<Identifier, JsonObject> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<Identifier, JsonObject> foundComponents = new HashMap<>();
        // Only files ending in .json are read. A file that fails to open or parse is logged and
        // skipped, so the remaining files still load.
        for (Map.Entry<Identifier, Resource> entry : resourceManager.listResources(DIRECTORY, resourcePath -> resourcePath.getPath().endsWith(".json")).entrySet()) {
            Identifier fileLocation = entry.getKey();

            try (InputStreamReader reader = new InputStreamReader(resourceManager.open(fileLocation))) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // Strips the folder prefix, its slash and the extension:
                // mymod:ui/components/panel/main.json becomes the id mymod:panel/main.
                String path = fileLocation.getPath().substring(DIRECTORY.length() + 1, fileLocation.getPath().length() - ".json".length());
                Identifier componentId = Identifier.fromNamespaceAndPath(fileLocation.getNamespace(), path);
                foundComponents.put(componentId, json);
                ExotelMod.logIfEnabled("Loaded UI component definition: " + componentId);
            } catch (Exception e) {
                ExotelMod.logError("Failed to load UI component definition: " + fileLocation, e);
            }
        }
        return foundComponents;
    }

    @Override
    protected void apply(Map<Identifier, JsonObject> preparedData, ResourceManager resourceManager, ProfilerFiller profiler) {
        this.components = preparedData;
        ExotelMod.info("Applied " + this.components.size() + " UI component definitions.");
    }

    public JsonObject getComponentDefinition(Identifier id) {
        // Returns null for an id that was not loaded.
        return components.get(id);
    }

    public Set<Identifier> getComponentIds() {
        // The set is a view of the map current at call time, so it does not follow a later reload,
        // which installs a new map.
        return components.keySet();
    }
}
