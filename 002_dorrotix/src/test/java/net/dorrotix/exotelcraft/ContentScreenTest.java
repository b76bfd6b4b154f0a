package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

// The mod browsing screens fetch their pages on a worker pool that all of them share.
class ContentScreenTest {
    @Test
    void aContentScreenOpensAgainAfterOneWasClosed() {
        new PagedContentScreen(ModSource.MODRINTH, null).onClose();
        assertDoesNotThrow(() -> new PagedContentScreen(ModSource.MODRINTH, null));
        new ModrinthScreen(ModSource.MODRINTH, null).onClose();
        assertDoesNotThrow(() -> new ModrinthScreen(ModSource.MODRINTH, null));
    }
}
