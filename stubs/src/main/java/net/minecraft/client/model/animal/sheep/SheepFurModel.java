// Stand-in for Minecraft's SheepFurModel: only the members this mod uses.
package net.minecraft.client.model.animal.sheep;

public class SheepFurModel {
}
