/*
 * Base class of each test class here. Before each test it loads InventoryPets and this mod, then
 * resets the static state that tests change: config switches, the namer key flag, the fossil
 * temperatures, the open screen, the held keys and the sent packets. It then makes a world and
 * places one player in it. Static helpers place players at 10,64,5, put damaged stacks into slots
 * and tick a player many times.
 */
package com.renrara.petsanddragons;

import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.events.IPKeyHandler;
import com.inventorypets.networking.PacketHandler;
import com.renrara.petsanddragons.events.DragonFossilTickEvent;
import com.renrara.petsanddragons.init.PetInit;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.RegistryObject;

import org.junit.jupiter.api.BeforeEach;

/** Starts a new game before each test: the mods loaded by the stand-in host, settings at default. */
abstract class GameTest {
    /**
     * The order fire, ice, lightning matters: tests index into this list by kind, and the flight
     * test indexes it by speed % 3.
     */
    static final List<RegistryObject<Item>> DRAGONS = Arrays.asList(PetInit.PET_FIRE_DRAGON, PetInit.PET_ICE_DRAGON, PetInit.PET_LIGHTNING_DRAGON);

    World world;
    PlayerEntity player;

    @BeforeEach
    void newGame() throws ReflectiveOperationException {
        ModLoader.loadMods(InventoryPets.class, PetsAndDragons.class);
        InventoryPetsConfig.cloudFlySpeed = 3;
        InventoryPetsConfig.disableCloud = false;
        InventoryPetsConfig.disableRightClickMachines = false;
        IPKeyHandler.nflag = false;
        // These fields are static, so they are set back to null before each test.
        DragonFossilTickEvent.fireTemp = DragonFossilTickEvent.iceTemp = DragonFossilTickEvent.lightningTemp = null;
        Minecraft.func_71410_x().func_147108_a(null);
        // These are the key codes the tests press with setKeyDown. Releasing them keeps a key from
        // staying held into the next test.
        for (int key : new int[] {32, 340, 341}) {
            InputMappings.setKeyDown(key, false);
        }
        PacketHandler.SENT.clear();
        // clientPlayer passes true instead of false here and gets its own world.
        world = new World(false, new DimensionType(true));
        player = place(new PlayerEntity(world));
    }

    /**
     * Each call makes a new world, so a client player never shares a world with world or with
     * another client player.
     */
    static ClientPlayerEntity clientPlayer() {
        return place(new ClientPlayerEntity(new World(true, new DimensionType(true))));
    }

    /**
     * Adds the player to its own world, moves it to 10,64,5 and calls startTick. It returns the
     * player with the type it was given, so callers keep a FakePlayer or ClientPlayerEntity.
     */
    static <P extends PlayerEntity> P place(P player) {
        player.field_70170_p.func_217376_c(player);
        player.func_70107_b(10, 64, 5);
        player.startTick();
        return player;
    }

    /**
     * Damage is set before the stack is stored, so the pet's hunger is in place before the first
     * tick. The stored stack is returned for later checks.
     */
    static ItemStack put(PlayerEntity player, int slot, Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.func_196085_b(damage);
        player.field_71071_by.func_70299_a(slot, stack);
        return stack;
    }

    static void tick(PlayerEntity player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
    }
}
