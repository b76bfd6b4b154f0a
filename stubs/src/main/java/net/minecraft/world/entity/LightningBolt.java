// Stand-in for Minecraft's LightningBolt: only the members this mod uses.
package net.minecraft.world.entity;

public class LightningBolt {
}
