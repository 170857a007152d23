package com.renrara.petsanddragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.handler.PatreonHandler;
import com.inventorypets.networking.PacketHandler;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

/**
 * Runs the player update handler one player tick at a time for each pet it acts on. It covers
 * armour and storage conversion on the 301st update, spider climbing, saddles, squid, ocelot,
 * enderman, nether portal, magma cube and sponge surfaces, and flight boosts from a cloud or a fed
 * dragon. Blocks are made here by name with a flag that is true only for stone. They are set at or
 * near the player's position 10,64,5.
 */
class UpdatedPlayerTickHandlerTest extends GameTest {
    private static final Block STONE = new Block("minecraft:stone", true);
    private static final Block WATER = new Block("minecraft:water", false);
    private static final Block LAVA = new Block("minecraft:lava", false);

    /**
     * Compares all three axes as one string after rounding each to six decimals, so a failure
     * shows the whole vector and noise below 1e-6 is ignored; for example 0.1 times 1.18 prints as
     * 0.118.
     */
    private static void assertMotion(PlayerEntity player, double x, double y, double z) {
        Vector3d motion = player.func_213322_ci();
        assertEquals(x + ", " + y + ", " + z, Math.round(motion.field_72450_a * 1e6) / 1e6 + ", " + Math.round(motion.field_72448_b * 1e6) / 1e6 + ", " + Math.round(motion.field_72449_c * 1e6) / 1e6);
    }

    private static IItemHandler contents(ItemStack stack) {
        return stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
    }

    /**
     * Returns the night vision amplifier, or -1 when the effect is absent, so "none" can be told
     * apart from level 0.
     */
    private static int nightVision(PlayerEntity player) {
        EffectInstance effect = player.func_70660_b(Effects.field_76439_r);
        return effect == null ? -1 : effect.func_76458_c();
    }

    @Test
    void patreonArmourGoesIntoTheInventoryEvery301stUpdateUnlessPatronOrCreative() {
        PlayerEntity creative = place(new PlayerEntity(world));
        creative.field_71075_bZ.isCreativeMode = true;
        PlayerEntity patron = place(new PlayerEntity(world));
        PatreonHandler.makePatronForTest(patron);
        for (PlayerEntity wearer : new PlayerEntity[] {player, creative, patron}) {
            wearer.field_71071_by.field_70460_b.set(2, new ItemStack(InventoryPets.PATREON_CHESTPLATE.get()));
            wearer.field_71071_by.field_70460_b.set(3, new ItemStack(InventoryPets.PATREON_HELMET.get()));
        }
        // The creative and patron players tick 301 times and keep their armour. The ordinary
        // player ticks only 300 and still wears it. On its 301st tick the chestplate and helmet
        // move from armour slots 2 and 3 into inventory slots 0 and 1.
        tick(creative, 301);
        tick(patron, 301);
        tick(player, 300);
        for (PlayerEntity wearer : new PlayerEntity[] {player, creative, patron}) {
            assertSame(InventoryPets.PATREON_CHESTPLATE.get(), wearer.field_71071_by.field_70460_b.get(2).func_77973_b());
            assertSame(InventoryPets.PATREON_HELMET.get(), wearer.field_71071_by.field_70460_b.get(3).func_77973_b());
        }
        player.tick();
        assertTrue(player.field_71071_by.field_70460_b.get(2).func_190926_b());
        assertTrue(player.field_71071_by.field_70460_b.get(3).func_190926_b());
        assertSame(InventoryPets.PATREON_CHESTPLATE.get(), player.field_71071_by.func_70301_a(0).func_77973_b());
        assertSame(InventoryPets.PATREON_HELMET.get(), player.field_71071_by.func_70301_a(1).func_77973_b());
    }

