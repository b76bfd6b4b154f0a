/*
 * Rule set that maps biome keys to BiomeData weights and tracks whether the map has changed. The
 * untyped onSet and onRemove callbacks cast their arguments and update the map through putEntry
 * and removeEntry. Those two raise a dirty flag, which consumeDirty reads and clears.
 * activeChanges reports the current entries, collectChanges proposes random pairings of biome and
 * data, and describe turns a pair into a translated display name.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.biome.Biome;

public class BiomeSourceMap extends AbstractRuleSet {
    private final Map<ResourceKey<Biome>, BiomeDefinitions.BiomeData> entries = new HashMap<>();
    private final String translationKey;
    /**
     * Set only when the map actually changes and cleared only by consumeDirty.
     */
    private boolean dirty;

    public BiomeSourceMap(String translationKey) {
        super(ResourceKey.codec(Registries.BIOME), BiomeDefinitions.dirty);
        this.translationKey = translationKey;
    }

    public int getWeightOrDefault(Holder<Biome> biome, int defaultValue) {
        // Falls back to defaultValue when the holder has no key or the biome has no entry.
        return biome.unwrapKey().isEmpty() ? defaultValue : Optional.ofNullable(this.entries.get(biome.unwrapKey().get())).map(BiomeDefinitions.BiomeData::weight).orElse(defaultValue);
    }

    public Optional<Integer> getWeight(Holder<Biome> biome) {
        // Empty when the holder has no key or no entry exists for it.
        return biome.unwrapKey().map(this.entries::get).map(BiomeDefinitions.BiomeData::weight);
    }

    protected Component buildDisplayName(ResourceKey<Biome> biomeKey, BiomeDefinitions.BiomeData weightData) {
        // The biome name is translated from a description id built from the table prefix and the
        // biome identifier, and passed with the data's displayValue as translation arguments.
        return Component.translatable(this.translationKey, Component.translatable(Util.makeDescriptionId(ModMaps[0], biomeKey.identifier())), weightData.displayValue());
    }

    protected void putEntry(ResourceKey<Biome> biomeKey, BiomeDefinitions.BiomeData weightData) {
        var old = this.entries.put(biomeKey, weightData);
        // Objects.equals accepts a null old value, so a new key always marks the map dirty, while
        // putting an equal value again does not.
        this.dirty |= !Objects.equals(weightData, old);
    }

    protected void removeEntry(ResourceKey<Biome> biomeKey) {
        // Marks dirty only if a mapping was actually removed.
        this.dirty |= this.entries.remove(biomeKey) != null;
    }

    public boolean consumeDirty() {
        // Read-and-clear: a second call right after returns false until another change happens.
        boolean dirty = this.dirty;
        this.dirty = false;
        return dirty;
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        return this.entries.entrySet().stream().map(entry -> new AbstractRuleSet.MapRuleChange(entry.getKey(), entry.getValue()));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxEntries) {
        var registry = server.registryAccess().lookupOrThrow(Registries.BIOME);
        // Pairs a random BiomeData with a random registry biome, skips empty picks and takes at
        // most maxEntries pairs, so the same biome can appear more than once.
        return Stream.generate(() -> Util.getRandomSafe(BiomeDefinitions.allValues, random))
                .flatMap(Optional::stream)
                .map(data -> registry.getRandom(random).map(reference -> new AbstractRuleSet.MapRuleChange(reference.key(), data)))
                .flatMap(Optional::stream)
                .limit(maxEntries)
                .map(entry -> entry);
    }

    @Override
    public void onRemove(Object objKey) {
        // Callers must pass a ResourceKey<Biome>; this cast is unchecked.
        ResourceKey<Biome> biomeKey = (ResourceKey<Biome>) objKey;
        removeEntry(biomeKey);
    }

    @Override
    public void onSet(Object objKey, Object objValue) {
        ResourceKey<Biome> biomeKey = (ResourceKey<Biome>) objKey;
        // The value must be a BiomeData, or this cast throws ClassCastException.
        BiomeDefinitions.BiomeData biomeValue = (BiomeDefinitions.BiomeData) objValue;
        putEntry(biomeKey, biomeValue);
    }

    @Override
    public Component describe(Object objKey, Object objValue) {
        ResourceKey<Biome> biomeKey = (ResourceKey<Biome>) objKey;
        BiomeDefinitions.BiomeData biomeValue = (BiomeDefinitions.BiomeData) objValue;
        return this.buildDisplayName(biomeKey, biomeValue);
    }

    // === String decoding ===

    private static String decodeString3(char[] arr, long k1, int k2) {
        int state = k2;
        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= (char) (state ^ (int) k1 ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            k1 ^= i;
        }
        return new String(arr);
    }

    private static String[] ModMaps;

    private static void fillStrings4() {
        ModMaps[0] = decodeString3("".toCharArray(), 0xfe12c968eb3a8756L ^ 0xba2ee4e13f2a4665L, -1842458655);
    }

    static {
        // The prefix array is created and filled when the class loads, before any display name is
        // built.
        ModMaps = new String[1];
        fillStrings4();
    }

}
