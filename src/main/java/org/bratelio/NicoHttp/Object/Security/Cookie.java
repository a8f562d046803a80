/*
 * Declares an empty class with no fields or methods.
 */
package org.bratelio.NicoHttp.Object.Security;

public class Cookie {
}
