// Stand-in for Fabric API's EntityModelLayerRegistry: only the members this mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

public class EntityModelLayerRegistry {
}
