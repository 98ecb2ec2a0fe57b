/*
 * Stand-in for the ksoap2 library, which no registry serves: the method called, by namespace and name.
 */
package org.ksoap2.serialization;

/**
 * Unlike ksoap2's, holds no properties.
 */
public class SoapObject {
    private final String namespace;
    private final String name;

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
