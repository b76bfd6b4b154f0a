// Stand-in for Minecraft's ElytraModel: only the members this mod uses.
package net.minecraft.client.model.object.equipment;

public class ElytraModel {
}
