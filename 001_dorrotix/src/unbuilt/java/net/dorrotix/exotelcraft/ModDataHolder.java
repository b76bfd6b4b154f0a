package net.dorrotix.exotelcraft;

public interface ModDataHolder {
    default EffectTracker getVoteStorage() {
        return null;
    }
    default int voteFor(net.dorrotix.exotelcraft.VoteSlot id, EffectTracker.VoteType type) {return 0;}
    default PoisonousPotatoCutterRecipes modRecipes() { return null;}
    default ClientAdvancements getUnlocks() { return null;}
}
