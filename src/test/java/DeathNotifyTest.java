/*
 * Drives DeathNotify end to end through the stub server. Each test installs a fresh loader, server
 * and message store and deletes the messages file. start() then writes any given file lines, joins
 * two recording players and loads the plugin. Deaths are staged with hit(), setHealth() and
 * respawn(), and the tests check the message each player received last or what the plugin logged.
 * A player starts at 20 health, so a hit of 25 from full health is lethal, and respawn() puts
 * health back to 20.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads DeathNotify into the hMod stand-in as the server would and plays deaths through it. Runs in
 * target/test-run, where the plugin keeps its messages file.
 */
public class DeathNotifyTest {

	/** A player that keeps what it is sent. */
	static class TestPlayer extends Player {
		/**
		 * Messages in arrival order; last() reads the newest and throws if nothing has arrived.
		 */
		List<String> Received = new ArrayList<String>();

		TestPlayer(String name) {
			super(name);
		}

		public void sendMessage(String message) {
			Received.add(message);
		}

		String last() {
			return Received.get(Received.size() - 1);
		}
	}

	/**
	 * A relative path, so it resolves in the working directory, where the plugin keeps its
	 * messages file.
	 */
	File MessagesFile = new File("DeathNotifyMessages.txt");
	List<String> Logged = new ArrayList<String>();
	/**
	 * Collects the plain message of each record published on the plugin's logger.
	 */
	Handler LogCatcher = new Handler() {
		public void publish(LogRecord record) { Logged.add(record.getMessage()); }
		public void flush() { }
		public void close() { }
	};
	TestPlayer Victim = new TestPlayer("Steve");
	TestPlayer Killer = new TestPlayer("Alex");

	@BeforeEach
	void freshServer() {
		// The static loader, server and message store are replaced so that listeners, players and
		// parsed lines from an earlier test cannot leak in. Deleting the file makes a start() with
		// no lines a first start.
		etc.loader = new PluginLoader();
		etc.server = new Server();
		DeathNotify.DeathMessages = new MessagesParser();
		DeathNotify.log.addHandler(LogCatcher);
		MessagesFile.delete();
	}

	@AfterEach
	void removeLogCatcher() {
		// The logger is shared, so without this the handlers would pile up across tests.
		DeathNotify.log.removeHandler(LogCatcher);
	}

	/** Writes the messages file, joins both players and loads the plugin. */
	void start(String... messagesFile) throws IOException {
		// With no lines, no file is written, so loading takes the first-start path.
		if (messagesFile.length > 0)
			Files.write(MessagesFile.toPath(), Arrays.asList(messagesFile), StandardCharsets.ISO_8859_1);
		// The players join before the plugin loads, so no login listener hears these joins.
		etc.getServer().join(Victim);
		etc.getServer().join(Killer);
		etc.getLoader().load(new DeathNotify());
	}

	@Test
	void loadingLogsRegistersAndLoadsMessages() throws IOException {
		start();
		assertTrue(Logged.contains("DeathNotify 1.4.0 initialized"));
		for (PluginLoader.Hook hook : PluginLoader.Hook.values())
			assertEquals(1, etc.getLoader().getListeners(hook).size(), hook.name());
		assertEquals(Arrays.asList("§4%d drowned"), DeathNotify.DeathMessages.DrownMessages);
	}

	@Test
	void messagesFileFillsEachCause() throws IOException {
		// Lines before any header, lines holding '#', and blank lines are dropped. Headers match
		// despite spaces and case, message lines are trimmed, and a cause the file never names
		// keeps its default.
		start("%d before any header", " :DROWN ", "%d holding a # is ignored", "", "%d sank", ":monsters", "%d was eaten",
			":lava", "%d melted", "  %d became obsidian  ");
		MessagesParser messages = DeathNotify.DeathMessages;
		assertEquals(Arrays.asList("%d sank"), messages.DrownMessages);
		assertEquals(Arrays.asList("%d was eaten"), messages.MonsterMessages);
		assertEquals(Arrays.asList("%d melted", "%d became obsidian"), messages.LavaMessages);
		assertEquals(Arrays.asList("§4%d died from unknown causes"), messages.OtherMessages);

		Set<String> seen = new HashSet<String>();
		// Lava has two lines, and the test expects both to turn up over 40 deaths. The respawn
		// between deaths makes each hit a fresh lethal one.
		for (int i = 0; i < 40; i++) {
			etc.getServer().hit(Victim, PluginLoader.DamageType.LAVA, null, 25);
			seen.add(Victim.last());
			etc.getServer().respawn(Victim);
		}
		assertEquals(new HashSet<String>(Arrays.asList("Steve melted", "Steve became obsidian")), seen);
	}

