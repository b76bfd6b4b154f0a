// Stand-in for Minecraft's MobEffect: only the members this mod uses.
package net.minecraft.world.effect;

public class MobEffect {
}
