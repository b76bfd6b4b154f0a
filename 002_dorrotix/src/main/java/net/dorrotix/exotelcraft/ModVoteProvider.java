/*
 * Every default returns null or 0, so an implementor overrides only the lookups it actually
 * provides.
 */
package net.dorrotix.exotelcraft;

public interface ModVoteProvider {
    default SingleInputSetHolderImpl modRecipes(){
        return null;
    }

    default int voteFor(VoteSlot slot, VoteStorage.VoteResultCallback callback){
        return 0;
    }

    default VoteStorage getVoteStorage(){
        return null;
    }

    default ClientAdvancements getUnlocks(){
        return null;
    }
}
