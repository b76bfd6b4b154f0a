// Stand-in for Minecraft's Property: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
