// Stand-in for Minecraft's ClampedNormalFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class ClampedNormalFloat {
}
