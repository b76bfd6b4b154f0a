// Stand-in for Minecraft's ChestRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ChestRenderState extends BlockEntityRenderState {
    public ChestType type;
    public float open;
    public float angle;
    public Direction facing;
    public ChestMaterialType material;

    public enum ChestMaterialType {
        REGULAR,
        TRAPPED,
        CHRISTMAS
    }
}
