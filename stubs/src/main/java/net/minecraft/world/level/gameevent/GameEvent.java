// Stand-in for Minecraft's GameEvent: only the members this mod uses.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final Holder<GameEvent> BLOCK_CHANGE = null;
    public static final Holder<GameEvent> BLOCK_DESTROY = null;
    public static final Holder<GameEvent> BLOCK_PLACE = null;
    public static final Holder<GameEvent> CONTAINER_OPEN = null;
    public static final Holder<GameEvent> DRINK = null;
    public static final Holder<GameEvent> EAT = null;
    public static final Holder<GameEvent> ENTITY_PLACE = null;
    public static final Holder<GameEvent> FLUID_PICKUP = null;
    public static final Holder<GameEvent> FLUID_PLACE = null;
    public static final Holder<GameEvent> HIT_GROUND = null;
    public static final Holder<GameEvent> ITEM_INTERACT_FINISH = null;
    public static final Holder<GameEvent> ITEM_INTERACT_START = null;
    public static final Holder<GameEvent> PRIME_FUSE = null;
    public static final Holder<GameEvent> PROJECTILE_SHOOT = null;
    public static final Holder<GameEvent> SHEAR = null;
    public static final Holder<GameEvent> STEP = null;
    public static final Holder<GameEvent> SWIM = null;
    public static final Holder<GameEvent> TELEPORT = null;

    private final int notificationRadius;

    public GameEvent(int notificationRadius) {
        this.notificationRadius = notificationRadius;
    }

    public int notificationRadius() { return this.notificationRadius; }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity sourceEntity) { return new Context(sourceEntity, null); }
        public static Context of(BlockState affectedState) { return new Context(null, affectedState); }
        public static Context of(Entity sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
    }
}
