/*
 * Subclass of ItemClusterRenderState that adds no fields or behaviour of its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;

public class ClusterRenderState extends ItemClusterRenderState {
}