	@Test
	void firstStartWritesTheFileAndUsesDefaults() throws IOException {
		start();
		assertTrue(MessagesFile.exists());
		MessagesParser messages = DeathNotify.DeathMessages;
		List<List<String>> all = Arrays.<List<String>>asList(messages.DrownMessages, messages.CactusMessages,
			messages.FireMessages, messages.ExplosionMessages, messages.CreeperExplosionMessages,
			messages.FallMessages, messages.PVPMessages, messages.MonsterMessages, messages.LavaMessages,
			messages.OtherMessages);
		for (List<String> list : all)
			assertEquals(1, list.size());
		assertEquals("§4%d was creeper bombed", messages.CreeperExplosionMessages.get(0));
	}

	@Test
	void lethalHitAnnouncesItsCauseToEveryone() throws IOException {
		start();
		// FIRE and FIRE_TICK share a message, and SUFFOCATION falls to the unknown-causes message.
		String[][] expected = {
			{ "WATER", "§4Steve drowned" },
			{ "CACTUS", "§4Steve died to a cactus" },
			{ "EXPLOSION", "§4Steve exploded" },
			{ "FIRE", "§4Steve burned to death" },
			{ "FIRE_TICK", "§4Steve burned to death" },
			{ "CREEPER_EXPLOSION", "§4Steve was creeper bombed" },
			{ "FALL", "§4Steve fell to their death" },
			{ "LAVA", "§4Steve was killed by lava" },
			{ "SUFFOCATION", "§4Steve died from unknown causes" } };
		for (String[] cause : expected) {
			etc.getServer().hit(Victim, PluginLoader.DamageType.valueOf(cause[0]), null, 25);
			assertEquals(cause[1], Victim.last(), cause[0]);
			// The killer only looks on here, which shows the message reaches every player, not
			// just the victim.
			assertEquals(cause[1], Killer.last(), cause[0]);
			etc.getServer().respawn(Victim);
		}
	}

	@Test
	void killedByPlayerOrMonster() throws IOException {
		start(":pvp", "%d was slain by %a wielding %i");
		// The item list names id 267 "iron sword", and the log gets a plain line naming both
		// players.
		Killer.setItemInHand(267);
		etc.getServer().hit(Victim, PluginLoader.DamageType.ENTITY, Killer, 25);
		assertEquals("Steve was slain by Alex wielding iron sword", Killer.last());
		assertTrue(Logged.contains("Steve was killed by Alex"));

		etc.getServer().respawn(Victim);
		// A plain BaseEntity is not a player, so it counts as a monster.
		etc.getServer().hit(Victim, PluginLoader.DamageType.ENTITY, new BaseEntity(), 25);
		assertEquals("§4Steve was killed by monsters", Killer.last());
	}

	@Test
	void itemTheListDoesNotNameGivesItsId() throws IOException {
		start(":pvp", "%d was slain by %a wielding %i");
		// An empty hand is -1, which the item list does not name, so its number is used instead.
		etc.getServer().hit(Victim, PluginLoader.DamageType.ENTITY, Killer, 25);
		assertEquals("Steve was slain by Alex wielding -1", Killer.last());
	}

	@Test
	void deathWithoutALethalHitIsOther() throws IOException {
		start();
		// Health drops to 0 with no damage event, so no cause was recorded.
		etc.getServer().setHealth(Victim, 0);
		assertEquals("§4Steve died from unknown causes", Killer.last());
	}

	@Test
	void onlyALethalHitIsRecorded() throws IOException {
		start();
		// 20 - 15 leaves 5, so this hit is not lethal and is not recorded, and the later drop to
		// -3 has no cause. After the respawn, 20 - 20 reaches exactly 0, which does count as
		// lethal.
		etc.getServer().hit(Victim, PluginLoader.DamageType.FALL, null, 15);
		etc.getServer().setHealth(Victim, -3);
		assertEquals("§4Steve died from unknown causes", Killer.last());

		etc.getServer().respawn(Victim);
		etc.getServer().hit(Victim, PluginLoader.DamageType.FALL, null, 20);
		assertEquals("§4Steve fell to their death", Killer.last());
	}

	@Test
	void recordIsClearedOnLoginAndRevival() throws IOException {
		start();
		etc.getServer().setHealth(Victim, 0);
		etc.getServer().respawn(Victim);
		etc.getServer().hit(Victim, PluginLoader.DamageType.CACTUS, null, 25);
		assertEquals("§4Steve died to a cactus", Killer.last());

		// Rejoining fires a login, and the rise from -5 to 10 fires a health change. The lava hit
		// of 25 at 10 health is then lethal and is reported.
		etc.getServer().join(Victim);
		etc.getServer().setHealth(Victim, 10);
		etc.getServer().hit(Victim, PluginLoader.DamageType.LAVA, null, 25);
		assertEquals("§4Steve was killed by lava", Killer.last());
	}
}
