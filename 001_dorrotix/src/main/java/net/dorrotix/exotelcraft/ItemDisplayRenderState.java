/*
 * Per-frame snapshot that a renderer fills to draw a displayed item or block: the item and block
 * model states, the block state (air by default), rotation, handedness, glow, shadow radius,
 * translation, offset, scale and visibility. The fields are public and mutable so that the same
 * object can be refilled each frame.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public class ItemDisplayRenderState extends EntityRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public final BlockModelRenderState block = new BlockModelRenderState();
    public BlockState blockState = Blocks.AIR.defaultBlockState();
    public final Quaternionf rotation = new Quaternionf();
    public boolean isLeftHanded;
    public boolean isGlowing;
    public float shadowRadius;
    public Vector3fc interpolatedTranslation = new Vector3f(1.0F, 1.0F, 1.0F);
    public Vec3 offset = Vec3.ZERO;
    public float scale;
    public boolean visible;
}
