// Stand-in for Minecraft's CubeMap: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public class CubeMap implements AutoCloseable {
    private final Identifier location;

    public CubeMap(Identifier location) {
        this.location = location;
    }

    @Override
    public void close() {
    }
}
