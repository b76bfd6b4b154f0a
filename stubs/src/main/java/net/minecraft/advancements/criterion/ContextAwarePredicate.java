// Stand-in for Minecraft's ContextAwarePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class ContextAwarePredicate {
    /**
     * Always decodes empty; Minecraft reads a list of loot conditions.
     */
    public static final Codec<ContextAwarePredicate> CODEC = Codec.unit(() -> new ContextAwarePredicate(List.of()));
    private final List<LootItemCondition> conditions;

    public ContextAwarePredicate(List<LootItemCondition> conditions) { this.conditions = conditions; }

    public List<LootItemCondition> conditions() { return conditions; }
}
