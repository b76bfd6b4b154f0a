/*
 * Carries the per-frame snapshot of a block entity that BeaconBlockRenderer fills in
 * extractRenderState and reads in submit. The movingBlock object is created once per state and has
 * its fields overwritten each frame.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class BeaconRenderState extends BlockEntityRenderState {
    public boolean spawning;
    public int maxY;
    public float beamPhase;
    public float age;
    public MovingBlockRenderState movingBlock = new MovingBlockRenderState();
    public float gameTime;
}
