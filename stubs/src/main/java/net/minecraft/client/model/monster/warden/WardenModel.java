// Stand-in for Minecraft's WardenModel: only the members this mod uses.
package net.minecraft.client.model.monster.warden;

public class WardenModel {
}
