/*
 * Represents one name-value pair of a URL query, with equality, ordering by name and then value,
 * and an encoded form used for query building.
 */
package oauth;

public class QueryParam implements Comparable<QueryParam> {

    public final String name;
    public final String value;

    public QueryParam(final String name, final String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof QueryParam)) {
            return false;
        }
        final QueryParam param = (QueryParam) object;
        return param.name.equals(name) && param.value.equals(value);
    }

    @Override
    public int hashCode() {
        // Summing both hashes keeps hashCode consistent with equals, which compares both fields.
        return name.hashCode() + value.hashCode();
    }

    /**
     * @return 返回Name-Value 编码参数
     */
    public String toEncodedPair() {
        return UrlCodec.encode(name).concat(RequestParams.NAME_VALUE_SEPARATOR)
                .concat(UrlCodec.encode(value));
    }


    public int compareTo(QueryParam param) {
        // The name decides first and the value breaks ties, so (a,2) sorts before (b,1) and (a,1)
        // sorts before (a,2).
        int name = this.name.compareTo(param.name);
        return name == 0 ? this.value.compareTo(param.value) : name;
    }
}
