// Stand-in for Minecraft's UniformFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class UniformFloat {
}
