/*
 * Stand-in for CheckVersionLib 1.x's com.allenliu.versionchecklib.core.VersionParams, which no
 * registry here serves. Holds only what starting a check needs: the request URL and the
 * AVersionService subclass that reads the answer.
 *
 *   VersionParams params = new VersionParams.Builder()
 *           .setRequestUrl(url)
 *           .setService(UpdateService.class)
 *           .build();
 *   AllenChecker.startVersionCheck(context, params);
 */
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

public class VersionParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String requestUrl;
    private final Class<? extends AVersionService> service;

    private VersionParams(String requestUrl, Class<? extends AVersionService> service) {
        this.requestUrl = requestUrl;
        this.service = service;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public Class<? extends AVersionService> getService() {
        return service;
    }

    public static class Builder {

        private String requestUrl;
        private Class<? extends AVersionService> service;

        public Builder setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            this.service = service;
            return this;
        }

        public VersionParams build() {
            if (requestUrl == null || requestUrl.isEmpty()) {
                throw new IllegalArgumentException("requestUrl is required");
            }
            if (service == null) {
                throw new IllegalArgumentException("service is required");
            }
            return new VersionParams(requestUrl, service);
        }
    }
}
