// Stand-in for Minecraft's EquipmentLayerRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class EquipmentLayerRenderer {
}
