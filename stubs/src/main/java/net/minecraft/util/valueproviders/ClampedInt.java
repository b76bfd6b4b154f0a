// Stand-in for Minecraft's ClampedInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class ClampedInt {
}