    @Test
    void oldStorageBecomesTheNewItemWithItsContentsAndName() {
        Item[][] oldAndNew = {{InventoryPets.FEED_BAG.get(), InventoryPets.FEED_BAG_NEW}, {InventoryPets.PET_CHEST.get(), InventoryPets.PET_CHEST_NEW},
            {InventoryPets.PET_DOUBLE_CHEST.get(), InventoryPets.PET_DOUBLE_CHEST_NEW}};
        for (int i = 0; i < 3; i++) {
            ItemStack old = put(player, 4 + i, oldAndNew[i][0], 0);
            // Five meals go into the last slot of each old container, so the check shows the
            // contents carried over all the way to that slot.
            contents(old).insertItem(contents(old).getSlots() - 1, new ItemStack(IafItemRegistry.DRAGON_MEAL, 5), false);
        }
        // A named old feed bag in slot 12 must keep the name Snacks after it is converted.
        put(player, 12, InventoryPets.FEED_BAG.get(), 0).func_200302_a(new TranslationTextComponent("Snacks"));
        tick(player, 300);
        assertSame(InventoryPets.FEED_BAG.get(), player.field_71071_by.func_70301_a(4).func_77973_b(), "not before the 301st update");
        player.tick();
        for (int i = 0; i < 3; i++) {
            ItemStack converted = player.field_71071_by.func_70301_a(4 + i);
            assertSame(oldAndNew[i][1], converted.func_77973_b());
            ItemStack kept = contents(converted).getStackInSlot(contents(converted).getSlots() - 1);
            assertSame(IafItemRegistry.DRAGON_MEAL, kept.func_77973_b());
            assertEquals(5, kept.func_190916_E());
            assertFalse(converted.func_82837_s());
        }
        assertEquals("Snacks", player.field_71071_by.func_70301_a(12).func_200301_q().toString());
    }

    @Test
    void aSpiderPetClimbsWalls() {
        put(player, 3, InventoryPets.PET_SPIDER.get(), 0);
        // With field_70123_F set and fall distance 4, y motion -0.3 becomes 0.1976 and fall
        // distance goes to 0. Crouching then holds y motion at 0.
        player.field_70123_F = true;
        player.field_70143_R = 4;
        player.func_213293_j(0.1, -0.3, 0.2);
        player.tick();
        assertMotion(player, 0.1, 0.1976, 0.2);
        assertEquals(0, player.field_70143_R);
        player.crouching = true;
        player.tick();
        assertMotion(player, 0.1, 0.0, 0.2);
    }

    @Test
    void aSaddleSendsKeysDismountsAndPutsOutTheMount() {
        ClientPlayerEntity rider = clientPlayer();
        ZombieEntity mount = new ZombieEntity(rider.field_70170_p);
        mount.burning = true;
        rider.startRiding(mount);
        put(rider, 0, InventoryPets.PET_SADDLE.get(), 0);
        // Key 341 while riding a burning mount puts the mount out and sends a packet with key 2.
        // Key 32 sends one with key 1. The tick with a ChatScreen open sends nothing, so the total
        // is two.
        InputMappings.setKeyDown(341, true);
        rider.tick();
        assertFalse(mount.func_70027_ad());
        InputMappings.setKeyDown(341, false);
        InputMappings.setKeyDown(32, true);
        rider.tick();
        Minecraft.func_71410_x().func_147108_a(new ChatScreen());
        rider.tick();
        Minecraft.func_71410_x().func_147108_a(null);
        InputMappings.setKeyDown(32, false);
        assertEquals(2, PacketHandler.SENT.size(), "nothing is sent while chat is open");
        assertEquals(2, PacketHandler.SENT.get(0).key);
        assertEquals(1, PacketHandler.SENT.get(1).key);

        // With a meal now in slot 0 and a flying saddle in slot 40, key 340 dismounts the rider.
        put(rider, 0, IafItemRegistry.DRAGON_MEAL, 0);
        put(rider, 40, InventoryPets.PET_FLYING_SADDLE.get(), 2);
        InputMappings.setKeyDown(340, true);
        rider.tick();
        assertNull(rider.func_184187_bx(), "left shift dismounts");
    }

    @Test
    void aSquidPetGivesBreathingNightVisionAndSwimSpeedInWater() {
        // The water is at the player's own block.
        world.setBlock(new BlockPos(10, 64, 5), WATER);
        put(player, 2, InventoryPets.PET_SQUID.get(), 0);
        player.func_213293_j(0.1, 0.1, 0.1);
        // One tick in water gives water breathing and night vision at amplifier 5 for 410 ticks,
        // and it multiplies motion by 1.18, so 0.1 becomes 0.118. x ends at 10.1, so the move used
        // the 0.1 given, not the boosted value.
        player.tick();
        assertTrue(player.func_70644_a(Effects.field_76427_o));
        assertEquals(5, nightVision(player));
        assertEquals(410, player.func_70660_b(Effects.field_76439_r).func_76459_b());
        assertMotion(player, 0.118, 0.118, 0.118);
        assertEquals(10.1, player.func_226277_ct_(), 1e-9, "moved by the motion");

        player.func_70107_b(10, 64, 5);
        player.func_213293_j(0.1, 0, 0.1);
        player.tick();
        // A y motion of zero stays zero, because the boost multiplies each axis.
        assertMotion(player, 0.118, 0.0, 0.118);
    }

