// Stand-in for Minecraft's CowModel: only the members this mod uses.
package net.minecraft.client.model.animal.cow;

public class CowModel {
}
