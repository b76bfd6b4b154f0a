// Stand-in for Minecraft's LightningBoltRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class LightningBoltRenderer {
}
