/*
 * Holds an enabled flag fixed at construction and a growable list of Unlockable pieces kept in the
 * order they are added.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

public final class PieceCollection {
    private final boolean enabled;
    private final List<Unlockable> pieces = new ArrayList<>();

    public boolean isEnabled() {
        return this.enabled;
    }

    public void addPiece(Unlockable piece) {
        this.pieces.add(piece);
    }

    public PieceCollection(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the backing list itself, so edits made by callers change this collection.
     */
    public List<Unlockable> getPieces() {
        return this.pieces;
    }
}
