// Stand-in for Minecraft's SheepModel: only the members this mod uses.
package net.minecraft.client.model.animal.sheep;

public class SheepModel {
}