    @Test
    void flippersASlingOrFlyingStopTheSquidSpeed() {
        world.setBlock(new BlockPos(10, 64, 5), WATER);
        put(player, 2, InventoryPets.PET_SQUID.get(), 0);
        ItemStack boots = new ItemStack(new Item(new Item.Properties()).setRegistryName("inventorypets:flippers"));
        ItemStack sling = new ItemStack(new Item(new Item.Properties()).setRegistryName("inventorypets:sling_shot"));
        // On each pass only one brake is active: flippers in armour slot 0, a sling shot in slot
        // 5, or the flying flag. Each one alone keeps motion at 0.1 and leaves water breathing in
        // place. The brakes are plain items with those registry names.
        for (int brake = 0; brake < 3; brake++) {
            player.field_71071_by.field_70460_b.set(0, brake == 0 ? boots : ItemStack.field_190927_a);
            player.field_71071_by.func_70299_a(5, brake == 1 ? sling : ItemStack.field_190927_a);
            player.field_71075_bZ.field_75100_b = brake == 2;
            player.func_213293_j(0.1, 0.1, 0.1);
            player.tick();
            assertMotion(player, 0.1, 0.1, 0.1);
            assertTrue(player.func_70644_a(Effects.field_76427_o));
        }
    }

    @Test
    void anOcelotGivesNightVisionOutOfWaterWhichLapsesWithoutIt() {
        ItemStack ocelot = put(player, 1, InventoryPets.PET_OCELOT.get(), 0);
        player.tick();
        assertEquals(5, nightVision(player));
        // At damage 1 the amplifier 5 night vision is gone after the next tick. A level 0 effect
        // added separately is kept.
        ocelot.func_196085_b(1);
        player.tick();
        assertEquals(-1, nightVision(player), "a damaged ocelot gives none");

        player.func_195064_c(new EffectInstance(Effects.field_76439_r, 300, 0, false, false));
        player.tick();
        assertEquals(0, nightVision(player), "night vision of another level stays");
    }

    @Test
    void anEndermanPetLiftsAStuckPlayerOntoTheFirstBlockWithRoomAbove() {
        put(player, 4, InventoryPets.PET_ENDERMAN.get(), 2);
        // Stone fills y 64 to 70 and y 72. The single free block at 71 is not enough, so the
        // player is moved onto 72, ending at y 73, and fall distance 3 goes to 0.
        for (int y = 64; y <= 70; y++) {
            world.setBlock(new BlockPos(10, y, 5), STONE);
        }
        world.setBlock(new BlockPos(10, 72, 5), STONE);
        player.field_70143_R = 3;
        player.tick();
        assertEquals(73, player.func_226278_cu_(), 1e-9, "onto 72: 70 has only one free block above");
        assertEquals(10, player.func_226277_ct_(), 1e-9);
        assertEquals(0, player.field_70143_R);
    }

    @Test
    void aNetherPortalPetMovesAStuckPlayerOnlyOutsideANaturalDimension() {
        World nether = new World(false, new DimensionType(false));
        for (World where : new World[] {world, nether}) {
            PlayerEntity stuck = place(new PlayerEntity(where));
            where.setBlock(new BlockPos(10, 65, 5), STONE);
            put(stuck, 0, InventoryPets.PET_NETHER_PORTAL.get(), 1);
            // Stone at 10,65,5 is above the player, and stone sits 117 blocks away diagonally both
            // ways at y 117. In the natural world the player stays at 64. In the other world it
            // ends at y 116, 116 blocks out on x and z by the same signed amount.
            int ord = 117;
            where.setBlock(new BlockPos(10 + ord, 117, 5 + ord), STONE);
            where.setBlock(new BlockPos(10 - ord, 117, 5 - ord), STONE);
            stuck.tick();
            if (where == world) {
                assertEquals(64, stuck.func_226278_cu_(), 1e-9);
            } else {
                assertEquals(116, stuck.func_226278_cu_(), 1e-9);
                assertEquals(Math.abs(stuck.func_226277_ct_() - 10), 116, 1e-9);
                assertEquals(stuck.func_226277_ct_() - 10, stuck.func_226281_cx_() - 5, 1e-9);
            }
        }
    }

