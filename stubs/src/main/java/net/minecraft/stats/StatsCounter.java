// Stand-in for Minecraft's StatsCounter: only the members this mod uses.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class StatsCounter {
    protected final Map<Stat<?>, Integer> stats = new HashMap<>();

    /**
     * Plain int sum that can wrap past the maximum, while Minecraft clamps the total at
     * Integer.MAX_VALUE.
     */
    public void increment(Player player, Stat<?> stat, int amount) { setValue(player, stat, getValue(stat) + amount); }

    public void setValue(Player player, Stat<?> stat, int value) { stats.put(stat, value); }

    public <T> int getValue(StatType<T> type, T value) { return type.contains(value) ? getValue(type.get(value)) : 0; }

    public int getValue(Stat<?> stat) { return stats.getOrDefault(stat, 0); }
}
