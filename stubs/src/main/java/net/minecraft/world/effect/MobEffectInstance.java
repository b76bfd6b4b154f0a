// Stand-in for Minecraft's MobEffectInstance: only the members this mod uses.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
