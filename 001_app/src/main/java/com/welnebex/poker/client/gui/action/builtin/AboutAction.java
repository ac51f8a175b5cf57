/*
 * Distinct PokerAction type; all of its behaviour is inherited.
 */
package com.welnebex.poker.client.gui.action.builtin;

import app.ui.PokerAction;

public class AboutAction extends PokerAction
{
}
