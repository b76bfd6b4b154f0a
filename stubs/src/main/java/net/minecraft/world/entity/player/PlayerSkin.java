// Stand-in for Minecraft's PlayerSkin: only the members this mod uses.
package net.minecraft.world.entity.player;

public class PlayerSkin {
}
