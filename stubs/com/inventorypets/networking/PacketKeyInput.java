// Stand-in for Inventory Pets' key packet, which can't be had here: the key that was pressed.
package com.inventorypets.networking;

public class PacketKeyInput {
    public final int key;

    public PacketKeyInput(int key) {
        this.key = key;
    }
}
