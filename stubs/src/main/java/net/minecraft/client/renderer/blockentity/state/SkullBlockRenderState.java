// Stand-in for Minecraft's SkullBlockRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

import com.mojang.math.Transformation;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.SkullBlock;

public class SkullBlockRenderState extends BlockEntityRenderState {
    public float animationProgress;
    public Direction direction;
    public float rotationDegrees;
    public SkullBlock.Type skullType;
    public RenderType renderType;
    public Transformation transformation;
}
