// Stand-in for Minecraft's EntityTypePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderGetter;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class EntityTypePredicate {
    public static final Codec<EntityTypePredicate> CODEC = Codec.unit(EntityTypePredicate::new);

    /**
     * Drops type or tag; matches accepts all, unlike Minecraft.
     */
    public static EntityTypePredicate of(HolderGetter<EntityType<?>> lookup, EntityType<?> type) { return new EntityTypePredicate(); }

    public static EntityTypePredicate of(HolderGetter<EntityType<?>> lookup, TagKey<EntityType<?>> tag) { return new EntityTypePredicate(); }

    public boolean matches(EntityType<?> type) { return true; }
}
