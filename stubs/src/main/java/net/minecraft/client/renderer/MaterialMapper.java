// Stand-in for Minecraft's MaterialMapper: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.Identifier;

public record MaterialMapper(Identifier sheet, String prefix) {
    public Material apply(Identifier name) {
        return new Material(this.sheet, name.withPrefix(this.prefix + "/"));
    }
}
