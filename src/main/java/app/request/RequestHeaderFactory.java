/*
 * Builds a RequestHeader by passing both arguments unchanged to AppFacade.buildRequest.
 */
package app.request;

import java.util.Map;

import app.account.command.AppFacade;

public class RequestHeaderFactory {

    public static RequestHeader buildHeader(boolean includeUserId, Map<String, String> params) {
        return AppFacade.buildRequest(includeUserId, params);
    }
}
