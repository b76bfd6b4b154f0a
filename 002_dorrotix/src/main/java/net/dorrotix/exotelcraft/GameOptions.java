package net.dorrotix.exotelcraft;

/**
 * The options of a game session that are swapped as a whole; a change gives a new copy.
 */
public record GameOptions(boolean revisiting) {
    public boolean isRevisiting() {
        return this.revisiting;
    }

    /**
     * Returns a new record; these options stay as they are.
     */
    public GameOptions withRevisiting(boolean revisiting) {
        return new GameOptions(revisiting);
    }
}
