/*
 * Loads JSON UI component definitions during a resource reload and serves them by identifier.
 * prepare lists the matching resources, parses each one with Gson and keys it by a trimmed path,
 * collecting the results in a fresh map. apply then swaps that whole map in. The static
 * initializer fills lookupStrings before any reload can read them.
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
    private static final Gson GSON;
    private static final String DIRECTORY = "ui/components";
    /**
     * Empty until the first apply, so lookups made before the first reload find nothing.
     */
    private Map<Identifier, JsonObject> components = new HashMap<>();
    
    @Override
    protected Map<Identifier, JsonObject> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<Identifier, JsonObject> components = new HashMap<>();
        
        // Keeps only the resource paths that end with one of the lookupStrings entries.
        ResourceManager.Selector filter = (path) -> 
            path.getPath().endsWith(lookupStrings[(int) (0x93aaffc38cacf0fbL ^ 0xffffffff8cacf0faL)]);

        for (Map.Entry<Identifier, Resource> entry : resourceManager
                .listResources(lookupStrings[(0x4b2435a9 | 0x4b2435a9) & (0xb4dbca56 | 0xb4dbca56)], filter)
                .entrySet()) {
            
            Identifier id = entry.getKey();
            // The try-with-resources block closes the reader even when parsing throws.
            try (InputStreamReader reader = new InputStreamReader(resourceManager.open(id))) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);

                // Cuts a fixed number of characters from the start and the end of the path. A path
                // shorter than that makes substring throw, and the catch below logs and skips that
                // file.
                String path = id.getPath().substring(0x7b12381e & 0x84edc7ef | 0x7b123810 & 0x84edc7e1,
                        id.getPath().length() - ((0x2ad9b9b7 | 0x2ad9b9b2) - (0x2ad9b9b7 & 0x2ad9b9b2)));
                Identifier componentId = Identifier.fromNamespaceAndPath(id.getNamespace(), path);
                
                // If two files map to the same componentId, the one read later replaces the
                // earlier one.
                components.put(componentId, json);
                ExotelMod.logIfEnabled("Loaded UI component definition: " + componentId);
            } catch (Exception e) {
                ExotelMod.logError("Failed to load UI component definition: " + id, e);
            }
        }
        
        return components;
    }
    
    @Override
    protected void apply(Map<Identifier, JsonObject> components,
            ResourceManager resourceManager,
            ProfilerFiller profiler) {
        // Replaces the map instead of merging into it, so definitions dropped from the packs
        // disappear.
        this.components = components;
        ExotelMod.info("Applied " + this.components.size() + " UI component definitions.");
    }


    private static String[] lookupStrings;

    public JsonObject getComponentDefinition(Identifier id) {
        // Returns null for an unknown id.
        return components.get(id);
    }

    public Set<Identifier> getComponentIds() {
        // The set is a view of the map current at the time of the call. After the next apply, it
        // still shows the old definitions.
        return components.keySet();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] array, long seed, int key) {
        int hash = key;
        for (int i = 0; i < array.length; i++) {
            // Changes the passed array in place, mixing each char with the rolling hash, the low
            // bits of seed and the complement of its index.
            array[i] ^= hash ^ (int) seed ^ ~i;
            hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
            seed ^= (long) i;
        }
        return new String(array);
    }

    static {
        // This must come before any use of lookupStrings in prepare.
        initLookupStrings();
        GSON = new Gson();
    }

    private static void fillLookupStrings() {
        lookupStrings[0] = decodeString(""
                .toCharArray(), 0xdc3ca04fd1a76cb2L ^ 0xe8ac2138aba3e515L, 1017804732);
        lookupStrings[1] = decodeString("".toCharArray(),
                0x3d5810cb761e4c2L ^ 0x1c24e4a5e649a89fL, -1581137362);
    }

    private static void initLookupStrings() {
        // Sized for the two entries that fillLookupStrings writes.
        lookupStrings = new String[2];
        fillLookupStrings();
    }
}
