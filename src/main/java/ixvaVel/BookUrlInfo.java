/*
 * Serializable holder of one URL string plus the inherited update timestamp.
 */
package ixvaVel;

public class BookUrlInfo extends TimedEntity {
    public static final long serialVersionUID = 2326480369944042677L;
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
