// Stand-in for Minecraft's EitherHolder: only the members this mod uses.
package net.minecraft.world.item;

public class EitherHolder {
}
