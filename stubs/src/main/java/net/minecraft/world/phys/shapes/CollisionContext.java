// Stand-in for Minecraft's CollisionContext: only the members this mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext();

    public static CollisionContext empty() {
        return EMPTY;
    }

    /**
     * Ignores its arguments; Minecraft builds an entity-aware context.
     */
    public static CollisionContext of(Entity entity) {
        return new CollisionContext();
    }

    public static CollisionContext of(Entity entity, boolean alwaysCollideWithFluid) {
        return new CollisionContext();
    }
}
