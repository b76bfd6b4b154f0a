// Stand-in for Minecraft's BoundedFloatFunction: only the members this mod uses.
package net.minecraft.util;

public class BoundedFloatFunction {
}
