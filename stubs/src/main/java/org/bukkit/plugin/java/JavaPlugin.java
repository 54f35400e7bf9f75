// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.server;
	}

	public Command getCommand(String name) {
		return getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Unlike Bukkit, defaults from a config.yml inside the plugin jar are not loaded.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}
}
