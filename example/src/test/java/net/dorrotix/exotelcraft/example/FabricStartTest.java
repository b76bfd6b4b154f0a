/*
 * Checks that starting under Fabric ends in the common init, reached through ExotelcraftFabric.
 */
package net.dorrotix.exotelcraft.example;

import org.junit.jupiter.api.Test;

class FabricStartTest {
    @Test
    void modInitializerRunsTheCommonInit() {
        StartAssertions.assertStopsInTheCommonInit(LoaderExample.start("fabric"), "ExotelcraftFabric");
    }
}
