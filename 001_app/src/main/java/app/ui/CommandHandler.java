/*
 * Handlers try to process a message with the given icon factories and expose a Painter result, a
 * key and an apply step.
 */
package app.ui;

public interface CommandHandler {
    boolean tryProcess(SerializableMessage msg, CardIconFactory iconFactory, IconFactory instance, Runnable done);


    Painter getResult();

    Object getKey();

    void apply(CardIconFactory iconFactory, IconFactory instance);

}
