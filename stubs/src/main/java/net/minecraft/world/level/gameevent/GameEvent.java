// Stand-in for Minecraft's GameEvent: only the members this mod uses.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    /**
     * Each event here is a bare direct holder; in Minecraft these are references registered in the
     * game event registry.
     */
    public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> BLOCK_DESTROY = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> BLOCK_PLACE = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> CONTAINER_OPEN = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> DRINK = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> EAT = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> ENTITY_INTERACT = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> ENTITY_PLACE = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> FLUID_PICKUP = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> FLUID_PLACE = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> HIT_GROUND = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> ITEM_INTERACT_FINISH = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> ITEM_INTERACT_START = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> PRIME_FUSE = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> PROJECTILE_SHOOT = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> SHEAR = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> STEP = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> SWIM = Holder.direct(new GameEvent(16));
    public static final Holder<GameEvent> TELEPORT = Holder.direct(new GameEvent(16));

    /**
     * This stub drops the radius; Minecraft's GameEvent keeps it and returns it from
     * getNotificationRadius.
     */
    public GameEvent(int notificationRadius) {
    }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity sourceEntity) { return new Context(sourceEntity, null); }
        public static Context of(BlockState affectedState) { return new Context(null, affectedState); }
        public static Context of(Entity sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
    }
}
