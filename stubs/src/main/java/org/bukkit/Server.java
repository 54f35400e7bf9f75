// Stand-in for a Bukkit server.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	public final CommandSender console = new CommandSender("console");
	public final Set<String> channels = new HashSet<String>();
	public final PluginManager pluginManager = new PluginManager();

	public static void main(String[] args) throws Exception {
		URL[] jar = { new File(args[0]).toURI().toURL() };
		Server server = load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Server load(ClassLoader loader, File base) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Server server = new Server();
		Bukkit.server = server;
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			server.commands.put(name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(base, "plugins/" + description.get("name"));
		plugin.onEnable();
		return server;
	}

	/**
	 * Unlike Bukkit, which returns a separate Messenger, this returns the server itself; channel
	 * registration below ignores its plugin argument.
	 */
	public Server getMessenger() {
		return this;
	}

	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
		channels.add(channel);
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		CommandSender sender = words[0].equals("console") ? console : player(words[0]);
		String what = words[1];
		if (what.startsWith("/")) {
			Command command = commands.get(what.substring(1));
			// Unlike Bukkit's dispatch, no permission check or usage message is applied, and the
			// executor's return value is ignored.
			command.executor.onCommand(sender, command, what.substring(1), Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		Player p = (Player) sender;
		switch (what) {
		case "join":
			pluginManager.callEvent(new PlayerJoinEvent(p));
			break;
		case "respawn":
			pluginManager.callEvent(new PlayerRespawnEvent(p));
			break;
		case "op":
			p.op = true;
			break;
		case "hold":
			p.held = Integer.parseInt(words[2]) - 1;
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEvent(p, Action.valueOf(words.length > 2 ? words[2] : "RIGHT_CLICK_AIR")));
			break;
		case "inv":
			for (int i = 0; i < 36; i++) {
				if (p.getInventory().items[i] != null) {
					System.out.println((i + 1) + ": " + p.getInventory().items[i]);
				}
			}
		}
	}
}
