// Stand-in for Minecraft's GhastModel: only the members this mod uses.
package net.minecraft.client.model.monster.ghast;

public class GhastModel {
}
