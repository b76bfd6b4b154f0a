/*
 * Maps registry keys of one type to other keys of the same registry, keeping the active mappings
 * in a HashMap fed by the onSet and onRemove hooks. activeChanges reports the current entries,
 * while collectChanges proposes new ones by sampling the live server registry.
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

public abstract class RuleSetBase<T> extends AbstractRuleSet<ResourceKey<T>, ResourceKey<T>> {
	protected final ResourceKey<? extends Registry<T>> registryKey;
	protected final Map<ResourceKey<T>, ResourceKey<T>> ruleMap = new HashMap<>();

	@Override
	protected void onSet(ResourceKey<T> source, ResourceKey<T> target) {
		// A repeated source replaces its earlier target, so each source maps to at most one
		// target.
		ruleMap.put(source, target);
	}

	@Override
	protected void onRemove(ResourceKey<T> key) {
		ruleMap.remove(key);
	}

	@Override
	public Stream<RuleChange> activeChanges() {
		// HashMap iteration order is unspecified, so the order of this stream can vary.
		return ruleMap.entrySet().stream()
				.map(entry -> new MapRuleChange(entry.getKey(), entry.getValue()));
	}

	@Override
	public Stream<RuleChange> collectChanges(MinecraftServer minecraftServer, RandomSource randomSource, int v) {
		Registry<T> registry = minecraftServer.registryAccess().lookupOrThrow(this.registryKey);
		// Picks one random source entry; an empty registry yields no entry and so an empty stream.
		return registry.getRandom(randomSource)
				.stream()
				.flatMap(entry -> {
					ResourceKey<T> key = entry.key();

					// Draws at most 1000 random entries, drops any equal to the source and keeps
					// the first v; with v = 3 one source gives at most three changes, targets may
					// repeat, and fewer appear if the draws hold under three others.
					return Stream.generate(() -> registry.getRandom(randomSource))
							.flatMap(Optional::stream)
							.limit(1000L)
							.filter(e -> !e.is(key))
							.limit(v)
							.map(e -> new MapRuleChange(key, e.key()));
				});
	}

	/**
	 * registryKey supplies both the key and the value codecs and selects the registry that
	 * collectChanges samples.
	 */
	public RuleSetBase(ResourceKey<? extends Registry<T>> registryKey) {
		super(ResourceKey.codec(registryKey), ResourceKey.codec(registryKey));
		this.registryKey = registryKey;
	}
}
