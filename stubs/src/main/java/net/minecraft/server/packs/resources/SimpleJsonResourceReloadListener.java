// Stand-in for Minecraft's SimpleJsonResourceReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener<T> extends SimplePreparableReloadListener<Map<Identifier, T>> {
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) {
        this.codec = codec;
        this.lister = lister;
    }

    // Each JSON file under the lister's folder, decoded with the codec, under the id the file names; a file that can't be read or decoded is left out.
    @Override
    protected Map<Identifier, T> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<Identifier, T> result = new HashMap<>();
        // Failures are dropped without a word here; Minecraft logs each file it can't parse.
        lister.listMatchingResources(resourceManager).forEach((file, resource) -> {
            try (Reader reader = resource.openAsReader()) {
                codec.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader)).ifSuccess(value -> result.put(lister.fileToId(file), value));
            } catch (IOException e) {
            }
        });
        return result;
    }
}
