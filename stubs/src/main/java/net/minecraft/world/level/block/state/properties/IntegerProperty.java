// Stand-in for Minecraft's IntegerProperty: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
}
