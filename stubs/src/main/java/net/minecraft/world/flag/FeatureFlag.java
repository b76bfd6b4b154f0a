// Stand-in for Minecraft's FeatureFlag: only the members this mod uses.
package net.minecraft.world.flag;

public class FeatureFlag {
    final long mask;

    FeatureFlag(int bit) {
        this.mask = 1L << bit;
    }
}
