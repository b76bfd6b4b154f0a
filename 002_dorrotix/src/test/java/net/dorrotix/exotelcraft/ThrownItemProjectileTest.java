package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import org.junit.jupiter.api.Test;

// The ice bomb (ModEntities.LOBBER, thrown by 001's CustomBlockItem), built on the stand-ins.
class ThrownItemProjectileTest {
    @Test
    void aBombInWaterStillFinishesItsTick() {
        ThrownItemProjectile bomb = new ThrownItemProjectile(null, null) {
            @Override
            public boolean isInWater() {
                return true;
            }
        };
        // The timeout makes the test fail instead of hanging if the in-water branch of baseTick
        // never returns.
        assertTimeoutPreemptively(Duration.ofSeconds(5), bomb::baseTick);
    }
}
