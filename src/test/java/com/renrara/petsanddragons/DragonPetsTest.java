/*
 * Tests the three dragon pets in a fresh game from GameTest. Most tests loop over the fire, ice
 * and lightning items, or over their index as a kind, and place a new player on each pass. Helpers
 * fire the held item as a right-click, collect dragon charges from the shared world, and put
 * dragon meals into a slot. A pet stack's damage is its hunger: in these tests damage 0 and 2
 * count as fed and damage 3 as hungry. The tests cover flying, shooting after a delay, feeding by
 * click, by timer and from a feed bag, creative and client players, the namer key, the tooltip and
 * the world-load cleanup.
 */
package com.renrara.petsanddragons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDragonCharge;
import com.github.alexthe666.iceandfire.entity.EntityDragonFireCharge;
import com.github.alexthe666.iceandfire.entity.EntityDragonIceCharge;
import com.github.alexthe666.iceandfire.entity.EntityDragonLightningCharge;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.events.IPKeyHandler;
import com.inventorypets.screens.PetNamerScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class DragonPetsTest extends GameTest {
    /**
     * CHARGES, SHOOTERS and ROARS are indexed by kind in the same order as DRAGONS (fire, ice,
     * lightning), so kind 1 expects an ice charge, an ice dragon as shooter and the ice roar.
     */
    private static final Class<?>[] CHARGES = {EntityDragonFireCharge.class, EntityDragonIceCharge.class, EntityDragonLightningCharge.class};
    private static final Class<?>[] SHOOTERS = {EntityFireDragon.class, EntityIceDragon.class, EntityLightningDragon.class};
    private static final String[] ROARS = {"iceandfire:firedragon_child_roar", "iceandfire:icedragon_child_roar", "iceandfire:lightningdragon_child_roar"};

    /**
     * The box spans -9 to 9 on x and z and -200 to 100 on y, so it reaches both an awake dragon at
     * y 64 and shooters that sit at y -100.
     */
    private static final AxisAlignedBB AROUND = new AxisAlignedBB(-9, -200, -9, 9, 100, 9);

    /**
     * Calls the item method on the stack that func_70448_g returns, with the player's world and
     * MAIN_HAND, so each test gets the item's ActionResult directly.
     */
    private ActionResult<ItemStack> rightClick(PlayerEntity player) {
        return player.field_71071_by.func_70448_g().func_77973_b().func_77659_a(player.field_70170_p, player, Hand.MAIN_HAND);
    }

    /**
     * Scans every entity in the player's world, so charges shot earlier in the same test are still
     * counted; this is why tests remove them before the next pass.
     */
    private List<EntityDragonCharge> charges(PlayerEntity player) {
        List<EntityDragonCharge> charges = new ArrayList<>();
        for (Entity entity : player.field_70170_p.getEntities()) {
            if (entity instanceof EntityDragonCharge) {
                charges.add((EntityDragonCharge) entity);
            }
        }
        return charges;
    }

    /**
     * Returns the same stack it stored, so a test can watch its count fall as a pet eats from it.
     */
    private static ItemStack meal(PlayerEntity player, int slot, int count) {
        ItemStack meal = new ItemStack(IafItemRegistry.DRAGON_MEAL, count);
        player.field_71071_by.func_70299_a(slot, meal);
        return meal;
    }

    @Test
    void aFedDragonLetsThePlayerFlyAndAHungryOneDoesNot() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity fed = place(new PlayerEntity(world));
            // Damage 2 still counts as fed. The flying flag is preset so the test can check that
            // one tick keeps it on.
            ItemStack pet = put(fed, 0, dragon.get(), 2);
            fed.field_71075_bZ.field_75100_b = true;
            fed.tick();
            assertTrue(fed.field_71075_bZ.field_75101_c, dragon.get() + " fed");
            assertTrue(fed.field_71075_bZ.field_75100_b);
            // The second flag set here is what the message calls being on the ground; crouching
            // with it set must switch flying off.
            fed.crouching = true;
            fed.field_70124_G = true;
            fed.tick();
            assertFalse(fed.field_71075_bZ.field_75100_b, "crouching on the ground ends flying");
            // Raising the same stack to damage 3 makes the dragon hungry. Per the message, may-fly
            // is lost only on the next tick with the jump flag set.
            pet.func_196085_b(3);
            fed.crouching = fed.field_70124_G = false;
            fed.field_70160_al = true;
            fed.tick();
            assertFalse(fed.field_71075_bZ.field_75101_c, "once the dragon is hungry, the next jump ends may fly");

            // A new player whose dragon starts at damage 3 never gains may-fly.
            PlayerEntity hungry = place(new PlayerEntity(world));
            put(hungry, 0, dragon.get(), 3);
            hungry.tick();
            assertFalse(hungry.field_71075_bZ.field_75101_c, dragon.get() + " hungry");
        }
    }

    @Test
    void rightClickShootsTheKindsChargeOnceTenTicksHavePassed() {
        for (int kind = 0; kind < 3; kind++) {
            PlayerEntity shooter = place(new PlayerEntity(world));
            // Yaw -90 fixes the facing, so from the player at 10,64,5 the charge can be asserted
            // to start at 12,65,5 with x acceleration 0.2.
            shooter.field_70177_z = -90;
            ItemStack pet = put(shooter, 0, DRAGONS.get(kind).get(), 0);
            // After ten ticks a click still fires nothing; the single tick added below is what
            // allows the shot.
            tick(shooter, 10);
            rightClick(shooter);
            assertTrue(charges(shooter).isEmpty(), "no shot within 10 ticks");

            shooter.tick();
            world.played.clear();
            // A shot returns PASS, not SUCCESS.
            ActionResult<ItemStack> result = rightClick(shooter);
            assertEquals(ActionResultType.PASS, result.getType());
            List<EntityDragonCharge> charges = charges(shooter);
            assertEquals(1, charges.size());
            EntityDragonCharge charge = charges.get(0);
            assertInstanceOf(CHARGES[kind], charge);
            assertEquals(12, charge.func_226277_ct_(), 1e-9);
            assertEquals(65, charge.func_226278_cu_(), 1e-9);
            assertEquals(5, charge.func_226281_cx_(), 1e-9);
            assertEquals(0.2, charge.acceleration.field_72450_a, 1e-9);
            assertInstanceOf(SHOOTERS[kind], charge.shooter);
            // The shooter entity made for the charge sits at y -100; the world-load test removes
            // dragons left there.
            assertEquals(-100, charge.shooter.func_226278_cu_(), 1e-9);
            // Exactly two sounds play: event 1008 at the player's block, then the child roar of
            // this kind.
            assertEquals("[event 1008 at 10,64,5, " + ROARS[kind] + "]", world.played.toString());
            // A shot raises the pet's damage from 0 to 1.
            assertEquals(1, pet.func_77952_i());

            // A second click right away is still inside the delay, so the count stays at 1.
            rightClick(shooter);
            assertEquals(1, charges(shooter).size(), "no second shot at once");
            // Removing this kind's charges lets the next pass start counting from zero in the same
            // world.
            world.getEntities().removeAll(charges);
        }
    }

    @Test
    void aHungryDragonShootsOnlyInCreative() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity hungry = place(new PlayerEntity(world));
            put(hungry, 0, dragon.get(), 3);
            // Eleven ticks pass the shot delay, so hunger at damage 3 is the only thing that stops
            // the first click.
            tick(hungry, 11);
            rightClick(hungry);
            assertTrue(charges(hungry).isEmpty(), dragon.get() + " hungry");

            // The refused click did not restart the delay, since the creative click right after it
            // fires.
            hungry.field_71075_bZ.isCreativeMode = true;
            rightClick(hungry);
            assertEquals(1, charges(hungry).size(), dragon.get() + " in creative");
            world.getEntities().removeAll(charges(hungry));
        }
    }

    @Test
    void aFakePlayerOrADisabledCloudGetsAFailAndNothingElse() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            FakePlayer machine = place(new FakePlayer(world));
            ItemStack pet = put(machine, 0, dragon.get(), 0);
            tick(machine, 11);
            world.played.clear();
            // disableRightClickMachines gives FAIL on its own. It is cleared before the
            // disableCloud case, so that second FAIL comes from disableCloud alone.
            InventoryPetsConfig.disableRightClickMachines = true;
            assertEquals(ActionResultType.FAIL, rightClick(machine).getType());
            InventoryPetsConfig.disableRightClickMachines = false;
            InventoryPetsConfig.disableCloud = true;
            ActionResult<ItemStack> result = rightClick(machine);
            InventoryPetsConfig.disableCloud = false;
            assertEquals(ActionResultType.FAIL, result.getType());
            // FAIL returns the same pet stack. Neither click leaves a charge, a sound or a change
            // to damage.
            assertSame(pet, result.getResult());
            assertTrue(charges(machine).isEmpty());
            assertTrue(world.played.isEmpty());
            assertEquals(0, pet.func_77952_i());
        }
    }

    @Test
    void rightClickFeedsAHungryDragonOneMeal() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity owner = place(new PlayerEntity(world));
            ItemStack pet = put(owner, 0, dragon.get(), 3);
            world.played.clear();
            // With no meal anywhere, a click on a hungry dragon plays only the cloud rumble and
            // damage stays at 3.
            rightClick(owner);
            assertEquals(3, pet.func_77952_i(), dragon.get() + " with no meal");
            assertEquals("[inventorypets:cloud_rumble]", world.played.toString());

            // With two meals in slot 7, one click eats one meal, resets damage to 0 and plays
            // nomnom.
            ItemStack meal = meal(owner, 7, 2);
            world.played.clear();
            rightClick(owner);
            assertEquals(0, pet.func_77952_i());
            assertEquals(1, meal.func_190916_E());
            assertEquals("[inventorypets:nomnom]", world.played.toString());
        }
    }

    @Test
    void whenTheEatTimerRunsOutTheDragonEatsFromTheInventory() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity owner = place(new PlayerEntity(world));
            ItemStack pet = put(owner, 0, dragon.get(), 0);
            ItemStack meal = meal(owner, 7, 1);
            world.played.clear();
            // The timer runs out on the 140th tick here: 139 ticks play nothing and the next one
            // eats.
            tick(owner, 139);
            assertTrue(world.played.isEmpty(), dragon.get() + " before the timer");
            owner.tick();
            assertEquals("[inventorypets:nomnom]", world.played.toString());
            // Eating the only meal puts ItemStack.field_190927_a itself in the slot, not a meal
            // with count zero.
            assertSame(ItemStack.field_190927_a, owner.field_71071_by.func_70301_a(7), "the last meal's slot is cleared");
            assertEquals(0, meal.func_190916_E());
            assertEquals(0, pet.func_77952_i());
        }
    }

    @Test
    void eachDragonStackKeepsItsOwnEatTimer() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            // Player two holds dragon stacks in slots 0 and 1 that share four meals. Player one
            // holds one dragon and one meal. A client player holds a dragon but has no meals.
            PlayerEntity two = place(new PlayerEntity(world));
            put(two, 0, dragon.get(), 0);
            put(two, 1, dragon.get(), 0);
            ItemStack meals = meal(two, 7, 4);
            PlayerEntity one = place(new PlayerEntity(world));
            put(one, 0, dragon.get(), 0);
            ItemStack meal = meal(one, 7, 1);
            ClientPlayerEntity client = clientPlayer();
            put(client, 0, dragon.get(), 0);
            // All three players tick 139 times in turn. If the timers were shared across stacks,
            // the extra ticks from other holders would run a timer out early, and a meal would be
            // gone before the check.
            for (int t = 0; t < 139; t++) {
                for (PlayerEntity owner : new PlayerEntity[] {two, one, client}) {
                    owner.tick();
                }
            }
            assertEquals(4, meals.func_190916_E(), dragon.get() + " before the timer");
            assertEquals(1, meal.func_190916_E());
            // On the 140th tick player two loses two of its four meals, one for each stack. Player
            // one eats its only meal. The client stack is not ticked again.
            two.tick();
            one.tick();
            assertEquals(2, meals.func_190916_E(), "one meal for each of the two dragons");
            assertEquals(0, meal.func_190916_E(), "the other player's dragon eats too");
        }
    }

    @Test
    void aNewFeedBagIsEatenFromBeforeTheInventory() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity owner = place(new PlayerEntity(world));
            ItemStack pet = put(owner, 0, dragon.get(), 0);
            ItemStack meal = meal(owner, 2, 1);
            // A new feed bag in slot 20 gets two meals in its slot 17 through its item handler
            // capability, and one meal also sits in inventory slot 2.
            IItemHandler bag = put(owner, 20, InventoryPets.FEED_BAG_NEW, 0).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);
            bag.insertItem(17, new ItemStack(IafItemRegistry.DRAGON_MEAL, 2), false);
            // After 140 ticks the bag is down to one meal and the inventory meal is still there,
            // so the bag was used first.
            tick(owner, 140);
            assertEquals(1, bag.getStackInSlot(17).func_190916_E(), dragon.get() + " ate from the bag");
            assertEquals(1, meal.func_190916_E());
            assertEquals(0, pet.func_77952_i());
        }
    }

    @Test
    void withNoFoodTheDragonGoesHungry() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity owner = place(new PlayerEntity(world));
            // With no meal, damage 2 goes to 3 when the timer runs out, and the cloud rumble
            // plays.
            ItemStack pet = put(owner, 0, dragon.get(), 2);
            world.played.clear();
            tick(owner, 140);
            assertEquals(3, pet.func_77952_i(), dragon.get() + " goes hungry from damage 2");
            assertEquals("[inventorypets:cloud_rumble]", world.played.toString());
        }
    }

    @Test
    void neitherRightClickNorTheTimerFeedsInCreativeOrOnTheClient() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            PlayerEntity creative = place(new PlayerEntity(world));
            creative.field_71075_bZ.isCreativeMode = true;
            ClientPlayerEntity client = clientPlayer();
            // A creative player and a client player each get a hungry dragon and two meals. A
            // click and 200 ticks, well past the 140-tick timer, must leave both meals and damage
            // 3.
            for (PlayerEntity owner : new PlayerEntity[] {creative, client}) {
                ItemStack pet = put(owner, 0, dragon.get(), 3);
                ItemStack meal = meal(owner, 7, 2);
                rightClick(owner);
                tick(owner, 200);
                assertEquals(2, meal.func_190916_E(), dragon.get() + " " + owner.getClass().getSimpleName());
                assertEquals(3, pet.func_77952_i());
            }
        }
    }

    @Test
    void theNamerKeyOpensTheNamerOnlyWithThisDragonHeld() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            ClientPlayerEntity owner = clientPlayer();
            put(owner, 0, dragon.get(), 0);
            // With this dragon in the selected slot, a set nflag opens PetNamerScreen and is
            // cleared within the tick.
            IPKeyHandler.nflag = true;
            owner.tick();
            assertInstanceOf(PetNamerScreen.class, Minecraft.func_71410_x().field_71462_r, dragon.get() + " held");
            assertFalse(IPKeyHandler.nflag);

            // Closing the screen makes the later null checks reflect only the ticks that follow.
            Minecraft.func_71410_x().func_147108_a(null);
            // With slot 1 selected and a meal in it, nflag stays set and no screen opens. With
            // empty slot 2 selected, nflag is cleared and still no screen opens.
            owner.field_71071_by.currentItem = 1;
            meal(owner, 1, 1);
            IPKeyHandler.nflag = true;
            owner.tick();
            assertTrue(IPKeyHandler.nflag, "another item held keeps the flag");
            assertNull(Minecraft.func_71410_x().field_71462_r);

            owner.field_71071_by.currentItem = 2;
            owner.tick();
            assertFalse(IPKeyHandler.nflag, "an empty hand clears the flag");
            assertNull(Minecraft.func_71410_x().field_71462_r);
        }
    }

    @Test
    void theTooltipHasSixLines() {
        for (RegistryObject<Item> dragon : DRAGONS) {
            List<ITextComponent> lines = new ArrayList<>();
            // The tooltip is built with a null last argument. Lines are compared by toString, so
            // the translation keys and formatting codes appear as written.
            dragon.get().func_77624_a(new ItemStack(dragon.get()), world, lines, null);
            assertEquals(6, lines.size());
            assertEquals("\u00a7atooltip.ip.petdragon1\u00a72 [\u00a78tooltip.ip.jump\u00a72]", lines.get(0).toString());
            assertTrue(lines.get(1).toString().contains("tooltip.ip.sneak"));
            assertTrue(lines.get(2).toString().contains("tooltip.ip.rightclick"));
            assertEquals("\u00a77tooltip.ip.favoritefood item.iceandfire.dragon_meal", lines.get(3).toString());
            assertEquals("\u00a7etooltip.ip.crossover", lines.get(4).toString());
            assertEquals("\u00a78tooltip.ip.crossoverwith \"Ice And Fire: Dragons\"", lines.get(5).toString());
        }
    }

    @Test
    void worldLoadRemovesTheDragonsAShotLeftBelowTheWorld() {
        PlayerEntity shooter = place(new PlayerEntity(world));
        // The ice dragon, index 1, has passed its delay after 11 ticks and shoots once.
        put(shooter, 0, DRAGONS.get(1).get(), 0);
        tick(shooter, 11);
        rightClick(shooter);
        EntityDragonBase awake = new EntityFireDragon(world);
        world.func_217376_c(awake);
        awake.func_70107_b(0, 64, 0);
        // The box holds four dragons before the load, and only the one at y 64 was spawned by the
        // test itself.
        assertEquals(4, world.func_217357_a(EntityDragonBase.class, AROUND).size());

        // Posting WorldEvent.Load on the Forge bus reaches the handler registered at mod load.
        // Only the awake dragon is left, and the charge is kept.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        assertEquals(1, world.func_217357_a(EntityDragonBase.class, AROUND).size());
        assertTrue(world.getEntities().contains(awake));
        assertEquals(1, charges(shooter).size(), "the charge stays");
    }
}
