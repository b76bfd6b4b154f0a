// Stand-in for Minecraft's ClampedNormalInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class ClampedNormalInt {
}
