/*
 * Tests Deepremove with JUnit: before each test a new Deepremove loads its config from a fresh
 * temporary directory, FireballsCooldownCommand is registered on the global Forge bus, and a
 * RegisterCommandsEvent adds its command to this test's server. Each test gets its own server,
 * level and player, and the player is always first in level.entities, so tests index spawned
 * entities from there. The bus is static and shared by all tests. printed() captures standard
 * output; because the other mod's stub bodies print that they ran, empty output shows they were
 * bypassed and output containing "ran" shows they were called.
 */
package org.calnono.deepremove;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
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
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.calnono.deepremove.command.FireballsCooldownCommand;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class DeepremoveTest {
    @TempDir
    Path dir;
    Deepremove mod;
    MinecraftServer server = new MinecraftServer();
    ServerLevel level = new ServerLevel(server);
    /**
     * Field initializers run in order, so level exists here and the player becomes entity 0.
     */
    Player player = add(new Player(level));
    /**
     * Collects every message the commands sent through run.
     */
    List<String> said = new ArrayList<>();
    static final EventBus BUS = net.minecraftforge.common.MinecraftForge.EVENT_BUS;

    @BeforeEach
    void load() {
        mod = new Deepremove(new FMLJavaModLoadingContext(Deepremove.MODID, dir));
        BUS.register(FireballsCooldownCommand.class);
        // Posted after the registration so the command lands in this test's dispatcher.
        BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
    }

    @Test
    void configFile() throws IOException {
        Path file = dir.resolve("deepremove-common.toml");
        String toml = Files.readString(file);
        // The default file has a [deepremove] section with both cooldowns at 10, cooldownTicks
        // indented by a tab.
        assertTrue(toml.startsWith("[deepremove]") && toml.contains("\tcooldownTicks = 10") && toml.contains("fireballsCooldownTicks = 10"), toml);
        Files.writeString(file, toml.replace("fireballsCooldownTicks = 10", "fireballsCooldownTicks = 30"));
        // Loading again rereads the edited file, giving 10 and 30.
        load();
        assertEquals(List.of(10, 30), List.of(Config.COMMON.lightningCooldownTicks.get(), Config.COMMON.fireballsCooldownTicks.get()));
    }

    @Test
    void opCommand() throws IOException {
        // Permission 2 is enough; 1 means success.
        assertEquals(1, run(2, "setfireballsCooldown 40"));
        assertEquals(List.of("贾巴沃克龙受击火球间隔TICK 40 ticks. (已写入配置)"), said);
        assertTrue(Files.readString(dir.resolve("deepremove-common.toml")).contains("fireballsCooldownTicks = 40"));
        // The sum is 0 only if all three fail: 0 and 1201 are out of range, and permission 1 is
        // too low.
        assertEquals(0, run(4, "setfireballsCooldown 0") + run(4, "setfireballsCooldown 1201") + run(1, "setfireballsCooldown 5"));
        // Still 40, so the failed commands changed nothing.
        assertEquals(40, Config.COMMON.fireballsCooldownTicks.get());
    }

    @Test
    void ancientEffectsStrikeOnTheFirstAndFortyFirstCall() {
        LivingEntity bitten = add(new LivingEntity(level, 20000)), cursed = add(new LivingEntity(level, 20000));
        MobEffect bite = new AncientBiteMobEffect(), curse = DepthcrawlerModMobEffects.ANCIENT_CURSE.get();
        // Each entity gets both effects, at amplifiers 1 and 0.
        assertEquals("", printed(() -> {
            for (int call = 1; call <= 41; call++) {
                bite.m_6742_(bitten, 1);
                curse.m_6742_(cursed, 1);
                curse.m_6742_(bitten, 0);
                bite.m_6742_(cursed, 0);
                // 20000 drops to 8000 on call 1, stays there through call 40, and reaches 0 on
                // call 41.
                assertEquals(call < 41 ? 8000 : 0, bitten.health);
                assertEquals(bitten.health, cursed.health);
            }
        }));
        // Skips the player and the two mobs; each strike spawns fangs for every bite and a bolt
        // for every curse, in call order, only on calls 1 and 41.
        assertEquals(List.of(EvokerFangs.class, LightningBolt.class, LightningBolt.class, EvokerFangs.class,
                EvokerFangs.class, LightningBolt.class, LightningBolt.class, EvokerFangs.class),
                level.entities.stream().skip(3).map(Object::getClass).toList());
        // The fangs' owner is the entity that was bitten.
        assertSame(bitten, ((EvokerFangs) level.entities.get(3)).owner);
    }

    @Test
    void deepbossHurt() {
        LivingEntity boss = add(new LivingEntity(level, 1000));
        // Hits at 100 and 110 strike while 109 does not, so only two bolts follow.
        for (long time : new long[] {100, 109, 110}) {
            level.gameTime = time;
            DeepbossEntityIsHurtProcedure.execute(level, 1.5, 64.2, -3.7, boss, player);
        }
        // The bolt sits at the block centre: x 1.5 stays 1.5, y 64.2 floors to 64.0, z -3.7 floors
        // to -4 and becomes -3.5.
        assertEquals("[LightningBolt(1.5, 64.0, -3.5), LightningBolt(1.5, 64.0, -3.5)]", level.entities.subList(2, 4).toString());
        assertTrue(((LightningBolt) level.entities.get(2)).visualOnly);
        assertEquals("[regeneration 2/3]", boss.effects.values().toString());
        assertEquals("[darkness 60/3, ancient_curse 60/3]", player.effects.values().toString());
        // Jumping far ahead keeps the earlier hits' cooldowns out of the pull counts.
        level.gameTime = 1000;
        // 200 calls in the same tick pull only once; one tick apart, more than once.
        assertEquals(1, pulls(boss, 0));
        assertTrue(pulls(boss, 1) > 1);
        // With a null boss or a null attacker, the original stub body is called.
        assertTrue(printed(() -> DeepbossEntityIsHurtProcedure.execute(level, 0, 0, 0, null, player)).contains("ran"));
        assertTrue(printed(() -> DeepbossEntityIsHurtProcedure.execute(level, 0, 0, 0, boss, null)).contains("ran"));
    }

    @Test
    void jabberwockHurt() {
        LivingEntity jabberwock = add(new LivingEntity(level, 1000));
        player.mainHand = new ItemStack(DepthcrawlerModItems.TENEBRIS_VORPUS.get());
        player.shiftKeyDown = true;
        // The first hit spawns 1 bolt and 4 fireballs and takes the health from 1000 to 900.
        assertEquals("[1, 4]", hit(jabberwock, 100));
        assertEquals(900, jabberwock.health);
        assertEquals("[regeneration 60/50]", jabberwock.effects.values().toString());
        assertEquals("[darkness 60/2]", player.effects.values().toString());
        // Five ticks later, within both 10-tick cooldowns, nothing new spawns.
        assertEquals("[1, 4]", hit(jabberwock, 105));
        Config.COMMON.fireballsCooldownTicks.set(1);
        // With the fireball cooldown at 1, four more fireballs spawn, but no bolt, since lightning
        // is still cooling down from tick 100.
        assertEquals("[1, 8]", hit(jabberwock, 106));
        player.shiftKeyDown = false;
        hit(jabberwock, 110);
        player.shiftKeyDown = true;
        player.mainHand = new ItemStack(new Item());
        hit(jabberwock, 111);
        assertEquals(700, jabberwock.health);
        // A plain Entity, not a LivingEntity, and a null attacker both fall back to the original
        // body.
        assertTrue(printed(() -> JabberwockhurtProcedure.execute(level, 0, 0, 0, new Entity(level), player)).contains("ran"));
        assertTrue(printed(() -> JabberwockhurtProcedure.execute(level, 0, 0, 0, jabberwock, null)).contains("ran"));
    }

    @Test
    void blockPlacementHandlersDoNothing() {
        List.of(GoldendeeprandomProcedure.class, WhitedeeprandomProcedure.class).forEach(BUS::register);
        // Empty output: neither stub listener's print ran.
        assertEquals("", printed(() -> BUS.post(new BlockEvent.EntityPlaceEvent())));
    }

    @Test
    void unregisterEventSubscriber() throws ReflectiveOperationException {
        List.of(GoldendeeprandomProcedure.class, WhitedeeprandomProcedure.class).forEach(BUS::register);
        mod.unregisterEventSubscriber(GoldendeeprandomProcedure.class);
        var listeners = EventBus.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Both block listeners were registered, yet only the command class stays keyed on the bus.
        assertEquals(Set.of(FireballsCooldownCommand.class), Set.copyOf(((Map<?, ?>) listeners.get(BUS)).keySet()));
        server = new MinecraftServer();
        // A fresh server and a new event show that the command listener still registers after the
        // unregister.
        BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        assertEquals(1, run(2, "setfireballsCooldown 7"));
    }

    <T extends Entity> T add(T entity) {
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Messages go to said; the result is 1 on success and 0 when the dispatcher rejected the
     * command.
     */
    int run(int permission, String command) {
        return server.m_129892_().m_230957_(new CommandSourceStack(message -> said.add(message.getString()),
                new Vec3(0, 0, 0), null, level, permission, null, null, server, null), command);
    }

    // Hits the Jabberwock at the given game time; gives the counts of lightning bolts and fireballs in the level.
    String hit(LivingEntity jabberwock, long time) {
        level.gameTime = time;
        JabberwockhurtProcedure.execute(level, 0, 64, 0, jabberwock, player);
        // Counts all entities in the level, so they add up over every earlier hit in the test.
        return List.of(LightningBolt.class, LargeFireball.class).stream()
                .map(type -> level.entities.stream().filter(type::isInstance).count()).toList().toString();
    }

    // Counts the calls out of 200 in which the player, moved away each time, is pulled back to the boss.
    int pulls(LivingEntity boss, int ticksApart) {
        int pulls = 0;
        for (int call = 0; call < 200; call++, level.gameTime += ticksApart) {
            // Moved far away first, so landing exactly on x 1.5, the x passed to execute, can only
            // come from a pull.
            player.m_6034_(50, 64, 50);
            DeepbossEntityIsHurtProcedure.execute(level, 1.5, 64, -3.5, boss, player);
            pulls += player.m_20185_() == 1.5 ? 1 : 0;
        }
        return pulls;
    }

    // What the action prints: the other mod's original bodies each print that they ran.
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
