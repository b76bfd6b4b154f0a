// Stand-in for Minecraft's FloatProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class FloatProvider {
}
