package app.ui;

/** Amounts a server sends in place of a real one to tell a state: too little money (-2), nothing on offer (-3). */
public class ReservedValues
{
    public static final Amount2 MINUS_TWO_VALUE = Amount2.ofCents(-2);
    public static final Amount2 MINUS_THREE_VALUE = Amount2.ofCents(-3);
}
