// Stand-in for Minecraft's ConstantInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class ConstantInt {
}
