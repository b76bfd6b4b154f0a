// Stand-in for Minecraft's FrogModel: only the members this mod uses.
package net.minecraft.client.model.animal.frog;

public class FrogModel {
}
