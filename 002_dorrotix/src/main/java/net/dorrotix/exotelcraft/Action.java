package net.dorrotix.exotelcraft;

// An open screen that shows the votes: run again whenever the client's vote state changes
public interface Action {
    /**
     * Takes no arguments, so each implementation reads the vote state itself.
     */
    void run();
}
