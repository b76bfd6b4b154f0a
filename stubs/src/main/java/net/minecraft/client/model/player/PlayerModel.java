// Stand-in for Minecraft's PlayerModel: only the members this mod uses.
package net.minecraft.client.model.player;

public class PlayerModel {
}
