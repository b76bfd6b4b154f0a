/*
 * Block entity render state that adds one public field, arenaState, holding a ShinyEntityTooltip.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class ArenaRenderState extends BlockEntityRenderState {
    public ShinyEntityTooltip arenaState;
}
