// Stand-in for Minecraft's CollisionContext: only the members this mod uses.
package net.minecraft.world.phys.shapes;

public class CollisionContext {
}
