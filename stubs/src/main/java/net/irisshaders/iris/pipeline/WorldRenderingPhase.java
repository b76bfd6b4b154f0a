// Stand-in for Iris's WorldRenderingPhase: only the members this mod uses.
package net.irisshaders.iris.pipeline;

public class WorldRenderingPhase {
}
