/*
 * Base type for request handlers: subclasses implement onRequest, and Server.setHandler or
 * Vhost.setHandler call onDisable on the replaced handler and onEnable on the new one. Root and
 * Args are optional settings with chainable setters.
 */
package org.bratelio.NicoHttp.Object.Http;

import java.io.File;
import java.io.IOException;

import org.bratelio.AcademiesCore.Data.Configuration.MemorySection;
import org.bratelio.NicoHttp.Event.Exchange;

public abstract class Handler {
    private File Root;
    private MemorySection Args;

    public File getRoot() {
        return Root;
    }
    public Handler setRoot(File root) {
        Root = root;
        return this;
    }

    public MemorySection getArgs() {
        return Args;
    }
    public Handler setArgs(MemorySection args) {
        Args = args;
        return this;
    }

    public abstract void onRequest(Exchange event) throws IOException;
    public void onEnable() {};
    public void onDisable() {};
}
