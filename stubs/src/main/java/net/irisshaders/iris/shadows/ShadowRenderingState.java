// Stand-in for Iris's ShadowRenderingState: only the members this mod uses.
package net.irisshaders.iris.shadows;

public class ShadowRenderingState {
    /**
     * Always false here.
     */
    public static boolean areShadowsCurrentlyBeingRendered() {
        return false;
    }
}
