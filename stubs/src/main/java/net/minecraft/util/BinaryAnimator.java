// Stand-in for Minecraft's BinaryAnimator: only the members this mod uses.
package net.minecraft.util;

public class BinaryAnimator {
    /**
     * Always 0 in this stub, unlike Minecraft, which animates.
     */
    public float getFactor(float partialTick) { return 0.0F; }
}
