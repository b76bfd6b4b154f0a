// Stand-in for Minecraft's EquipmentClientInfo: only the members this mod uses.
package net.minecraft.client.resources.model;

public class EquipmentClientInfo {
    public enum LayerType {
        HUMANOID,
        HUMANOID_LEGGINGS,
        WINGS
    }
}
