package network;

/**
 * Where the app's backend is: the base URLs of its REST API, of the Google login API and of the
 * news (media) API, and the chat's Parse server and application id. They are settings, read from
 * the system properties app.baseUrl, app.googleBaseUrl, app.mediaBaseUrl, app.parseUrl and
 * app.parseAppId; without them they point at the backend on this machine.
 */
public final class AppConfig {
    public final String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/api/");
    public final String googleBaseUrl = System.getProperty("app.googleBaseUrl", "http://127.0.0.1:8080/google/");
    public final String mediaBaseUrl = System.getProperty("app.mediaBaseUrl", "http://127.0.0.1:8080/media/");
    public final String parseUrl = System.getProperty("app.parseUrl", "http://127.0.0.1:8080/parse/");
    public final String parseAppId = System.getProperty("app.parseAppId", "cleansheet");
}
