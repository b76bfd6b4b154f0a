// Stand-in for Minecraft's EntityPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import java.util.List;

public class EntityPredicate {
    public static final Codec<EntityPredicate> CODEC = Codec.unit(EntityPredicate::new);
    /**
     * Ignores the predicate, unlike Minecraft.
     */
    public static final Codec<ContextAwarePredicate> ADVANCEMENT_CODEC = Codec.withAlternative(ContextAwarePredicate.CODEC,
            CODEC.xmap(p -> new ContextAwarePredicate(List.of()), c -> new EntityPredicate()));
}
