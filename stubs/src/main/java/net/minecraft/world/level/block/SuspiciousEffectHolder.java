// Stand-in for Minecraft's SuspiciousEffectHolder: only the members this mod uses.
package net.minecraft.world.level.block;

public interface SuspiciousEffectHolder {
    net.minecraft.world.item.component.SuspiciousStewEffects getSuspiciousEffects();
}
