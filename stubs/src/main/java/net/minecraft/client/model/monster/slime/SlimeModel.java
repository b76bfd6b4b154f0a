// Stand-in for Minecraft's SlimeModel: only the members this mod uses.
package net.minecraft.client.model.monster.slime;

public class SlimeModel {
}
