// Stand-in for Minecraft's SpriteId: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {
}
