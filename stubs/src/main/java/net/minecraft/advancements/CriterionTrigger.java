// Stand-in for Minecraft's CriterionTrigger: only the members this mod uses.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

public interface CriterionTrigger<T> {
    Codec<T> codec();

    default Criterion<T> createCriterion(T instance) { return new Criterion<>(this, instance); }
}
