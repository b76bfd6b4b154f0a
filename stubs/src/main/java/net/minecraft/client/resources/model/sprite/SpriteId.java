// Stand-in for Minecraft's SpriteId: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

import java.util.function.Function;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public record SpriteId(Identifier atlasLocation, Identifier texture) {
    public RenderType renderType(Function<Identifier, RenderType> renderTypeGetter) {
        return renderTypeGetter.apply(this.atlasLocation);
    }
}
