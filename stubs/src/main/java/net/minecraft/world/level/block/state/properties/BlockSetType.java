// Stand-in for Minecraft's BlockSetType: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public class BlockSetType {
    public static class PressurePlateSensitivity {
    }
}
