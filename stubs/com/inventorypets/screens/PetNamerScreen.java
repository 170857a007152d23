// Stand-in for Inventory Pets' pet namer screen, which can't be had here: it names the held pet.
package com.inventorypets.screens;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;

public class PetNamerScreen extends Screen {
    public final PlayerInventory inventory;

    public PetNamerScreen(PlayerInventory inventory) {
        this.inventory = inventory;
    }
}
