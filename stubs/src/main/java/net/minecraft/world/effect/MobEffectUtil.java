// Stand-in for Minecraft's MobEffectUtil: only the members this mod uses.
package net.minecraft.world.effect;

public class MobEffectUtil {
}