    @Test
    void magmaCubeAndSpongePetsHoldTheClientPlayerOnTheSurface() {
        Block[] surfaces = {LAVA, WATER};
        Item[] pets = {InventoryPets.PET_MAGMA_CUBE.get(), InventoryPets.PET_SPONGE.get()};
        for (int i = 0; i < 2; i++) {
            ClientPlayerEntity walker = clientPlayer();
            // The surface block is directly under the player, at y 63.
            walker.field_70170_p.setBlock(new BlockPos(10, 63, 5), surfaces[i]);
            put(walker, 6, pets[i], 0);
            walker.func_213293_j(0.2, -0.5, 0.1);
            walker.field_70143_R = 2;
            // The falling motion -0.5 is cut to 0 and fall distance goes to 0. Holding key 32 then
            // gives y 0.42. Crouching lets the -0.5 through. Horizontal motion is never changed.
            walker.tick();
            assertMotion(walker, 0.2, 0.0, 0.1);
            assertEquals(0, walker.field_70143_R);
            InputMappings.setKeyDown(32, true);
            walker.tick();
            InputMappings.setKeyDown(32, false);
            assertMotion(walker, 0.2, 0.42, 0.1);
            walker.crouching = true;
            walker.func_213293_j(0.2, -0.5, 0.1);
            walker.tick();
            assertMotion(walker, 0.2, -0.5, 0.1);
        }
    }

    @Test
    void aCloudOrFedDragonBoostsAirborneMotionByTheSpeedSetting() {
        // factors[speed - 1] scales all three axes; at speed 3, 0.5 becomes 0.51 and 0.1 becomes
        // 0.102.
        double[] factors = {0.55, 0.8, 1.02, 1.05};
        for (int speed = 1; speed <= 4; speed++) {
            InventoryPetsConfig.cloudFlySpeed = speed;
            // speed % 3 chooses the dragon: speeds 1 and 4 use ice, 2 uses lightning and 3 uses
            // fire. Damage 2 keeps the dragon fed.
            for (Item flyer : new Item[] {InventoryPets.PET_CLOUD.get(), DRAGONS.get(speed % 3).get()}) {
                PlayerEntity flier = place(new PlayerEntity(world));
                put(flier, 8, flyer, 2);
                flier.field_70160_al = true;
                flier.func_213293_j(0.5, 0.1, -0.5);
                flier.tick();
                assertMotion(flier, 0.5 * factors[speed - 1], Math.round(0.1 * factors[speed - 1] * 1e6) / 1e6, -0.5 * factors[speed - 1]);
                // x ends at 10.5 because the move used the 0.5 given, not the boosted motion.
                assertEquals(10.5, flier.func_226277_ct_(), 1e-9);
            }
        }
        InventoryPetsConfig.cloudFlySpeed = 3;
        put(player, 8, InventoryPets.PET_CLOUD.get(), 0);
        player.field_70160_al = true;
        player.func_213293_j(2.0, 0, 0);
        player.tick();
        // At speed 3 an x motion of 2.0 comes out unchanged, while 0.5 was raised to 0.51 above.
        assertMotion(player, 2.0, 0.0, 0.0);
    }

    @Test
    void flyingEndsOnceTheBoostingPetIsGoneAndCreativeMayFly() {
        ItemStack cloud = put(player, 8, InventoryPets.PET_CLOUD.get(), 0);
        player.field_70160_al = true;
        player.field_71075_bZ.field_75101_c = player.field_71075_bZ.field_75100_b = true;
        player.func_213293_j(0.5, 0, 0);
        player.tick();
        // Another player with no pet keeps flying when ticked after the boosted player. Once the
        // cloud reaches damage 3 its owner loses both flags. A creative player with no pet gets
        // the may-fly flag set.
        PlayerEntity other = place(new PlayerEntity(world));
        other.field_70160_al = true;
        other.field_71075_bZ.field_75101_c = other.field_71075_bZ.field_75100_b = true;
        other.tick();
        assertTrue(other.field_71075_bZ.field_75100_b, "another player's boost does not end this one's flying");
        cloud.func_196085_b(3);
        player.tick();
        assertFalse(player.field_71075_bZ.field_75101_c);
        assertFalse(player.field_71075_bZ.field_75100_b);

        PlayerEntity creative = place(new PlayerEntity(world));
        creative.field_71075_bZ.isCreativeMode = true;
        creative.field_70160_al = true;
        creative.tick();
        assertTrue(creative.field_71075_bZ.field_75101_c);
    }
}
