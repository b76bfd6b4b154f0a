// Stand-in for Minecraft's EnvironmentAttributes: only the members this mod uses.
package net.minecraft.world.attribute;

public class EnvironmentAttributes {
}
