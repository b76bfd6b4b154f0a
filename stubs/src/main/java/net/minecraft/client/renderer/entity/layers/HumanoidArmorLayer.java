// Stand-in for Minecraft's HumanoidArmorLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class HumanoidArmorLayer {
}
