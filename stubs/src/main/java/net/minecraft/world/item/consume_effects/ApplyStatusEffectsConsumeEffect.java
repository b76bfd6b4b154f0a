// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: only the members this mod uses.
package net.minecraft.world.item.consume_effects;

public class ApplyStatusEffectsConsumeEffect {
}
