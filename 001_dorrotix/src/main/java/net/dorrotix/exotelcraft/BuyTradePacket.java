package net.dorrotix.exotelcraft;

// Serverbound trade purchase; its only caller is the ExoPacketListener.handleBuyTrade hook. No packet type is registered for it.
public record BuyTradePacket() {
}
