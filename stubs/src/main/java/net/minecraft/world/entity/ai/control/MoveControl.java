// Stand-in for Minecraft's MoveControl: only the members this mod uses.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    public static class Operation {
    }
}
