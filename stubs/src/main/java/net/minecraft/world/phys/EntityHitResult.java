// Stand-in for Minecraft's EntityHitResult: only the members this mod uses.
package net.minecraft.world.phys;

public class EntityHitResult {
}
