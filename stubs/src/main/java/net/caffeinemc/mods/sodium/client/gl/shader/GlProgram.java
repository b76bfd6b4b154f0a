// Stand-in for Sodium's GlProgram: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.gl.shader;

import java.util.function.IntFunction;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniform;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformBlock;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ShaderBindingContext;

public class GlProgram implements ShaderBindingContext {
    private final int handle;

    public GlProgram(int handle) {
        this.handle = handle;
    }

    public int handle() {
        return this.handle;
    }

    public void bind() {
    }

    @Override
    public <U extends GlUniform<?>> U bindUniform(String name, IntFunction<U> factory) {
        // Gives location -1 without asking OpenGL; Sodium looks it up, throwing for a missing
        // uniform.
        return factory.apply(-1);
    }

    @Override
    public <U extends GlUniform<?>> U bindUniformOptional(String name, IntFunction<U> factory) {
        return factory.apply(-1);
    }

    @Override
    public GlUniformBlock bindUniformBlock(String name, int bindingPoint) {
        return new GlUniformBlock(bindingPoint);
    }
}
