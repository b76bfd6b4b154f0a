// Stand-in for Fabric API's FabricDefaultAttributeRegistry: only the members this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Keeps attributes unread here; Fabric makes them the entity's defaults.
 */
public final class FabricDefaultAttributeRegistry {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        ATTRIBUTES.put(type, attributes);
    }
}
