// Stand-in for Minecraft's ValueOutput: only the members this mod uses.
package net.minecraft.world.level.storage;

public class ValueOutput {
    public static class TypedOutputList {
    }
}
