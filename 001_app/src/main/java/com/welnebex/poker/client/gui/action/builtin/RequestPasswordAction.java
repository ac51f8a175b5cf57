/*
 * Distinct PokerAction type whose behaviour is entirely inherited.
 */
package com.welnebex.poker.client.gui.action.builtin;

import app.ui.PokerAction;

public class RequestPasswordAction extends PokerAction
{	
}
