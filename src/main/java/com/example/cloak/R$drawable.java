package com.example.cloak;

public abstract class R$drawable {
    /**
     * These drawable IDs are not final, so they are read at run time rather than inlined.
     */
    public static int logo = 2131165277;
    public static int splash = 2131165291;
}
