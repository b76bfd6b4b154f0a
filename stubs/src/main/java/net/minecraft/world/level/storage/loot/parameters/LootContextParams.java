// Stand-in for Minecraft's LootContextParams: only the members this mod uses.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final ContextKey<Entity> THIS_ENTITY = create("this_entity");
    public static final ContextKey<Entity> ATTACKING_ENTITY = create("attacking_entity");
    public static final ContextKey<Entity> DIRECT_ATTACKING_ENTITY = create("direct_attacking_entity");
    /**
     * Typed for any entity here, while Minecraft types this key for players only.
     */
    public static final ContextKey<Entity> LAST_DAMAGE_PLAYER = create("last_damage_player");
    public static final ContextKey<Vec3> ORIGIN = create("origin");

    private static <T> ContextKey<T> create(String name) {
        return new ContextKey<>(Identifier.withDefaultNamespace(name));
    }
}
