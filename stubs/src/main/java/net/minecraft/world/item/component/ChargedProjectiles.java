// Stand-in for Minecraft's ChargedProjectiles: only the members this mod uses.
package net.minecraft.world.item.component;

public class ChargedProjectiles {
}
