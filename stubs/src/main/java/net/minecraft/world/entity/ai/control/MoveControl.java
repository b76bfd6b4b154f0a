// Stand-in for Minecraft's MoveControl: only the members this mod uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/**
 * Records wanted moves, but tick never moves the mob and rotlerp skips Minecraft's maxDelta clamp,
 * returning the target.
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected float strafeForwards;
    protected float strafeRight;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public boolean hasWanted() { return this.operation == Operation.MOVE_TO; }
    public double getSpeedModifier() { return this.speedModifier; }
    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.operation = Operation.MOVE_TO;
    }
    public void strafe(float forwards, float right) {
        this.operation = Operation.STRAFE;
        this.strafeForwards = forwards;
        this.strafeRight = right;
        this.speedModifier = 0.25;
    }
    public void tick() { }
    protected float rotlerp(float from, float to, float maxDelta) { return to; }

    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING;
    }
}
