// Stand-in for Minecraft's Bee: only the members this mod uses.
package net.minecraft.world.entity.animal.bee;

public class Bee {
    public static class BeeBecomeAngryTargetGoal {
    }
}
