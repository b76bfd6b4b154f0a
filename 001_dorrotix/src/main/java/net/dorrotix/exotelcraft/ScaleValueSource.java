/*
 * Keeps a value-to-level map in step with AbstractRuleSet through the onSet and onRemove hooks,
 * and turns each level into a power-of-two scale. activeChanges reports one MapRuleChange per
 * stored pair.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public abstract class ScaleValueSource<T> extends AbstractRuleSet<T, Integer> {

    private final int minLevel;
    private final int maxLevel;

    private final Object2IntMap<T> valueToLevel = new Object2IntOpenHashMap<>();

    public ScaleValueSource(Codec<T> valueCodec, int minLevel, int maxLevel) {
        super(valueCodec, Codec.INT);
        this.maxLevel = maxLevel;
        this.minLevel = minLevel;
    }

    @Override
    protected void onSet(T value, Integer level) {
        valueToLevel.put(value, level.intValue());
    }

    @Override
    protected void onRemove(T value) {
        valueToLevel.removeInt(value);
    }

    public int getLevel(T value) {
        // A value that is not in the map gets fastutil's default return of 0, which is scale 1.
        return valueToLevel.getInt(value);
    }

    public float getScale(T value) {
        // Level 3 gives 8.0, level -2 gives 0.25.
        return (float) Math.pow(2.0, (double)valueToLevel.getInt(value));
    }

    protected static String formatScale(int level) {
        // Level -3 gives "1/8", level 2 gives "4", and level 0 gives "1".
        return level < 0 ? "1/" + (1 << -level) : String.valueOf(1 << level);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        return this.valueToLevel.object2IntEntrySet().stream().map(entry -> new AbstractRuleSet.MapRuleChange(entry.getKey(), entry.getIntValue()));
    }

    @Override
    public java.util.stream.Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
        return null;
    }

    protected abstract Stream<T> generateValues(MinecraftServer server, RandomSource random);
}
