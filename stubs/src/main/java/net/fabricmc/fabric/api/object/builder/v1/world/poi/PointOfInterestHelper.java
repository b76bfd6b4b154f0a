// Stand-in for Fabric API's PointOfInterestHelper: only the members this mod uses.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

public class PointOfInterestHelper {
}
