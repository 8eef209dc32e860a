// The host's part, as Forge and a server console do it: loads the mod, runs console commands from standard input,
// then plays one fixed round in a level.
import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.mcreator.depthcrawler.init.*;
import net.mcreator.depthcrawler.potion.AncientBiteMobEffect;
import net.mcreator.depthcrawler.procedures.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.calnono.deepremove.*;
import org.calnono.deepremove.command.FireballsCooldownCommand;

public class Example {
    /**
     * The global Forge bus, shared with the mod; handlers registered on it receive every event
     * posted below.
     */
    static EventBus bus = net.minecraftforge.common.MinecraftForge.EVENT_BUS;
    static MinecraftServer server = new MinecraftServer();
    static ServerLevel level = new ServerLevel(server);
    /**
     * Index in level.entities of the first entity not yet reported; spawn moves it past each mob
     * it places, so show lists only what the procedures and effects added.
     */
    static int shown;

    public static void main(String[] args) throws Exception {
        // Loads the mod with its config under the config folder, so deepremove-common.toml is read
        // or written there before any command runs.
        Deepremove mod = new Deepremove(new FMLJavaModLoadingContext(Deepremove.MODID, Path.of("config")));
        // Registration has to come before the RegisterCommandsEvent below, or the fireballs
        // cooldown command would not reach the server's dispatcher.
        List.of(FireballsCooldownCommand.class, GoldendeeprandomProcedure.class, WhitedeeprandomProcedure.class).forEach(bus::register);
        bus.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        // Permission level 4, so op-only commands pass; their messages are printed.
        CommandSourceStack console = new CommandSourceStack(message -> System.out.println(message.getString()),
                new Vec3(0, 0, 0), null, level, 4, "Server", null, server, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Each input line is echoed by the body, then run by the loop's update step; the loop ends
        // at end of input.
        for (String line; (line = in.readLine()) != null; server.m_129892_().m_230957_(console, line))
            System.out.println("> " + line);
        // Printed after the commands, so it shows any value they changed.
        System.out.println("cooldownTicks " + Config.COMMON.lightningCooldownTicks.get()
                + ", fireballsCooldownTicks " + Config.COMMON.fireballsCooldownTicks.get());

        Player player = spawn(new Player(level), 2);
        player.shiftKeyDown = true;
        player.mainHand = new ItemStack(DepthcrawlerModItems.VORPALBLADE.get());
        LivingEntity jabberwock = spawn(new LivingEntity(level, 1000), 0);
        // Nine hits five ticks apart, from tick 0 to 40, so the output shows which hits the
        // cooldowns let through.
        for (level.gameTime = 0; level.gameTime <= 40; level.gameTime += 5) {
            JabberwockhurtProcedure.execute(level, 0, 64, 0, jabberwock, player);
            show("the sneaking player hits the Jabberwock with the vorpal blade", jabberwock, player);
        }
        LivingEntity deepboss = spawn(new LivingEntity(level, 1000), 10);
        for (level.gameTime = 100; level.gameTime < 112; level.gameTime++) {
            // A hurt Deepboss can pull the player to it, so the player is moved back before every
            // hit.
            player.m_6034_(2, 64, 0);
            DeepbossEntityIsHurtProcedure.execute(level, 10, 64, 0, deepboss, player);
            show("the player, put back at x 2, hits the Deepboss", deepboss, player);
        }
        MobEffect curse = DepthcrawlerModMobEffects.ANCIENT_CURSE.get(), bite = new AncientBiteMobEffect();
        LivingEntity cursed = spawn(new LivingEntity(level, 20000), 20), bitten = spawn(new LivingEntity(level, 20000), 30);
        for (int call = 1; call <= 41; call++) {
            curse.m_6742_(cursed, 1);
            bite.m_6742_(bitten, 1);
            // Only calls 1, 2, 40 and 41 are shown: the first strike, a call without one, and the
            // strike on the 41st call.
            if (call < 3 || call > 39)
                show("call " + call + " of Ancient Curse and of Ancient Bite, amplifier 1", cursed, bitten);
        }
        System.out.println("posting a block placement");
        bus.post(new BlockEvent.EntityPlaceEvent());
        mod.unregisterEventSubscriber(GoldendeeprandomProcedure.class);
        // Reads the bus's private listener map by reflection to print which classes are still
        // registered after the unregister.
        var listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        System.out.println("listeners left on the bus: " + ((Map<?, ?>) listeners.get(bus)).keySet());
    }

    /**
     * Places the entity at (x, 64, 0), adds it to the level and counts it as already reported.
     */
    static <T extends Entity> T spawn(T entity, double x) {
        entity.m_6034_(x, 64, 0);
        level.m_7967_(entity);
        shown++;
        return entity;
    }

    static void show(String step, LivingEntity... mobs) {
        System.out.println("tick " + level.gameTime + ", " + step + "; added " + level.entities.subList(shown, level.entities.size()));
        shown = level.entities.size();
        for (LivingEntity mob : mobs)
            System.out.println("  " + mob + " health " + mob.health + ", effects " + mob.effects.values());
    }
}
