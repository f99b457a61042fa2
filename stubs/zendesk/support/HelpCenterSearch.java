// Stand-in for the Zendesk Support SDK (zendesk.support): not served here.
package zendesk.support;

public class HelpCenterSearch {
    private final String query;
    private final String[] labelNames;

    HelpCenterSearch(String query, String[] labelNames) {
        this.query = query;
        this.labelNames = labelNames;
    }

    public String getQuery() {
        return query;
    }

    public String[] getLabelNames() {
        return labelNames;
    }

    public static class Builder {
        private String query;
        private String[] labelNames = new String[0];

        public Builder withQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        public HelpCenterSearch build() {
            return new HelpCenterSearch(query, labelNames);
        }
    }
}
