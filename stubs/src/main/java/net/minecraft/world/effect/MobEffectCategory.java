// Stand-in for Minecraft's MobEffectCategory: only the members this mod uses.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
