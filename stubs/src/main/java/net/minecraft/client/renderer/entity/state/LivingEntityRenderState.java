// Stand-in for Minecraft's LivingEntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.SkullBlock;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float scale = 1.0F;
    /**
     * Shadows EntityRenderState.eyeHeight with a separate field; Minecraft keeps a single
     * eyeHeight on the base state.
     */
    public float eyeHeight;
    public boolean isBaby;
    public boolean isInWater;
    public boolean isInvisibleToPlayer;
    public Direction bedOrientation;
    public final ItemStackRenderState headItem = new ItemStackRenderState();
    public SkullBlock.Type wornHeadType;
    public float wornHeadAnimationPos;
    public ResolvableProfile wornHeadProfile;
    public net.minecraft.world.entity.Pose pose = net.minecraft.world.entity.Pose.STANDING;

    public boolean hasPose(net.minecraft.world.entity.Pose pose) {
        return this.pose == pose;
    }
}
