/*
 * Plugin entry point. On enable it registers the outgoing BungeeCord channel, the stsi command
 * executor and the interaction listener, then adds default configuration values and writes them to
 * config.yml. The listener calls enviarAlServer to play an optional sound and ask the BungeeCord
 * proxy to move a player to a named server.
 */
package me.BrasaLor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import me.BrasaLor.Comandos.ComandoSTSI;
import me.BrasaLor.Listeners.InteraccionSTSI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	PluginManager pm = Bukkit.getPluginManager();

	@Override
	public void onEnable() {
		// The channel must be registered before sendPluginMessage can use it in enviarAlServer.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		/*
		 * Eventos y comandos
		 */
		getCommand("stsi").setExecutor(new ComandoSTSI(this));
		// The command and listener read the configuration only when they run, so adding the
		// defaults after registering them still takes effect.
		pm.registerEvents(new InteraccionSTSI(this), this);

		/*
		 * Configuración inicial...
		 */
		
		getConfig().addDefault("item-on-join", true);
		getConfig().addDefault("item-on-respawn", true);
		getConfig().addDefault("conf-notify", true);
		getConfig().addDefault("teleport-sound", true);

		getConfig().addDefault("send-to-server", "NoSend");

		getConfig().addDefault("cooldown-time", 5);

		getConfig().addDefault("volume-sound", 1);
		getConfig().addDefault("speed-sound", 1);

		getConfig().addDefault("slot", 1);
		getConfig().addDefault("id", 378);
		getConfig().addDefault("amount", 1);
		getConfig().addDefault("data", 0);

		getConfig().addDefault("sound", "ENDERMAN_TELEPORT");

		getConfig().addDefault("cooldown-message", "&4&l>> &cWait &b%time &cseconds!");
		getConfig().addDefault("name-item", "&c&lEdit this in config.yml");
		getConfig().addDefault("usage", "&cUsage: /stsi reload");
		getConfig().addDefault("conf-reload", "&aConfiguration reloaded!");
		getConfig().addDefault("no-permission", "&cYou don't have permissions for this.");
		getConfig().addDefault("already-contains-stsi", "&cYour inventory already contains the &nstsi&r&c!");
		getConfig().addDefault("tcs", "&eTrying connect with &b%server&e...");

		
		// copyDefaults(true) fills in keys missing from the file, and saveConfig writes them out.
		// A first start creates a full config.yml while values already in the file stay unchanged.
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	public void enviarAlServer(Player p, String server) {
		
		// Enviar sonido
		if(getConfig().getBoolean("teleport-sound")){
			// Sound.valueOf throws IllegalArgumentException if the configured name is not a Sound
			// constant. Volume and pitch are read as longs and widened to float.
			p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("sound")), getConfig().getLong("volume-sound"), getConfig().getLong("speed-sound"));
		}
		
		// Saca al jugador al server
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);

		try {
			// The BungeeCord Connect request is two UTF strings in this order: the subchannel
			// name, then the target server.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (Exception ex) {
			// A write error is only printed, and the message below is still sent with whatever
			// bytes were written.
			ex.printStackTrace();
		}

		p.sendPluginMessage(this, "BungeeCord", b.toByteArray());
	}

}
