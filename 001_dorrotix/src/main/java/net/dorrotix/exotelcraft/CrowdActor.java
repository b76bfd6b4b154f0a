/*
 * Declares two operations: ending an ongoing action and reporting a remaining countdown as an int.
 */
package net.dorrotix.exotelcraft;

public interface CrowdActor {
    void stopActing();

    int getCrowdWaitingSoundTimeLeft();
}
