/*
 * Maps block registry keys to values of V by mirroring a rule set. AbstractRuleSet's onSet and
 * onRemove hooks keep a HashMap in step, and activeChanges reports the current entries back as
 * MapRuleChange objects. Lookups by Block go through the block's built-in registry key.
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

public abstract class BlockValueRegistry<V> extends AbstractRuleSet<ResourceKey<Block>, V>{
    private final Map<ResourceKey<Block>, V> blockValues = new HashMap<>();

    public BlockValueRegistry(Codec<V> valueCodec) {
        super(ResourceKey.codec(Registries.BLOCK), valueCodec);
    }

    @Nullable
    public V getByBlock(Block block) {
        // Returns null for a block that has no entry, and also when null itself was stored as the
        // value.
        return this.blockValues.get(block.builtInRegistryHolder().key());
    }

    @Override
    protected void onSet(ResourceKey<Block> blocks, V value) {
        // Setting the same key again overwrites the earlier value.
        this.blockValues.put(blocks, value);
    }

    @Override
    protected void onRemove(ResourceKey<Block> blocks) {
        // Removing a key that has no entry changes nothing.
        this.blockValues.remove(blocks);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // Follows HashMap iteration order, not the order in which values were set.
        return this.blockValues.entrySet()
                .stream()
                .map(
                        entry -> new AbstractRuleSet.MapRuleChange(entry.getKey(), entry.getValue())
                );
    }
}
