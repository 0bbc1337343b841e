/*
 * Handles /connect, moving the calling player to a server registered with the proxy under the
 * given name. Checks run in order: the sender must be a player, hold onl.connect and pass exactly
 * one argument. An unknown server name produces an error instead of a connection attempt.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Connect extends Command{

	public Connect() {
		super("connect");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(sender instanceof ProxiedPlayer){
            ProxiedPlayer pp = (ProxiedPlayer) sender;
            if(pp.hasPermission("onl.connect")){
                    if(args.length == 1){
                            String servername = args[0];
                            // A null lookup means no server is registered under that name; for
                            // example, /connect lobby with no lobby entry replies "Could not
                            // connect to lobby".
                            if(BungeeCord.getInstance().getServerInfo(servername) != null){
                                    net.md_5.bungee.api.config.ServerInfo s = BungeeCord.getInstance().getServerInfo(servername);
                                    // This command sends no confirmation of its own on success.
                                    pp.connect(s);
                            }else{
                                    sender.sendMessage(new TextComponent(ChatColor.RED + "Could not connect to " + servername));
                            }
                    }else{
                            sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /Connect <server>"));
                    }
            }else{
                    sender.sendMessage(new TextComponent(ChatColor.RED + "No Permission"));
            }
    }else{
            sender.sendMessage(new TextComponent(ChatColor.RED + "Only players can use this command"));
    }	
	}
	
}
