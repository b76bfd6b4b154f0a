// Stand-in for Minecraft's UniformInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class UniformInt {
}
