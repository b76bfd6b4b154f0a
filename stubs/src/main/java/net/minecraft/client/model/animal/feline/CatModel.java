// Stand-in for Minecraft's CatModel: only the members this mod uses.
package net.minecraft.client.model.animal.feline;

public class CatModel {
}
