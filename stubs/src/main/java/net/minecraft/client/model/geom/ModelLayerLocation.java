// Stand-in for Minecraft's ModelLayerLocation: only the members this mod uses.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
}
