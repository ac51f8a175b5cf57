/*
 * Callback interface that receives an int turn state, two strings and a MacAddress.
 */
package app.ui;

public interface EventListener2 {

    public void onEvent(int eventTurnState, String s1, String s2, MacAddress gc);

}
