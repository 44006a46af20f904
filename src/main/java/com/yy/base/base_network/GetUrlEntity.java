/*
 * A plain bean. Nothing here joins pact_url and domain_url; each getter returns only its own
 * field, and both are null until set.
 */
package com.yy.base.base_network;

/**
 * The URL check's answer: pact_url followed by domain_url is the server URL.
 */
public class GetUrlEntity {

    private String pact_url;

    private String domain_url;

    public String getPact_url() {
        return pact_url;
    }

    public void setPact_url(String pact_url) {
        this.pact_url = pact_url;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }
}
