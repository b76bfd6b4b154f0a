// Stand-in for Minecraft's ConsumeEffect: only the members this mod uses.
package net.minecraft.world.item.consume_effects;

public interface ConsumeEffect {
}
