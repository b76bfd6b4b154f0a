/*
 * Immutable movement result with an optional sub-grid. add keeps the grid, and gridMovement falls
 * back to zero when no grid is set.
 */
package net.dorrotix.exotelcraft.world.entity;

import net.dorrotix.exotelcraft.Grid;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record CollideResult(Vec3 movement, @Nullable Grid subGrid) {
    public CollideResult add(Vec3 vec){
        return new CollideResult(this.movement.add(vec),this.subGrid);
    }
    public Vec3 gridMovement(){
        return this.subGrid!=null?this.subGrid.getOffset():Vec3.ZERO;
    }
    public Vec3 movementRelativeTo(Vec3 vec){
        return this.movement.subtract(vec);
    }
}
