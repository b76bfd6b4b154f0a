// Stand-in for Minecraft's MagmaCubeModel: only the members this mod uses.
package net.minecraft.client.model.monster.slime;

public class MagmaCubeModel {
}
