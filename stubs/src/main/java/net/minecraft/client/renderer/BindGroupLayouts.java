// Stand-in for Minecraft's BindGroupLayouts: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.BindGroupLayout;
import java.util.List;

public class BindGroupLayouts {
    public static final BindGroupLayout PROJECTION = new BindGroupLayout(List.of("Projection"));
    public static final BindGroupLayout DYNAMIC_TRANSFORMS = new BindGroupLayout(List.of("DynamicTransforms"));
    public static final BindGroupLayout GLOBALS = new BindGroupLayout(List.of("Globals"));
    public static final BindGroupLayout SAMPLER0 = new BindGroupLayout(List.of("Sampler0"));
    public static final BindGroupLayout SAMPLER2 = new BindGroupLayout(List.of("Sampler2"));
    public static final BindGroupLayout SAMPLER0_SAMPLER1_SAMPLER2 = new BindGroupLayout(List.of("Sampler0", "Sampler1", "Sampler2"));
}
