// Stand-in for Minecraft's MobEffectsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.world.entity.Entity;

public class MobEffectsPredicate {
    public static final Codec<MobEffectsPredicate> CODEC = Codec.unit(MobEffectsPredicate::new);

    /**
     * Always true in this stub; Minecraft checks the entity's active effects.
     */
    public boolean matches(Entity entity) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public Optional<MobEffectsPredicate> build() { return Optional.empty(); }
    }
}
