// Stand-in for Volley's Response listener interfaces (obfuscated names).
package com.a.a;

public class o {

    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(t error);
    }
}
