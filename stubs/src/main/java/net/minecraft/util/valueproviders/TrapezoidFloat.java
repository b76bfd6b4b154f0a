// Stand-in for Minecraft's TrapezoidFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class TrapezoidFloat {
}
