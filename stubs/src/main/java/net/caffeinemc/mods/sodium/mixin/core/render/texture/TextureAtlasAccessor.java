// Stand-in for Sodium's TextureAtlasAccessor: only the members this mod uses.
package net.caffeinemc.mods.sodium.mixin.core.render.texture;

public interface TextureAtlasAccessor {
    int getWidth();

    int getHeight();
}
