/*
 * Builds two chat prefixes once, when the class loads, from configured strings: & color codes are
 * translated, then a space and a reset are appended.
 */
package Methods;

import me.weldero.bungeecord.Main;

import net.md_5.bungee.api.ChatColor;

public class Messages {
	
	public static String staffprefix = ChatColor.translateAlternateColorCodes('&', Main.config.getString("Messages.StaffPrefix")) + " §r";
	public static String broadcastprefix = ChatColor.translateAlternateColorCodes('&', Main.config.getString("Messages.BroadcastPrefix")) + " §r";
	
}
