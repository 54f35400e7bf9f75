/*
 * Drives the plugin through the text-line server: each test boots a fresh server in a temporary
 * folder, feeds it lines of the form "sender action", and checks the messages each sender
 * collected, inventory slots, or the config.yml written under plugins/STSI. The set helper
 * rewrites one config key on disk and then has an op player run /stsi reload, so the lines that
 * follow see the new value.
 */
package me.BrasaLor;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class STSITest {
	static final String ITEM = "1 MAGMA_CREAM:0 §c§lEdit this in config.yml";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	Path config;

	@Before
	public void load() throws Exception {
		server = Server.load(getClass().getClassLoader(), folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/STSI/config.yml");
	}

	/**
	 * Returns the player's whole message list, not just what these lines added, so counts in the
	 * tests include earlier calls for that player.
	 */
	List<String> run(String player, String... lines) throws Exception {
		for (String line : lines) {
			server.run(player + " " + line);
		}
		return server.player(player).messages;
	}

	/**
	 * Index is zero-based; the tests expect config slot 2 to land at index 1.
	 */
	String slot(int slot) {
		return "" + server.player("a").getInventory().items[slot];
	}

	void set(String key, Object value) throws Exception {
		// The value is written unquoted, so YAML reads 2 as a number and false as a boolean when
		// the plugin reloads.
		Files.write(config, new String(Files.readAllBytes(config)).replaceAll(key + ":.*", key + ": " + value).getBytes());
		// The player first gains op so that the reload is allowed.
		run("op", "op", "/stsi reload");
	}

	@Test
	public void enable() throws Exception {
		assertEquals(20, Files.readAllLines(config).size());
	}

	@Test
	public void usage() throws Exception {
		assertEquals("§cUsage: /stsi reload", run("a", "/stsi").get(0));
	}

	@Test
	public void reload() throws Exception {
		set("conf-reload", "Done");
		// The op player's first message is the reply to the reload done inside set, so it shows
		// the new conf-reload text.
		assertEquals("Done", run("op").get(0));
		assertEquals("§cYou don't have permissions for this.", run("a", "/stsi reload").get(0));
	}

	@Test
	public void item() throws Exception {
		assertEquals(2, run("a", "/stsi item", "op", "/stsi i", "/stsi item").size());
		assertEquals(ITEM, slot(0));
	}

	@Test
	public void console() throws Exception {
		server.run("console /stsi item");
		assertEquals(1, server.console.messages.size());
	}

	@Test
	public void join() throws Exception {
		set("slot", 2);
		assertEquals(1, run("a", "join", "join").size());
		assertEquals(ITEM, slot(1));
		set("item-on-join", false);
		assertEquals(3, run("op", "join").size());
	}

	@Test
	public void respawn() throws Exception {
		set("slot", 2);
		assertEquals(0, run("a", "respawn", "respawn").size());
		assertEquals(ITEM, slot(1));
	}

	@Test
	public void rightClick() throws Exception {
		// Dropping the one message left by join and click means the next assertion sees only what
		// the following lines produce.
		run("a", "join", "click").remove(0);
		set("send-to-server", "lobby");
		// "hold n" takes a one-based slot number, which Server.run stores as index n-1.
		assertEquals("[[sound ENDERMAN_TELEPORT 1.0 1.0], [BungeeCord: Connect lobby], §eTrying connect with §blobby§e..., "
				+ "§4§l>> §cWait §b5 §cseconds!]",
				"" + run("a", "click LEFT_CLICK_AIR", "hold 2", "click", "hold 1", "click RIGHT_CLICK_BLOCK", "click"));
		set("cooldown-time", 0);
		// Four messages are already in the list, so the two clicks must add six to reach 10.
		assertEquals(10, run("a", "click", "click").size());
	}
}
