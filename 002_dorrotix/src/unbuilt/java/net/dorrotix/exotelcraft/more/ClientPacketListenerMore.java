package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.client.multiplayer.ModClientRecipeContainer;
import net.dorrotix.exotelcraft.voting.votes.ClientVoteStorage;
import net.dorrotix.exotelcraft.voting.votes.OptionId;

public interface ClientPacketListenerMore {
    /**
     * The defaults give null storage, a 0 result from voteFor and null recipes; callers must
     * handle these when nothing overrides them.
     */
    default ClientVoteStorage getVoteStorage(){
        return null;
    }
    default int voteFor(OptionId optionId, ClientVoteStorage.VoteResultCallback callback){
        return 0;
    }
    default ModClientRecipeContainer modRecipes(){
        return null;
    }
}
