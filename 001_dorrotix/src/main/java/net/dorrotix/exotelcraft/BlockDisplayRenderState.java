/*
 * Holds what is needed to draw one block: its state, world position and packed light, plus
 * animation values copied from an ItemDisplayRenderState when it is built; render passes those
 * values to GlassCowRenderer.applyBobbing to transform the given pose stack.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class BlockDisplayRenderState {
    public float rotation;
    public boolean flipped;
    public final Quaternionf rotationQuat = new Quaternionf();
    public Vec3 offset;
    public float ageInTicks;

    public BlockState blockState;
    public int packedLight;
    public Vec3 position;

    public BlockDisplayRenderState(Vec3 position, int packedLight, BlockState blockState, ItemDisplayRenderState ds) {
        this.position = position;
        this.packedLight = packedLight;
        this.blockState = blockState;
        rotation = ds.scale;
        flipped = ds.visible;
        offset = ds.offset;
        // The field is final, so the values are copied into this object's own quaternion instead
        // of keeping the ds.rotation object.
        rotationQuat.set(ds.rotation);
        ageInTicks = ds.ageInTicks;
    }

    public void render(PoseStack ps) {
        GlassCowRenderer.applyBobbing(ps, rotation, flipped, offset, rotationQuat, ageInTicks);
    }
}
