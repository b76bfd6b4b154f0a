// Stand-in for Minecraft's ValueInput: only the members this mod uses.
package net.minecraft.world.level.storage;

public class ValueInput {
    public static class TypedInputList {
    }
}
