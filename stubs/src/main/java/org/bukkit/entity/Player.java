// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends CommandSender {
	public boolean op;
	public int held;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(name);
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Any permission is granted exactly when op is set, unlike Bukkit's per-permission checks.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.items[held];
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Plays nothing; the sound is recorded as a chat message instead.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("[sound " + sound + " " + volume + " " + pitch + "]");
	}

	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
		if (!Bukkit.server.channels.contains(channel)) {
			throw new IllegalArgumentException("Channel not registered: " + channel);
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			sendMessage("[" + channel + ": " + in.readUTF() + " " + in.readUTF() + "]");
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
