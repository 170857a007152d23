// Stand-in for Inventory Pets' networking, which can't be had here: the game's server is not
// rebuilt, so what the client sends is kept for a caller to read.
package com.inventorypets.networking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.player.ClientPlayerEntity;

public class PacketHandler {
    public static final List<PacketKeyInput> SENT = new ArrayList<>();

    public static void sendToServer(ClientPlayerEntity player, PacketKeyInput packet) {
        SENT.add(packet);
    }
}
