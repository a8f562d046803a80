/*
 * Handles HTTP Basic authentication on one Exchange: the constructor adds a WWW-Authenticate
 * challenge to the response, getData extracts the encoded credentials from the request, and
 * getUser and getPassword decode and split them.
 */
package org.bratelio.NicoHttp.Object.Security;

import java.io.IOException;

import org.bratelio.AcademiesCore.Message.Analysis;
import org.bratelio.AcademiesCore.Security.Base64;
import org.bratelio.NicoHttp.Event.Exchange;

public class Authorization {
    private Exchange Event;
    private String Name;

    public Authorization(Exchange Event, String Name) {
        this.Event = Event;
        this.Name = Name;
        getEvent().setHeader("WWW-Authenticate", "Basic realm=\"" + getName() + "\""); // 每次都设置一下
    }

    public Exchange getEvent() {
        return Event;
    }

    public String getData() {
        String Base = getEvent().getRequest("Authorization");
        if (Base != null) {
            return new Analysis().setRegex("Basic {Data}")
                    .setText(getEvent().getRequest("Authorization"))
                    .updateData().getData().get("Data");
        } else {
            return null;
        }
    }

    public String getName() {
        return Name;
    }

    public void request() throws IOException { // 客户端需要身份验证的时候
        // Sends 401 with the challenge header already set; a length of 0 lets a body follow.
        getEvent().sendHeader(401, 0);
    }

    public String getUser() {
        try {
            return new String(Base64.decrypt(getData())).split(":")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPassword() {
        try {
            // Splitting with limit 2 keeps colons in the password, so "u:p:q" gives "p:q"; a value
            // with no colon throws, which is caught and yields null.
            return new String(Base64.decrypt(getData())).split(":", 2)[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
