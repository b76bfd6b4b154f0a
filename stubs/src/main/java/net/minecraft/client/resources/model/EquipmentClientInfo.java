// Stand-in for Minecraft's EquipmentClientInfo: only the members this mod uses.
package net.minecraft.client.resources.model;

public class EquipmentClientInfo {
    public static class LayerType {
    }
}
