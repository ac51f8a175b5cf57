package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the JDK 1.2-era JSSE provider class com.sun.net.ssl.internal.ssl.Provider (not in JDK 17, whose
 * SunJSSE provider is built in). The client adds it to java.security.Security on Java 1.2 only.
 */
public final class Provider extends java.security.Provider {

    public Provider() {
        super("SunJSSE", "1.0", "stand-in for the JDK 1.2 JSSE provider");
    }
}
