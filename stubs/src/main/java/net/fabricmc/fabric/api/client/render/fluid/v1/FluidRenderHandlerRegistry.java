// Stand-in for Fabric API's FluidRenderHandlerRegistry: only the members this mod uses.
package net.fabricmc.fabric.api.client.render.fluid.v1;

public class FluidRenderHandlerRegistry {
}
