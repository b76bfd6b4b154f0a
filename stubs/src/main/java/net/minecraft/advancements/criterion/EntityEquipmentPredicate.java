// Stand-in for Minecraft's EntityEquipmentPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public class EntityEquipmentPredicate {
    public static final Codec<EntityEquipmentPredicate> CODEC = Codec.unit(EntityEquipmentPredicate::new);

    /**
     * Always true; Minecraft compares each equipped slot's item.
     */
    public boolean matches(Entity entity) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public EntityEquipmentPredicate build() { return new EntityEquipmentPredicate(); }
    }
}
