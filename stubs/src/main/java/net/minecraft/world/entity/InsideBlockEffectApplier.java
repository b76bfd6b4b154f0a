// Stand-in for Minecraft's InsideBlockEffectApplier: only the members this mod uses.
package net.minecraft.world.entity;

/**
 * A class here, whereas the game declares this as an interface.
 */
public class InsideBlockEffectApplier {
}
