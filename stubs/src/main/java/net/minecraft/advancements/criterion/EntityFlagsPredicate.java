// Stand-in for Minecraft's EntityFlagsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public class EntityFlagsPredicate {
    public static final Codec<EntityFlagsPredicate> CODEC = Codec.unit(EntityFlagsPredicate::new);

    /**
     * Always true; Minecraft checks flags like sneaking.
     */
    public boolean matches(Entity entity) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public EntityFlagsPredicate build() { return new EntityFlagsPredicate(); }
    }
}
