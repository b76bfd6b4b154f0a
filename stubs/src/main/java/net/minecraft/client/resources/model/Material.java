// Stand-in for Minecraft's Material: only the members this mod uses.
package net.minecraft.client.resources.model;

import java.util.function.Function;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public record Material(Identifier atlasLocation, Identifier texture) {
    public RenderType renderType(Function<Identifier, RenderType> renderTypeGetter) {
        return renderTypeGetter.apply(this.atlasLocation);
    }
}
