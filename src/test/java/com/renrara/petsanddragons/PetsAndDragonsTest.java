/*
 * Checks what mod loading sets up. The three dragon items are registered under their names, in the
 * InventoryPets item group, with stack size 1 and max damage 3. Both event handlers respond: one
 * to a player tick and one to a world load.
 */
package com.renrara.petsanddragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;

import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class PetsAndDragonsTest extends GameTest {

    @Test
    void loadingRegistersThePetsAndBothHandlers() {
        String[] names = {"pet_fire_dragon", "pet_ice_dragon", "pet_lightning_dragon"};
        for (int i = 0; i < names.length; i++) {
            Item item = DRAGONS.get(i).get();
            assertSame(item, ForgeRegistries.ITEMS.getValue(new ResourceLocation("petsanddragons:" + names[i])), names[i]);
            assertSame(InventoryPets.MOD_ITEM_GROUP, item.getGroup());
            assertEquals(1, item.getMaxStackSize());
            assertEquals(3, item.getMaxDamage());
        }

        // At speed 2 the boost factor is 0.8, so x motion 0.5 becomes 0.4 after one tick in the
        // air.
        InventoryPetsConfig.cloudFlySpeed = 2;
        put(player, 0, InventoryPets.PET_CLOUD.get(), 0);
        player.field_70160_al = true;
        player.func_213293_j(0.5, 0, 0);
        player.tick();
        assertEquals(0.4, player.func_213322_ci().field_72450_a, 1e-9, "the player update handler boosted the flight");

        // A fire dragon at y -100 must be removed once WorldEvent.Load is posted.
        Entity fossil = new EntityFireDragon(world);
        world.func_217376_c(fossil);
        fossil.func_70107_b(0, -100, 0);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        assertTrue(!world.getEntities().contains(fossil), "the fossil handler removed the dragon");
    }
}
