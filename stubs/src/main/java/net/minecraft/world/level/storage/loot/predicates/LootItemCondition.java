// Stand-in for Minecraft's LootItemCondition: only the members this mod uses.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    default LootItemConditionType getType() { return null; }
    /**
     * A condition that doesn't override test always fails here.
     */
    @Override default boolean test(LootContext context) { return false; }

    @FunctionalInterface
    public interface Builder {
        LootItemCondition build();
    }
}
