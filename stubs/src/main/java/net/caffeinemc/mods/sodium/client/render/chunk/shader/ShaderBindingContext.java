// Stand-in for Sodium's ShaderBindingContext: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.shader;

import java.util.function.IntFunction;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniform;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformBlock;

public interface ShaderBindingContext {
    <U extends GlUniform<?>> U bindUniform(String name, IntFunction<U> factory);

    <U extends GlUniform<?>> U bindUniformOptional(String name, IntFunction<U> factory);

    GlUniformBlock bindUniformBlock(String name, int bindingPoint);
}
