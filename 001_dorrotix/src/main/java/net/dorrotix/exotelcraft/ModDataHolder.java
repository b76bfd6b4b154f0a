/*
 * Gives implementers no-op defaults: the getters return null and voteFor returns 0, so an
 * implementer overrides only what it supports.
 */
package net.dorrotix.exotelcraft;

public interface ModDataHolder {
    default VoteStorage getVoteStorage() {
        return null;
    }
    default int voteFor(net.dorrotix.exotelcraft.VoteSlot id, VoteStorage.VoteResultCallback type) {return 0;}
    default PotatoCutterRecipeSource modRecipes() { return null;}
    default ClientAdvancements getUnlocks() { return null;}
}
