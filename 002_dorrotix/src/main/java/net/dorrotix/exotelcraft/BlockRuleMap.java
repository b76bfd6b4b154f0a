/*
 * Holds one rule value per block, keyed by the block's registry key, and keeps that map in step
 * with the base rule set through its set and remove callbacks. Keys are encoded with a codec built
 * from the block registry. Callers read a rule by Block or stream every stored entry as a change.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class BlockRuleMap<V> extends AbstractRuleSet<ResourceKey<Block>, V> {
    private final Map<ResourceKey<Block>, V> rules = new HashMap<>();

    public BlockRuleMap(Codec<V> ruleCodec) {
        super(ResourceKey.codec(Registries.BLOCK), ruleCodec);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // Each map entry becomes one change, so the stream reflects the map at the moment it is
        // consumed; the order follows HashMap iteration and is not fixed.
        return this.rules.entrySet().stream().map((entry) -> new AbstractRuleSet.MapRuleChange(entry.getKey(), entry.getValue()));
    }

    @Nullable
    public V getRule(Block block) {
        // Looks up the block's built-in registry key, so it matches only rules stored under that
        // same key; returns null when no rule is set.
        return this.rules.get(block.builtInRegistryHolder().key());
    }

    @Override
    protected void onSet(ResourceKey<Block> resourceKey, V v) {
        this.rules.put(resourceKey, v);
    }

    @Override
    protected void onRemove(ResourceKey<Block> resourceKey) {
        this.rules.remove(resourceKey);
    }
}
