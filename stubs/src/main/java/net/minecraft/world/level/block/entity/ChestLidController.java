// Stand-in for Minecraft's ChestLidController: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
}
