// Stand-in for Minecraft's PaintingVariant: only the members this mod uses.
package net.minecraft.world.entity.decoration.painting;

public record PaintingVariant(int width, int height) {
    public int area() { return this.width * this.height; }
}
