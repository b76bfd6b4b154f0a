// Stand-in for Minecraft's ConstantFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class ConstantFloat {
}
