// Stand-in for Iris's SodiumPrograms: only the members this mod uses.
package net.irisshaders.iris.pipeline.programs;

public class SodiumPrograms {
    public enum Pass {
        TERRAIN,
        SHADOW_TRANS
    }
}
