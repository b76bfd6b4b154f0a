package net.dorrotix.exotelcraft;

// Serverbound item donation; its only caller is the ExoPacketListener.handleDonateItem hook. No packet type is registered for it.
public record DonateItemPacket() {
}
