// Stand-in for Minecraft's HeadedModel: only the members this mod uses.
package net.minecraft.client.model;

public class HeadedModel {
}
