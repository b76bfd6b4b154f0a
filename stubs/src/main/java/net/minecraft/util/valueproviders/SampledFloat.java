// Stand-in for Minecraft's SampledFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

public class SampledFloat {
}
