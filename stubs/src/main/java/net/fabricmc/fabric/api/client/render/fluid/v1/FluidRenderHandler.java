// Stand-in for Fabric's FluidRenderHandler: only the members this mod uses.
package net.fabricmc.fabric.api.client.render.fluid.v1;

public class FluidRenderHandler {
}
