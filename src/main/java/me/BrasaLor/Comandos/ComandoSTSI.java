/*
 * Handles the stsi command for players. With no arguments it shows the configured usage text,
 * "reload" rereads and rewrites the configuration, and "item" or "i" gives the player the
 * configured item unless an equal stack is already in the inventory. Messages come from the
 * configuration with & turned into § colour codes and %n into newlines, and console senders only
 * get a refusal.
 */
package me.BrasaLor.Comandos;

import me.BrasaLor.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class ComandoSTSI implements CommandExecutor {

	public Main plug;

	public ComandoSTSI(Main plug) {
		this.plug = plug;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lab, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;
			PlayerInventory inventory = p.getInventory();
			if (args.length == 0) {
				p.sendMessage(
						plug.getConfig().getString("usage").replaceAll("&", "§").replaceAll("%n", "\n"));
			} else if (args.length > 0) {
				// The reload and item checks are separate ifs, but an argument can match only one
				// of them.
				if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("stsi.reload")) {
						plug.reloadConfig();
						p.sendMessage(plug.getConfig().getString("conf-reload").replaceAll("&", "§").replaceAll("%n",
								"\n"));
						// Saving right after the reload writes the freshly loaded values back to
						// config.yml.
						plug.saveConfig();
					} else {
						p.sendMessage(plug.getConfig().getString("no-permission").replaceAll("&", "§").replaceAll("%n",
								"\n"));
					}
				}
				if (args[0].equalsIgnoreCase("item") || args[0].equalsIgnoreCase("i")) {
					if (p.hasPermission("stsi.item")) {
						// The item is built from the same id, amount, data and name keys the
						// listener uses, so it matches what join, respawn and right-click expect.
						ItemStack is = new ItemStack(Material.getMaterial(plug.getConfig().getInt("id")),
								plug.getConfig().getInt("amount"), (short) plug.getConfig().getInt("data"));
						ItemMeta im = is.getItemMeta();
						im.setDisplayName(plug.getConfig().getString("name-item").replaceAll("&", "§"));
						is.setItemMeta(im);

						// When an equal stack is found, the command gives nothing and returns
						// true.
						if (inventory.contains(is)) {
							if (plug.getConfig().getBoolean("conf-notify") == true) {
								p.sendMessage(plug.getConfig().getString("already-contains-stsi").replaceAll("&", "§")
										.replaceAll("%n", "\n"));
							}
							return true;
						} else {
							inventory.addItem(is);
						}
					} else {
						p.sendMessage(plug.getConfig().getString("no-permission").replaceAll("&", "§").replaceAll("%n",
								"\n"));
					}
				}
			}
		} else {
			cs.sendMessage("You don't have permissions for execute this in console.");
		}

		// Every path except the already-contains one ends here with false, which makes Bukkit also
		// show the command usage from plugin.yml.
		return false;
	}
}
