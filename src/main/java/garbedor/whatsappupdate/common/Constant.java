/*
 * Status codes for request results: real HTTP codes stay positive, while negative values mark
 * failures that carry no HTTP status.
 */
package garbedor.whatsappupdate.common;

public class Constant {

    public static final int HttpStatusUnknown = -1;
    public static final int HttpStatusUnauthorized = 401;
    public static final int HttpStatusLack = 400;
    public static final int HttpStatusNotFound = 404;
    public static final int HttpStatusNetwork = -2;
    public static final int HttpStatusHttp = -3;

}
