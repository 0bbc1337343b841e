/*
 * Handles /Onl, printing a fixed help list of the plugin's commands between two identical frame
 * lines. Each line is written with & color codes, which translateAlternateColorCodes turns into
 * section-sign codes before sending. Nothing is printed when any argument is given, and the
 * command is registered without a permission.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public class Onl extends Command {

	public Onl() {
		super("Onl");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		// Any argument at all, even a single one, makes the command do nothing and send no reply.
		if (args.length == 0) {
			// In the frame line, &9&m&l sets blue, strikethrough and bold for the rule of equals
			// signs, and &r resets the style before the green bold title.
			sender.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
					"&9&m&l==================&r &a&lOnl's Chatmanager &9&m&l==================")));
			// Each entry shows the command and its arguments in gold (&6) and its description in
			// yellow (&e).
			sender.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
					"&6/Broadcast <message>  &eBroadcast to all servers")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Clearchat  &eClear your own chat")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Check <player>  &eCheck on what server a player is playing")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Connect <server>  &eConnect to a server")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/ClearChatGlobal  &eClear all servers chat's")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Join <player>  &eTeleport to another player")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/ClearChat <player>  &eClear a players chat")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Msg <player> <message>  &eSend private messages")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/ClearChat <server>  &eClear the chat of another server")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Serverinfo  &eShows you on what server your playing")));
			sender.sendMessage(new TextComponent(
					ChatColor.translateAlternateColorCodes('&', "&6/Staffchat <message>  &eTo talk in the staff channel")));
			sender.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&',
					"&9&m&l==================&r &a&lOnl's Chatmanager &9&m&l==================")));
		}
	}

}
