package com.brivimex.receptionapp.api;

public class ApiCall {

    /**
     * Each field is null when its part is absent from the URL.
     */
    public String schema;
    public String client;
    public String application;
    public String host;
    public String apiPath;
    public String apiVersion;
    public String endpoint;
    public String data;

    /**
     * Leaves every field null; fromUrl returns this for a null URL.
     */
    public ApiCall() {
    }

    public ApiCall(String schema, String client, String application, String host, String apiPath, String apiVersion, String endpoint, String data) {
        this.schema = schema;
        this.client = client;
        this.application = application;
        this.host = host;
        this.apiPath = apiPath;
        this.apiVersion = apiVersion;
        this.endpoint = endpoint;
        this.data = data;
    }

    public static ApiCall fromUrl(String url) {
        if (url == null) {
            return new ApiCall();
        }

        // Reached only past the null check, because the url-taking helpers dereference url
        // directly.
        String domain = extractDomain(url);
        String path = extractPath(url);

        return new ApiCall(
                extractSchema(url),
                extractClientFromDomain(domain),
                extractApplicationFromDomain(domain),
                extractHostFromDomain(domain),
                extractApiPathFromPath(path),
                extractApiVersionFromPath(path),
                extractEndpointFromPath(path),
                extractDataFromPath(path)
        );
    }

    /**
     * Null when "://" is missing or at index 0, so "://host" has no scheme.
     */
    public static String extractSchema(String url) {
        int separatorIndex = url.indexOf("://");

        if (separatorIndex <= 0) {
            return null;
        }

        return url.substring(0, separatorIndex);
    }

    public static String extractDomain(String url) {
        boolean hasSchema = url.contains("://");
        return url.split("/")[hasSchema ? 2 : 0];
    }

    public static String extractClient(String url) {
        return extractClientFromDomain(extractDomain(url));
    }

    /**
     * Only a four-label name has a client: "shop.app.example.com" gives "shop", while
     * "app.example.com" gives null.
     */
    public static String extractClientFromDomain(String domain) {
        if (domain == null) {
            return null;
        }

        String[] domainParts = domain.split("\\.");

        if (domainParts.length != 4) {
            return null;
        }

        return domainParts[0];
    }

    public static String extractApplication(String url) {
        return extractApplicationFromDomain(extractDomain(url));
    }

    /**
     * With three labels the application comes first, with four it comes second; other counts give
     * null.
     */
    public static String extractApplicationFromDomain(String domain) {
        if (domain == null) {
            return null;
        }

        String[] domainParts = domain.split("\\.");

        switch (domainParts.length) {
            case 3:
                return domainParts[0];
            case 4:
                return domainParts[1];
            default:
                return null;
        }
    }

    public static String extractHost(String url) {
        return extractHostFromDomain(extractDomain(url));
    }

    /**
     * Any name of two or more labels yields its last two joined, e.g. "example.com"; a single
     * label gives null.
     */
    public static String extractHostFromDomain(String domain) {
        if (domain == null) {
            return null;
        }

        String[] domainParts = domain.split("\\.");
        int length = domainParts.length;

        if (length < 2) {
            return null;
        }

        return domainParts[length - 2] + "." + domainParts[length - 1];
    }

    /**
     * Keeps the slashes inside the path: the split limit leaves it whole in parts[3] with a scheme
     * or in parts[1] without. No path gives null; a lone trailing slash gives an empty string.
     */
    public static String extractPath(String url) {
        if (url.contains("://")) {
            String[] parts = url.split("/", 4);
            return parts.length >= 4 ? parts[3] : null;
        }

        String[] parts = url.split("/", 2);
        return parts.length >= 2 ? parts[1] : null;
    }

    public static String extractApiPath(String url) {
        return extractApiPathFromPath(extractPath(url));
    }

    public static String extractApiPathFromPath(String path) {
        if (path == null) {
            return null;
        }

        return path.split("/")[0];
    }

    public static String extractApiVersion(String url) {
        return extractApiVersionFromPath(extractPath(url));
    }

    /**
     * This method, extractEndpointFromPath and extractDataFromPath take segments 1, 2 and 3 of the
     * path, each null when the path is too short.
     */
    public static String extractApiVersionFromPath(String path) {
        if (path == null) {
            return null;
        }

        String[] pathParts = path.split("/");
        return pathParts.length < 2 ? null : pathParts[1];
    }

    public static String extractEndpoint(String url) {
        return extractEndpointFromPath(extractPath(url));
    }

    public static String extractEndpointFromPath(String path) {
        if (path == null) {
            return null;
        }

        String[] parts = path.split("/");
        return parts.length < 3 ? null : parts[2];
    }

    public static String extractData(String url) {
        return extractDataFromPath(extractPath(url));
    }

    /**
     * Only the fourth segment is kept, so "api/v3/files/12/raw" yields "12" and "raw" lands in no
     * field.
     */
    public static String extractDataFromPath(String path) {
        if (path == null) {
            return null;
        }

        String[] parts = path.split("/");
        return parts.length < 4 ? null : parts[3];
    }

    @Override
    public String toString() {
        return "ApiCall{" +
                "schema = '" + schema + '\'' +
                ", client = '" + client + '\'' +
                ", application = '" + application + '\'' +
                ", host = '" + host + '\'' +
                ", apiPath = '" + apiPath + '\'' +
                ", apiVersion = '" + apiVersion + '\'' +
                ", endpoint = '" + endpoint + '\'' +
                ", data = '" + data + '\'' +
                '}';
    }

}
