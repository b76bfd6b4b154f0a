// Stand-in for Minecraft's AnimationState: only the members this mod uses.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = Integer.MIN_VALUE;

    public void start(int tickCount) { this.startTick = tickCount; }
    public void startIfStopped(int tickCount) { if (!isStarted()) start(tickCount); }
    public void stop() { this.startTick = Integer.MIN_VALUE; }
    public boolean isStarted() { return this.startTick != Integer.MIN_VALUE; }
    public void copyFrom(AnimationState other) { this.startTick = other.startTick; }
}
