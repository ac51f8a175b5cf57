/*
 * Serializable, immutable record of a player's nick, user, comment and host. A null user, host or
 * comment is stored as an empty string, while the nick is kept as given.
 */
package app.ui;

import java.io.Serializable;

/**
 *  Representation of a player informaion that can be saved.
 */
public class PlayerIdentity implements Serializable {

  private final String nick;
  private final String user;
  private final String comment;
  private final String host;


  public PlayerIdentity(String nick,String user,String comment,String host) {
    this.nick = nick;
    this.user = user!=null ? user : "";
    this.host = host!=null ? host : "";
    this.comment = comment!=null ? comment : "";
  }


  public String getUser() {
    return user;
  }


  public String getHost() {
    return host;
  }


  public String getNick() {
    return nick;
  }


  public String getComment() {
    return comment;
  }


  public String toString() {
    // An empty comment is left out. For example, nick "a", user "u", host "h" and no comment give
    // "[nick:a (u, h)]".
    return "[nick:" + nick + " (" + user + ", " + host +
	   (comment!=null && comment.length()>0 ? " - " + comment : "") + ")]";
  }

}
