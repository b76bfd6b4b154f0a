// Stand-in for Minecraft's PolarBearModel: only the members this mod uses.
package net.minecraft.client.model.animal.polarbear;

public class PolarBearModel {
}
