// Stand-in for Minecraft's ColorLerper: only the members this mod uses.
package net.minecraft.client.color;

import net.minecraft.world.item.DyeColor;

public class ColorLerper {
    public static int getLerpedColor(Type type, float time) {
        // Always -1 here; Minecraft blends the type's dye colors over time.
        return -1;
    }

    public enum Type {
        SHEEP(25, DyeColor.values(), 0.25F);

        private final int colorDuration;
        private final DyeColor[] dyes;
        private final float transitionTime;

        Type(int colorDuration, DyeColor[] dyes, float transitionTime) {
            this.colorDuration = colorDuration;
            this.dyes = dyes;
            this.transitionTime = transitionTime;
        }
    }
}
