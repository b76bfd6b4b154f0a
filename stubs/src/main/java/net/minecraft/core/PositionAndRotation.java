// Stand-in for Minecraft's PositionAndRotation: only the members this mod uses.
package net.minecraft.core;

public class PositionAndRotation {
}
