// Stand-in for Minecraft's PiglinModel: only the members this mod uses.
package net.minecraft.client.model.monster.piglin;

public class PiglinModel {
}
