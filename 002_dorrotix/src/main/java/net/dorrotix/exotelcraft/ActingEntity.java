/*
 * Contract for an entity that reports remaining crowd-waiting sound time and can stop acting.
 */
package net.dorrotix.exotelcraft;

public interface ActingEntity {
    int getCrowdWaitingSoundTimeLeft();

    void stopActing();
}
