// Stand-in for Minecraft's TextureTransform: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

import java.util.function.Supplier;
import org.joml.Matrix4f;

public class TextureTransform {
    public static final TextureTransform DEFAULT_TEXTURING = new TextureTransform("default_texturing", Matrix4f::new);
    /**
     * Gives a plain identity matrix here; Minecraft's glint transforms scroll with time.
     */
    public static final TextureTransform GLINT_TEXTURING = new TextureTransform("glint_texturing", Matrix4f::new);
    public static final TextureTransform ENTITY_GLINT_TEXTURING = new TextureTransform("entity_glint_texturing", Matrix4f::new);
    private final String name;
    private final Supplier<Matrix4f> matrix;

    public TextureTransform(String name, Supplier<Matrix4f> matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public Matrix4f getMatrix() {
        return this.matrix.get();
    }
}
