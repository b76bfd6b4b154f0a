package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.SingleInputSetHolderImpl;
import net.dorrotix.exotelcraft.VoteSlot;
import net.dorrotix.exotelcraft.VoteStorage;

/**
 * Adds vote storage, a vote action taking a slot and a result callback, and a recipe holder. Every
 * default returns null or zero, so callers get nothing usable unless the implementer overrides
 * these methods.
 */
public interface ClientPacketListenerMore {
    default VoteStorage getVoteStorage(){
        return null;
    }
    default int voteFor(VoteSlot optionId, VoteStorage.VoteResultCallback callback){
        return 0;
    }
    default SingleInputSetHolderImpl modRecipes(){
        return null;
    }
}
