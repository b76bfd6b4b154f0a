// Stand-in for Minecraft's AxolotlModel: only the members this mod uses.
package net.minecraft.client.model.animal.axolotl;

public class AxolotlModel {
}
