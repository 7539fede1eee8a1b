/*
 * Empty base for request bodies; it carries no fields or behaviour of its own.
 */
package garbedor.whatsappupdate.network;

public class BaseRequest {
    public BaseRequest() {
    }
}
