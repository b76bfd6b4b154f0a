// Stand-in for Minecraft's AdultPiglinModel: only the members this mod uses.
package net.minecraft.client.model.monster.piglin;

public class AdultPiglinModel {
}
