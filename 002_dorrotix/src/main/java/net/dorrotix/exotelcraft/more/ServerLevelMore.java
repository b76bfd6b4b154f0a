/*
 * Both accessors default to null, so callers get no portal finder or grid map unless an
 * implementer overrides them.
 */
package net.dorrotix.exotelcraft.more;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.UUID;

import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.PortalFinder;

public interface ServerLevelMore {
    default PortalFinder getExotelPortalForcer() {return null;}
    default Object2ObjectMap<UUID, Grid> getGridsServer(){return null;}
}
