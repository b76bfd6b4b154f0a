/*
 * Gives every pathfinding mob an empty done-pathing callback, so listeners can always be invoked
 * on them.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import net.dorrotix.exotelcraft.ExoPathingListener;
import net.minecraft.world.entity.PathfinderMob;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PathfinderMob.class)
public class PathfinderMobMixin implements ExoPathingListener {
    @Override
    public void onDonePathing(){
        // No default behaviour.
    }
}
