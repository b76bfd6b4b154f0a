// Stand-in for Minecraft's PigModel: only the members this mod uses.
package net.minecraft.client.model.animal.pig;

public class PigModel {
}
