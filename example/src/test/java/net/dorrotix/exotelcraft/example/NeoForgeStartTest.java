/*
 * Checks that starting under NeoForge ends in the common init, reached through the ExotelCraft
 * constructor.
 */
package net.dorrotix.exotelcraft.example;

import org.junit.jupiter.api.Test;

class NeoForgeStartTest {
    @Test
    void modConstructorRunsTheCommonInit() {
        StartAssertions.assertStopsInTheCommonInit(LoaderExample.start("neoforge"), "ExotelCraft");
    }
}
