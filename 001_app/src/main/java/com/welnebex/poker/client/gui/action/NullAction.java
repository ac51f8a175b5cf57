/*
 * PokerAction type that declares no members of its own.
 */
package com.welnebex.poker.client.gui.action;

import app.ui.PokerAction;

public class NullAction extends PokerAction 
{

}
