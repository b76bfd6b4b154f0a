/*
 * Pairs a movement vector with the grid it applies to, which may be null. Updates return new
 * records, so callers build up movement through addMovement and keep the result. remainingMovement
 * subtracts the part already done, and getLastMovement reads the grid's offset.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record SubGridMovement(Vec3 movement, @Nullable Grid subGrid) {
    public Vec3 getMovement() {
        return movement;
    }

    public Vec3 remainingMovement(Vec3 done) {
        return this.movement.subtract(done);
    }

    /**
     * Gibt den Bewegungsvektor zurück, in dem das Controlled Grid zuletzt bewegt wurde.
     */
    public Vec3 getLastMovement() {
        // Without a grid the last movement is the zero vector.
        return this.subGrid != null ? this.subGrid.getOffset() : Vec3.ZERO;
    }

    public  SubGridMovement addMovement(Vec3 movement) {
        // The grid is carried over, and this record is left unchanged.
        return new SubGridMovement(this.movement.add(movement), subGrid);
    }

    public @Nullable Grid getSubGrid() {
        return subGrid;
    }

    public SubGridMovement(final Vec3 movement, @Nullable final Grid subGrid) {
        this.movement = movement;
        this.subGrid = subGrid;
    }
}
