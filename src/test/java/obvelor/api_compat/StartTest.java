/*
 * Checks what HostRunner's start left behind. ExampleSink now implements the classic IEnergySink,
 * every public Recipes field holds a manager and the main ones are ObveLor's, and
 * EnergyNet.instance is the compat implementation. It also checks that circuitBasic is in the ore
 * dictionary and that the new machine block is registered.
 */
package obvelor.api_compat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;

import exmod.ExampleSink;

import ic2.api.energy.EnergyNet;
import ic2.api.recipe.Recipes;

import obvelor.api.ObveLorRecipes;
import obvelor.core.Ic2Items;

import java.lang.reflect.Field;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class StartTest {
	@Test
	public void preInitRegistersTheTransformerAndFillsTheApi() throws Exception {
		assertTrue(new ExampleSink() instanceof obvelor.api.energy.tile.IEnergySink);

		// field.get(null) works only on static fields, so this also requires every public field to
		// be static.
		for (Field field : Recipes.class.getFields()) assertNotNull(field.getName(), field.get(null));
		assertSame(ObveLorRecipes.macerator, Recipes.macerator);
		assertSame(ObveLorRecipes.compressor, Recipes.compressor);
		assertSame(ObveLorRecipes.extractor, Recipes.extractor);
		assertSame(ObveLorRecipes.scrapboxDrops, Recipes.scrapboxDrops);
		assertSame(ObveLorRecipes.recyclerBlacklist, Recipes.recyclerBlacklist);
		assertTrue(EnergyNet.instance instanceof EnergyNetAPIImpl);

		ItemStack circuit = OreDictionary.getOres("circuitBasic").get(0);
		assertSame(Ic2Items.electronicCircuit, circuit.func_77973_b());
		assertSame(FakeModIC2.newMachine, GameRegistry.blocks.get("newMachine"));
	}
}
