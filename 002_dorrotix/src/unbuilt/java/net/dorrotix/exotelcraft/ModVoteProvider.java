package net.dorrotix.exotelcraft;

public interface ModVoteProvider {
    default ModRecipes modRecipes(){
        return null;
    }

    default int voteFor(VoteSlot slot, VoteManager.VoteResultCallback callback){
        return 0;
    }

    default VoteManager getVoteStorage(){
        return null;
    }

    default ClientAdvancements getUnlocks(){
        return null;
    }
}
