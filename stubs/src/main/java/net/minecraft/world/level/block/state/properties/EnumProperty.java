// Stand-in for Minecraft's EnumProperty: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T> {
}
