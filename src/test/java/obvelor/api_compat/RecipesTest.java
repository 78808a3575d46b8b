/*
 * Checks that calls written against the experimental IC2 recipe API reach ObveLor's recipe
 * managers and registries, and that the helper types that API exposes behave as callers expect.
 * Each test adds entries through ic2.api.recipe.Recipes, or builds AdvRecipe, AdvShapelessRecipe
 * or RecipeInputItemStack directly. It then reads the result back through ObveLorRecipes,
 * GameRegistry.recipes or the same manager. GameRegistry.recipes, OreDictionary and FluidRegistry
 * are static and shared by every test, so each test uses fresh items and reads only what it just
 * added.
 */
package obvelor.api_compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cpw.mods.fml.common.registry.GameRegistry;

import exmod.Calls;

import ic2.api.recipe.ICannerBottleRecipeManager;
import ic2.api.recipe.ICannerEnrichRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.Recipes;
import ic2.core.AdvRecipe;
import ic2.core.AdvShapelessRecipe;
import ic2.core.WorldData;

import obvelor.api.ObveLorRecipes;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class RecipesTest {
	/**
	 * Item of the FakeModIC2.newMachine block, which Calls.item and recipe name substitution
	 * return for names they cannot resolve, such as noSuchItem and gemNothing.
	 */
	private final Item machine = Item.func_150898_a(FakeModIC2.newMachine);
	/**
	 * JUnit builds a new instance for each test, so ore and dust are fresh items that never
	 * collide with entries other tests left in the shared registries.
	 */
	private final Item ore = new Item(), dust = new Item();
	/**
	 * Appending ore's string form ties the fluid names to this instance, since two tests register
	 * water and fuel with the shared FluidRegistry.
	 */
	private final Fluid water = new Fluid("water" + ore), fuel = new Fluid("fuel" + ore);

	/**
	 * The amount is separate from the stack and is what a recipe consumes: macerating with
	 * input(ore, 2) takes a stack of 3 down to 1.
	 */
	private static IRecipeInput input(Item item, int amount) {
		return new RecipeInputItemStack(new ItemStack(item), amount);
	}

	@Test
	public void itemsByExperimentalName() {
		// Each pair is an experimental item name and the Item that Calls.item must return. Names
		// with no counterpart fall back to machine, and silverIngot gives Items.field_151042_j
		// only until an ingotSilver ore entry exists.
		Object[][] cases = {{"UranFuel", Ic2Items.uraniumDrop}, {"metalformer", machine}, {"orewashingplant", machine},
				{"evTransformer", Ic2Items.hvTransformer.func_77973_b()}, {"elemotor", Ic2Items.electronicCircuit}, {"powerunitsmall", Ic2Items.reBattery},
				{"insulatedTinCableItem", Ic2Items.insulatedCopperCableItem.func_77973_b()}, {"ForgeHammer", Items.field_151018_J},
				{"semifluidGenerator", Ic2Items.generator.func_77973_b()}, {"sulfurDust", Ic2Items.coalDust}, {"crushedUraniumOre", Ic2Items.uraniumDrop},
				{"ironblockcuttingblade", Items.field_151045_i}, {"plateiron", Ic2Items.refinedIronIngot}, {"plateadviron", Ic2Items.refinedIronIngot},
				{"reactorMOXSimple", machine}, {"reactorMOXDual", machine}, {"reactorMOXQuad", machine}, {"silverIngot", Items.field_151042_j},
				{"advancedCircuit", Ic2Items.advancedCircuit}, {"noSuchItem", machine}};
		// The name is the assertion message, so a failure shows which case broke.
		for (Object[] c : cases) assertSame((String) c[0], c[1], Calls.item((String) c[0]).func_77973_b());

		// Once ingotSilver is registered, the same name resolves to ore, so the lookup reads the
		// ore dictionary at call time.
		OreDictionary.registerOre("ingotSilver", ore);
		assertSame(ore, Calls.item("silverIngot").func_77973_b());
		// With this property set to true, an unknown name throws instead of falling back; finally
		// clears it so later tests see the fallback again.
		System.setProperty("obvelor_api_compat.crashOnUnknownItemRequest", "true");
		try {
			Calls.item("noSuchItem");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Unknown item: noSuchItem", e.getMessage());
		} finally {
			System.clearProperty("obvelor_api_compat.crashOnUnknownItemRequest");
		}
	}

	@Test
	public void craftingRecipesSubstituteOreNamesIntoACopy() {
		OreDictionary.registerOre("ingotCopper", ore);
		// The caller's array must come back unchanged, so names are substituted into a copy; the
		// check compares against a fresh literal.
		Object[] shaped = {"PCP", "P P", 'P', "plateCopper", 'C', "circuitBasic"};
		Recipes.advRecipes.addRecipe(new ItemStack(dust), shaped);
		assertArrayEquals(new Object[] {"PCP", "P P", 'P', "plateCopper", 'C', "circuitBasic"}, shaped);
		// The grid reads row by row as P C P / P _ P. So index 0 (plateCopper) becomes the very
		// list registered for ingotCopper, index 1 becomes an electronicCircuit stack, and index
		// 4, the space, is null.
		Object[] grid = ((ShapedOreRecipe) GameRegistry.recipes.get(GameRegistry.recipes.size() - 1)).getInput();
		assertSame(OreDictionary.getOres("ingotCopper"), grid[0]);
		assertSame(Ic2Items.electronicCircuit, ((ItemStack) grid[1]).func_77973_b());
		assertNull(grid[4]);

		// plateLead becomes refinedIronIngot, circuitAdvanced becomes advancedCircuit, and the
		// unknown gemNothing becomes machine.
		Recipes.advRecipes.addShapelessRecipe(new ItemStack(dust), "plateLead", "circuitAdvanced", "gemNothing");
		List<Object> inputs = ((ShapelessOreRecipe) GameRegistry.recipes.get(GameRegistry.recipes.size() - 1)).getInput();
		assertSame(Ic2Items.refinedIronIngot, ((ItemStack) inputs.get(0)).func_77973_b());
		assertSame(Ic2Items.advancedCircuit, ((ItemStack) inputs.get(1)).func_77973_b());
		assertSame(machine, ((ItemStack) inputs.get(2)).func_77973_b());
	}

	@Test
	public void advRecipesShowTheirInputs() {
		OreDictionary.registerOre("ingotCopper", ore);
		// Two rows of width 3 give six entries read row by row, so 'D' is at index 0 and the
		// centre 'O' at index 4. expand turns an item into a one-stack list but turns an ore name
		// into the ore dictionary's own list.
		AdvRecipe shaped = new AdvRecipe(new ItemStack(dust), "D  ", " O ", 'D', dust, 'O', "ingotCopper");
		assertEquals(3, shaped.inputWidth);
		assertSame(shaped.getInput(), shaped.input);
		assertSame(dust, AdvRecipe.expand(shaped.input[0]).get(0).func_77973_b());
		assertSame(OreDictionary.getOres("ingotCopper"), AdvRecipe.expand(shaped.input[4]));

		AdvShapelessRecipe shapeless = new AdvShapelessRecipe(new ItemStack(dust), new Object[] {dust, "ingotCopper"});
		assertEquals(shapeless.getInput(), Arrays.asList(shapeless.input));
	}

	@Test
	public void machineListAndScrapboxRecipesReachTheirManagers() {
		ItemStack out = new ItemStack(dust), other = new ItemStack(Items.field_151045_i);
		// Both recipes match ore, but a stack of 3 yields out, the two-ore recipe's output.
		// Simulating leaves 3, while consuming takes 2 and leaves 1.
		Recipes.macerator.addRecipe(input(ore, 2), null, out);
		Recipes.macerator.addRecipe(input(ore, 1), null, other);
		ItemStack three = new ItemStack(ore, 3, 0);
		assertSame(out, ObveLorRecipes.macerator.getOutputFor(three, false).items.get(0));
		assertEquals(3, three.field_77994_a);
		assertSame(out, ObveLorRecipes.macerator.getOutputFor(three, true).items.get(0));
		assertEquals(1, three.field_77994_a);

		// The blacklist added through ic2 is the one ObveLorRecipes reads, and it matches the
		// one-ore stack left above.
		Recipes.recyclerBlacklist.add(input(ore, 1));
		assertTrue(ObveLorRecipes.recyclerBlacklist.contains(three));
		Recipes.scrapboxDrops.addDrop(out, 0.5f);
		assertEquals(0.5f, ObveLorRecipes.scrapboxDrops.getDrops().get(out), 0);

		// No recycler recipe exists, so the recycler gives null. The whitelist matches ore but not
		// dust.
		Recipes.blastfurance.addRecipe(input(ore, 1), new NBTTagCompound(), out);
		assertSame(out, Recipes.blastfurance.getOutputFor(three, false).items.get(0));
		assertNull(Recipes.recycler.getOutputFor(three, false));
		Recipes.recyclerWhitelist.add(input(ore, 1));
		assertTrue(Recipes.recyclerWhitelist.contains(three));
		assertFalse(Recipes.recyclerWhitelist.contains(out));
	}

	@Test
	public void cannerBottleRecipes() {
		ItemStack out = new ItemStack(Items.field_151045_i);
		// The container input is one ore and the fill is two dust. Simulating on cell 2 and fill 5
		// changes nothing, while consuming leaves 1 and 3.
		Recipes.cannerBottle.addRecipe(input(ore, 1), input(dust, 2), out);
		ItemStack cell = new ItemStack(ore, 2, 0), fill = new ItemStack(dust, 5, 0);
		assertSame(out, Recipes.cannerBottle.getOutputFor(cell, fill, false, false).items.get(0));
		assertEquals(5, fill.field_77994_a);
		Recipes.cannerBottle.getOutputFor(cell, fill, true, false);
		assertEquals(1, cell.field_77994_a);
		assertEquals(3, fill.field_77994_a);
		// A null container matches only when the last flag is true; dust in the container slot
		// never matches.
		assertNull(Recipes.cannerBottle.getOutputFor(null, fill, false, false));
		assertSame(out, Recipes.cannerBottle.getOutputFor(null, fill, false, true).items.get(0));
		assertNull(Recipes.cannerBottle.getOutputFor(fill, fill, false, true));

		Map<ICannerBottleRecipeManager.Input, ?> recipes = Recipes.cannerBottle.getRecipes();
		assertTrue(recipes.keySet().iterator().next().fill.matches(fill));
	}

	@Test
	public void cannerEnrichRecipes() {
		FluidRegistry.registerFluid(water);
		FluidRegistry.registerFluid(fuel);
		// 1000 water plus one ore gives 500 fuel. Consuming from a tank of 1500 and 2 ore leaves
		// 500 and 1, which is too little water for the next call, so it gives null.
		Recipes.cannerEnrich.addRecipe(new FluidStack(water, 1000), input(ore, 1), new FluidStack(fuel, 500));
		FluidStack tank = new FluidStack(water, 1500);
		ItemStack additive = new ItemStack(ore, 2, 0);
		assertTrue(Recipes.cannerEnrich.getOutputFor(tank, additive, true, false).metadata != null);
		assertEquals(500, tank.amount);
		assertEquals(1, additive.field_77994_a);
		assertNull(Recipes.cannerEnrich.getOutputFor(tank, additive, false, false));
		// As with the bottle recipes, a null tank matches only when the last flag is true.
		assertTrue(Recipes.cannerEnrich.getOutputFor(null, additive, false, true) != null);
		assertNull(Recipes.cannerEnrich.getOutputFor(null, additive, false, false));

		Map<ICannerEnrichRecipeManager.Input, FluidStack> recipes = Recipes.cannerEnrich.getRecipes();
		assertEquals(1, recipes.size());
		FluidStack output = recipes.values().iterator().next();
		assertSame(fuel, output.getFluid());
		assertEquals(500, output.amount);
	}

	@Test
	public void fluidFuelManagersAcceptWhatIsAddedAndRefuseBadFigures() {
		FluidRegistry.registerFluid(water);
		FluidRegistry.registerFluid(fuel);
		// The third figure is read back as heat. Water with amount 0 and heat -1 must be ignored
		// without an exception, while amount 5 with the same heat throws below.
		Recipes.FluidHeatGenerator.addFluid(fuel.getName(), 10, 80);
		Recipes.FluidHeatGenerator.addFluid(water.getName(), 0, -1);
		assertTrue(Recipes.FluidHeatGenerator.acceptsFluid(fuel));
		assertFalse(Recipes.FluidHeatGenerator.acceptsFluid(water));
		assertEquals(80, Recipes.FluidHeatGenerator.getBurnProperty(fuel).heat);
		assertTrue(Recipes.FluidHeatGenerator.getAcceptedFluids().contains(fuel));
		Recipes.semiFluidGenerator.addFluid(fuel.getName(), 10, 8.5);
		assertEquals(8.5, Recipes.semiFluidGenerator.getBurnProperties().get(fuel.getName()).power, 0);
		assertTrue(Recipes.semiFluidGenerator.getAcceptedFluids().contains(fuel));

		// Each call must throw. fail() raises an AssertionError, which this catch does not take,
		// so a call that returns normally fails the test; clearing the burn map must hit a
		// read-only map.
		for (Runnable bad : Arrays.<Runnable>asList(() -> Recipes.FluidHeatGenerator.addFluid("noSuchFluid", 1, 1),
				() -> Recipes.FluidHeatGenerator.addFluid(water.getName(), 5, -1),
				() -> Recipes.semiFluidGenerator.addFluid("noSuchFluid", 1, 1),
				() -> Recipes.semiFluidGenerator.addFluid(water.getName(), -5, 1),
				() -> Recipes.FluidHeatGenerator.getBurnProperties().clear())) {
			try {
				bad.run();
				fail();
			} catch (IllegalArgumentException | UnsupportedOperationException expected) {
			}
		}
	}

	@Test
	public void recipeInputItemStackMatchesByItemAndDamage() {
		// The amount defaults to the stack size, 4, unless it is given. Damage 2 must match
		// exactly, while OreDictionary.WILDCARD_VALUE accepts any damage, such as 9.
		RecipeInputItemStack exact = new RecipeInputItemStack(new ItemStack(ore, 4, 2));
		RecipeInputItemStack any = new RecipeInputItemStack(new ItemStack(ore, 1, OreDictionary.WILDCARD_VALUE), 3);
		assertTrue(exact.matches(new ItemStack(ore, 1, 2)));
		assertFalse(exact.matches(new ItemStack(ore, 1, 3)));
		assertFalse(exact.matches(new ItemStack(dust, 1, 2)));
		assertTrue(any.matches(new ItemStack(ore, 1, 9)));
		assertEquals(4, exact.getAmount());
		assertEquals(3, any.getAmount());
		assertEquals(2, exact.getInputs().get(0).func_77960_j());
		try {
			new RecipeInputItemStack(new ItemStack((Item) null));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void windFollowsIc2ClassicsStrength() {
		// With IC2.windStrength at 20, the wind at 139 must equal it and the wind at 64 must be
		// zero.
		IC2.windStrength = 20;
		WorldData data = WorldData.get(DimensionManager.getWorld(0));
		assertEquals(20, data.windSim.getWindAt(139), 1e-9);
		assertEquals(0, data.windSim.getWindAt(64), 0);
	}
}
