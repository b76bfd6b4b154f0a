/*
 * A rule set that maps keys of one registry to other keys of the same registry, encoding both
 * sides with that registry's ResourceKey codec. onSet and onRemove keep the mappings table in
 * sync, and activeChanges reports it. collectChanges proposes fresh random mappings from the live
 * server registry.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public abstract class RegistryKeyMapping<T> extends AbstractRuleSet<ResourceKey<T>, ResourceKey<T>> {

    public final ResourceKey<? extends Registry<T>> registryKey;
    /**
     * One result per source key; setting a source again replaces its result.
     */
    public final Map<ResourceKey<T>, ResourceKey<T>> mappings = new HashMap<>();

    public RegistryKeyMapping(ResourceKey<? extends Registry<T>> registryKey) {
        super(ResourceKey.codec(registryKey), ResourceKey.codec(registryKey));
        this.registryKey = registryKey;
    }

    @Override
    public void onSet(ResourceKey<T> source, ResourceKey<T> result) {
        mappings.put(source, result);
    }

    @Override
    public void onRemove(ResourceKey<T> source) {
        mappings.remove(source);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // Order follows HashMap iteration and is unspecified.
        return mappings.entrySet().stream().map(e -> new AbstractRuleSet.MapRuleChange(e.getKey(), e.getValue()));
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int targetCount) {
        // lookupOrThrow fails if the server has no registry for this key.
        Registry<T> registry = server.registryAccess().lookupOrThrow(registryKey);
        // Picks one random source, yielding nothing for an empty registry. It then draws at most
        // 1000 random entries, drops those equal to the source and keeps the first targetCount.
        // For example, targetCount 3 gives three changes from the same source, possibly with
        // repeated results. A single-entry registry yields none.
        return registry.getRandom(random).stream().flatMap(value -> {
            ResourceKey<T> key = value.key();
            return Stream.generate(() -> registry.getRandom(random))
                    .flatMap(Optional::stream)
                    .limit(1000L)
                    .filter(x -> !x.is(key))
                    .limit(targetCount)
                    .map(x -> new AbstractRuleSet.MapRuleChange(key, x.key()));
        });
    }
}
